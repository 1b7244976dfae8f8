/*
 * Shows a car's optional equipment as two switchable lists, comfort and safety, built from the
 * inspection's option string arrays. init converts both arrays and attaches an adapter to each
 * recycler. refreshData later clears those same adapters and refills them from new data, so it
 * must run after init. Tapping a header shows its list and hides the other.
 */
package com.garladex.seller.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.data.models.VehicleHighlight;
import com.garladex.seller.ui.adapter.VehicleHighlightRecyclerAdapter;
import com.garladex.seller.ui.widgets.RecyclerViewDividerItemDecorator;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_car_inspection_optionals)
public class CarInspectionOptionalsFragment extends BaseFragment {
    /**
     * Fragment argument; init expects its inspection and options to be set.
     */
    @FragmentArg
    AuctionInfo auctionInfo;

    @ViewById(R.id.f_car_inspection_optionals_tv_comfort)
    TextView tvComfort;

    @ViewById(R.id.f_car_inspection_optionals_tv_safety)
    TextView tvSafety;

    @ViewById(R.id.f_car_inspection_optionals_rv_comfort)
    RecyclerView rvComfort;

    @ViewById(R.id.f_car_inspection_optionals_rv_safety)
    RecyclerView rvSafety;

    /**
     * init creates these adapters, and refreshData reuses them and only swaps their contents.
     */
    private VehicleHighlightRecyclerAdapter mComfortAdapter;
    private VehicleHighlightRecyclerAdapter mSafetyAdapter;

    @AfterViews
    public void init() {
        List<VehicleHighlight> comfortList = VehicleHighlight.getListFromStringArray(auctionInfo.getInspection().getOptions().getComfort());
        List<VehicleHighlight> safetyList = VehicleHighlight.getListFromStringArray(auctionInfo.getInspection().getOptions().getSafety());

        // Each list gets its own adapter plus a vertical layout, a divider and nested scrolling
        // turned off, with the application instance as context.
        mComfortAdapter = new VehicleHighlightRecyclerAdapter(Seller.getInstance(), comfortList);
        rvComfort.setAdapter(mComfortAdapter);
        rvComfort.setLayoutManager(new LinearLayoutManager(Seller.getInstance()));
        rvComfort.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));
        rvComfort.setNestedScrollingEnabled(false);

        mSafetyAdapter = new VehicleHighlightRecyclerAdapter(Seller.getInstance(), safetyList);
        rvSafety.setAdapter(mSafetyAdapter);
        rvSafety.setLayoutManager(new LinearLayoutManager(Seller.getInstance()));
        rvSafety.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));
        rvSafety.setNestedScrollingEnabled(false);
    }

    /**
     * Works as a two-tab switch: the tapped header turns colorSecondary and its list is shown,
     * while the other header turns gray_bg and its list is gone.
     */
    @Click({R.id.f_car_inspection_optionals_tv_safety, R.id.f_car_inspection_optionals_tv_comfort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_car_inspection_optionals_tv_comfort:
                rvSafety.setVisibility(View.GONE);
                rvComfort.setVisibility(View.VISIBLE);
                tvComfort.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
                tvSafety.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_bg));
                break;

            case R.id.f_car_inspection_optionals_tv_safety:
                rvSafety.setVisibility(View.VISIBLE);
                rvComfort.setVisibility(View.GONE);
                tvSafety.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
                tvComfort.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_bg));
                break;
        }
    }

    /**
     * Refresh the fragments data with a new {@link com.garladex.seller.data.models.AuctionInfo}.
     * @param auctionInfo {@link com.garladex.seller.data.models.AuctionInfo}
     */
    public void refreshData(AuctionInfo auctionInfo) {
        // Both adapters are emptied first so the new lists replace the old rows instead of being
        // appended to them. The adapters are null if init has not run.
        mComfortAdapter.clear();
        mSafetyAdapter.clear();

        List<VehicleHighlight> comfortList = VehicleHighlight.getListFromStringArray(auctionInfo.getInspection().getOptions().getComfort());
        // Each list is rebuilt from the new data's options in the same way init built it.
        mComfortAdapter.addData(comfortList, null);

        List<VehicleHighlight> safetyList = VehicleHighlight.getListFromStringArray(auctionInfo.getInspection().getOptions().getSafety());
        mSafetyAdapter.addData(safetyList, null);

    }
}
