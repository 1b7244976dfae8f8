package com.garladex.seller.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.data.models.VehicleHighlight;
import com.garladex.seller.ui.adapter.VehicleHighlightRecyclerAdapter;
import com.garladex.seller.ui.widgets.RecyclerViewDividerItemDecorator;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Only a fragment that show the summary of the auction info. This fragment shows
 * the plate number and the observations of the car.
 */
@EFragment(R.layout.f_car_inspection_summary)
public class CarInspectionSummaryFragment extends BaseFragment {
    /**
     * getInspection().getObservations() must return a mutable list, because the plate row is
     * inserted into it.
     */
    @FragmentArg
    AuctionInfo auctionInfo;

    @FragmentArg
    String plateNumber;

    @ViewById(R.id.f_car_inspection_summary_rv)
    RecyclerView rvItems;

    private VehicleHighlightRecyclerAdapter mAdapter;

    @AfterViews
    public void init() {
        // This list is modified in place. The plate entry is added into the auction data's own
        // list, not into a copy.
        List<VehicleHighlight> highlightsList = auctionInfo.getInspection().getObservations();

        VehicleHighlight vhPlate = new VehicleHighlight(Seller.getInstance().getString(R.string.plate_title), plateNumber, 1);
        // contains depends on how VehicleHighlight defines equality. It stops the plate row being
        // inserted twice when the same list is shown again.
        if(!highlightsList.contains(vhPlate)) {
            highlightsList.add(0, vhPlate);
        }
        mAdapter = new VehicleHighlightRecyclerAdapter(Seller.getInstance(), highlightsList);
        rvItems.setAdapter(mAdapter);
        rvItems.setLayoutManager(new LinearLayoutManager(Seller.getInstance()));
        rvItems.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));
        // setHasFixedSize applies because list changes do not alter the RecyclerView's own
        // dimensions.
        rvItems.setHasFixedSize(true);
        rvItems.setNestedScrollingEnabled(false);
    }

    public void refreshData(AuctionInfo auctionInfo) {
        List<VehicleHighlight> highlightsList = auctionInfo.getInspection().getObservations();
        // The plate row is always placed first, and only once, as in init. The label here is a
        // literal, while init takes it from a string resource.
        VehicleHighlight vhPlate = new VehicleHighlight("Placa", plateNumber, 1);
        if (!highlightsList.contains(vhPlate)) {
            highlightsList.add(0, vhPlate);
        }

        // The adapter is cleared before adding, so the refreshed list replaces the old one.
        mAdapter.clear();
        mAdapter.addData(highlightsList, null);
    }

}
