/*
 * Loads the auction only on first creation, then builds the bids screen and the inspection screen
 * from the same AuctionInfo and places both in one transaction. When the details screen asks for a
 * refresh, the auction is fetched again and both screens get the new data. Picture previews open
 * as a dialog, and the end of the auction shows a snackbar. A failed fetch shows its message as a
 * snackbar on the container.
 */
package com.garladex.seller.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.garladex.seller.R;
import com.garladex.seller.data.api.BackendClient;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.ui.fragment.AuctionDetailsOnGoingFragment;
import com.garladex.seller.ui.fragment.AuctionDetailsOnGoingFragment_;
import com.garladex.seller.ui.fragment.CarInspectionDetailFragment;
import com.garladex.seller.ui.fragment.CarInspectionFragment;
import com.garladex.seller.ui.fragment.CarInspectionFragment_;
import com.garladex.seller.ui.fragment.dialog.PictureViewerDialogFragment;

/**
 * Follows one auction, given by the EXTRA_AUCTION_ID extra: its bids on top, its inspection
 * report below.
 */
public class AuctionActivity extends AppCompatActivity implements AuctionDetailsOnGoingFragment.InspectionDetailsOnGoingListener,
        CarInspectionDetailFragment.CarInspectionDetailFragmentListener {

    /**
     * Intent extra holding the auction id; a missing extra is sent to the backend as an empty id.
     */
    public static final String EXTRA_AUCTION_ID = "auctionId";

    private AuctionDetailsOnGoingFragment mDetailsFragment;
    private CarInspectionFragment mInspectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_auction);

        // Recreated (a rotation, a restored process): the restored screens stay, and the restored
        // details screen asks for the auction itself as it starts.
        mDetailsFragment = (AuctionDetailsOnGoingFragment) getSupportFragmentManager().findFragmentById(R.id.a_auction_fl_details);
        mInspectionFragment = (CarInspectionFragment) getSupportFragmentManager().findFragmentById(R.id.a_auction_fl_inspection);
        // Both screens are committed in one transaction, so finding the restored details screen
        // means the inspection screen was restored with it.
        if (mDetailsFragment != null) {
            return;
        }

        BackendClient.getInstance().getAuction(getIntent().getStringExtra(EXTRA_AUCTION_ID), new MessageOnError<AuctionInfo>(findViewById(R.id.a_auction_ll_container)) {
            @Override
            public void onResult(AuctionInfo auctionInfo) {
                mDetailsFragment = AuctionDetailsOnGoingFragment_.builder().auctionInfo(auctionInfo).build();
                mInspectionFragment = CarInspectionFragment_.builder().auctionInfo(auctionInfo).plateNumber(auctionInfo.getPlate()).build();
                // The transaction is not added to the back stack, so Back leaves the activity
                // instead of removing the two screens.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.a_auction_fl_details, mDetailsFragment)
                        .replace(R.id.a_auction_fl_inspection, mInspectionFragment)
                        .commit();
            }
        });
    }

    @Override
    public void onRefreshAuctionData(boolean displayLoading) {
        // Both fragment fields stay null until the first fetch has answered, so this relies on
        // refresh requests coming from a details screen that is already showing.
        BackendClient.getInstance().getAuction(getIntent().getStringExtra(EXTRA_AUCTION_ID), new MessageOnError<AuctionInfo>(findViewById(R.id.a_auction_ll_container)) {
            @Override
            public void onResult(AuctionInfo auctionInfo) {
                mDetailsFragment.refreshData(auctionInfo);
                mInspectionFragment.refreshData(auctionInfo);
            }
        });
    }

    @Override
    public void onPreviewPictures(String[] photos, int position) {
        PictureViewerDialogFragment.newInstance(photos, position).show(getSupportFragmentManager(), "pictures");
    }

    @Override
    public void onFinishAuction() {
        Snackbar.make(findViewById(R.id.a_auction_ll_container), R.string.auction_finished, Snackbar.LENGTH_LONG).show();
    }
}
