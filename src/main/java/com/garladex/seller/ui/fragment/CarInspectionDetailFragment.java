/*
 * Shows a car's inspection as two switchable lists, passed items and failed items, under a score
 * header. The host context supplies a listener in onAttach. init then sets up both recyclers,
 * builds the picture-preview callback and calls setData, which builds one adapter for each list
 * that is present and fills the points texts. refreshData runs setData again with new data, and
 * tapping either header shows its list and hides the other.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.ui.adapter.InspectionDetailRecyclerAdapter;
import com.garladex.seller.ui.widgets.RecyclerViewDividerItemDecorator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Car inspection detail fragment.
 */
@EFragment(R.layout.f_car_inspection_detail)
public class CarInspectionDetailFragment extends BaseFragment {
    /**
     * Supplied as a fragment argument and read in init; setData replaces it on each refresh.
     */
    @FragmentArg
    AuctionInfo auctionInfo;

    @ViewById(R.id.f_car_inspection_detail_tv_failed_points)
    TextView tvFailedPoints;

    @ViewById(R.id.f_car_inspection_detail_tv_passed_points)
    TextView tvPassedPoints;

    @ViewById(R.id.f_car_inspection_detail_ll_failed_points)
    ViewGroup vgFailed;

    @ViewById(R.id.f_car_inspection_detail_ll_passed_points)
    ViewGroup vgPassed;

    @ViewById(R.id.f_car_inspection_detail_rv_passed)
    RecyclerView rvPassed;

    @ViewById(R.id.f_car_inspection_detail_rv_fail)
    RecyclerView rvFailed;

    // Adapter
    private InspectionDetailRecyclerAdapter mExpandablePassedAdapter;
    /**
     * setData rebuilds each adapter only when its list is present; otherwise the previous adapter
     * stays on its recycler.
     */
    private InspectionDetailRecyclerAdapter mExpandableFailedAdapter;

    // Adapter listener
    private InspectionDetailRecyclerAdapter.InspectionDetailAdapterListener mInspectionDetailAdapterListener;

    /**
     * Null when the host context does not implement the listener, and picture previews are then
     * dropped.
     */
    private CarInspectionDetailFragmentListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that fails the cast only gets a log line, so the attach still completes with the
        // listener left null.
        try{
            mListener = (CarInspectionDetailFragmentListener) context;
        }catch (ClassCastException cce) {
            log.e(cce.getLocalizedMessage());
        }
    }

    @AfterViews
    public void init() {
        // Both recyclers get a vertical linear layout, a divider and nested scrolling turned off,
        // with the application instance as context.
        rvPassed.setLayoutManager(new LinearLayoutManager(Seller.getInstance()));
        rvPassed.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));
        rvPassed.setNestedScrollingEnabled(false);

        rvFailed.setLayoutManager(new LinearLayoutManager(Seller.getInstance()));
        rvFailed.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));
        rvFailed.setNestedScrollingEnabled(false);

        // This callback must exist before setData runs, because each adapter is built with it.
        mInspectionDetailAdapterListener = new InspectionDetailRecyclerAdapter.InspectionDetailAdapterListener() {
            @Override
            public void onPreviewPicture(String url) {
                if(mListener != null) {
                    // A single picture is forwarded as a one-element array, starting at index 0.
                    mListener.onPreviewPictures(new String[] {url}, 0);
                }

            }
        };

        setData(auctionInfo);
    }

    private void setData(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;

        // getInspection must not return null here, and a null details object skips the lists and
        // the points alike.
        AuctionInfo.InspectionDetail inspectionDetail = auctionInfo.getInspection().getDetails();
        if(inspectionDetail != null) {
            if(inspectionDetail.getApproved() != null) {
                AuctionInfo.InspectionItem item = auctionInfo.getInspection().getDetails().getApproved();
                mExpandablePassedAdapter = new InspectionDetailRecyclerAdapter(item.getGroupedData(), false, mInspectionDetailAdapterListener);
                rvPassed.setAdapter(mExpandablePassedAdapter);
            }

            if(inspectionDetail.getNotApproved() != null) {
                AuctionInfo.InspectionItem item = inspectionDetail.getNotApproved();
                mExpandableFailedAdapter = new InspectionDetailRecyclerAdapter(item.getGroupedData(), true, mInspectionDetailAdapterListener);
                rvFailed.setAdapter(mExpandableFailedAdapter);
            }

            // Points are read only inside the details check, so the score shows only when details
            // are present.
            AuctionInfo.InspectionPoints inspectionPoints = auctionInfo.getInspection().getPoints();

            if(inspectionPoints != null) {
                // The cast to float keeps the division fractional: 30 approved and 10 not approved
                // give 30/40 = 0.75, times 100, rounded to 75 and shown as "75%". With both at 0
                // the result is NaN, and Math.round turns that into 0.
                int approvedPercentage = Math.round((float) inspectionPoints.getApprovedPoints() / (inspectionPoints.getNotApprovedPoints() + inspectionPoints.getApprovedPoints()) * 100);
                tvPassedPoints.setText(String.format("%1$s%%", approvedPercentage));
                // The failed header shows the raw count of failed points, not a percentage.
                tvFailedPoints.setText(String.valueOf(inspectionPoints.getNotApprovedPoints()));
            }
        }
    }

    /**
     * Refresh data with a new data and add it to the page.
     * @param auctionInfo {@link com.garladex.seller.data.models.AuctionInfo}
     */
    public void refreshData(AuctionInfo auctionInfo) {
        setData(auctionInfo);
    }

    @Click({R.id.f_car_inspection_detail_ll_passed_points, R.id.f_car_inspection_detail_ll_failed_points})
    public void onClick(View view) {
        // Works as a two-tab switch: the tapped header gets colorSecondary and its list is shown,
        // while the other header gets gray_bg and its list is gone.
        switch (view.getId()) {
            case R.id.f_car_inspection_detail_ll_passed_points:
                vgPassed.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
                vgFailed.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_bg));

                rvFailed.setVisibility(View.GONE);
                rvPassed.setVisibility(View.VISIBLE);
                break;

            case R.id.f_car_inspection_detail_ll_failed_points:
                vgPassed.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_bg));
                vgFailed.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));

                rvFailed.setVisibility(View.VISIBLE);
                rvPassed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The host context implements this interface; this fragment always passes a one-element array
     * and index 0.
     */
    public interface CarInspectionDetailFragmentListener {
        void onPreviewPictures(String[] pictures, int index);
    }
}
