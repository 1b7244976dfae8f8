/*
 * Shows a list of text choices for one step of describing a car, such as make, model, year,
 * version or mileage, and passes the tapped choice to the host activity, which must implement
 * CarInfoListener. init sets up the list and adapter, then calls onCarInfoReady so the host can
 * fill the list with swapData, which also leaves the loading state. On a tap the host is asked for
 * its current step, and that step picks which callback gets the item.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.ProcessStep;
import com.garladex.seller.data.models.TextItem;
import com.garladex.seller.ui.adapter.TextRecyclerAdapter;
import com.garladex.seller.ui.adapter.TextRecyclerAdapter_;
import com.garladex.seller.ui.widgets.RecyclerViewDividerItemDecorator;
import com.garladex.seller.util.AnalyticsUtils;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_car_info)
public class CarInfoFragment extends BaseFragment {
    @ViewById(R.id.f_car_info_rv_items)
    RecyclerView rvItems;

    @ViewById(R.id.f_car_info_pb)
    ProgressBar progressBar;

    /**
     * Host cast in onAttach; a failed cast is only logged and leaves this null, and the tap
     * handler skips taps while it is null.
     */
    private CarInfoListener mListener;

    private TextRecyclerAdapter_ mAdapter;

    private LinearLayoutManager mLlm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (CarInfoListener) context;
        } catch (ClassCastException cce) {
            log.e(cce.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen hit with the class name on every resume.
        AnalyticsUtils.getInstance().sendScreenHit(getClass().getName());
    }

    @AfterViews
    void init() {
        mLlm = new LinearLayoutManager(Seller.getInstance());
        mLlm.setOrientation(LinearLayoutManager.VERTICAL);
        rvItems.setLayoutManager(mLlm);
        // No item animator, so data swaps redraw without change animations.
        rvItems.setItemAnimator(null);
        rvItems.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));

        mAdapter = TextRecyclerAdapter_.getInstance_(Seller.getInstance());
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        mAdapter.setHasStableIds(true);
        mAdapter.setListener(new CustomTextRecyclerListener());
        rvItems.setAdapter(mAdapter);

        // Called last so that the host's swapData finds the adapter in place.
        mListener.onCarInfoReady();
    }

    /**
     * Java picks this overload when the argument's static type is LinkedList; both overloads empty
     * the adapter, add the new items with the comparator and end loading.
     */
    public void swapData(LinkedList<TextItem> data, Comparator<TextItem> comparator) {
        mAdapter.clear();
        mAdapter.addData(data, comparator);
        setLoading(false);
    }

    public void swapData(List<TextItem> data, Comparator<TextItem> comparator) {
        mAdapter.clear();
        mAdapter.addData(data, comparator);
        setLoading(false);
    }

    public void setLoading(boolean loading) {
        // Shows exactly one of the list and the progress bar.
        rvItems.setVisibility(loading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private class CustomTextRecyclerListener implements TextRecyclerAdapter.TextRecyclerAdapterListeners {
        @Override
        public void onItemSelected(TextItem item) {
            if (mListener != null) {
                // Step numbers map to callbacks: 0 make, 1 model, 2 year and 3 version, each with
                // the item's value, and 4 mileage with its amount; any other step ignores the tap.
                switch (mListener.getCurrentProcess().getCurrentStep()) {
                    case 0:
                        mListener.onMakeSelected(item.getValue());
                        break;
                    case 1:
                        mListener.onModelSelected(item.getValue());
                        break;
                    case 2:
                        mListener.onYearSelected(item.getValue());
                        break;
                    case 3:
                        // The item's ref goes in as the version and its value as the display name.
                        mListener.onVersionSelected(item.getRef(), item.getValue());
                        break;
                    case 4:
                        mListener.onKmSelected(item.getAmount());
                        break;
                }
            }
        }
    }

    public interface CarInfoListener {

        ProcessStep getCurrentProcess();
        void onMakeSelected(String make);
        void onModelSelected(String model);
        void onYearSelected(String year);
        void onKmSelected(int km);
        void onVersionSelected(String version, String displayName);
        void onCarInfoReady();
    }
}
