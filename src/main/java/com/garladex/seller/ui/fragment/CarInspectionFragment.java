package com.garladex.seller.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Car inspection fragment. It's able to show the car inspection summary, optionals and detail.
 */
@EFragment(R.layout.f_car_inspection)
public class CarInspectionFragment extends BaseFragment {

    // Info
    @FragmentArg
    AuctionInfo auctionInfo;

    /**
     * Only the summary page uses this value, to build its plate row.
     */
    @FragmentArg
    String plateNumber;

    // UI
    @ViewById(R.id.f_car_inspection_vp)
    ViewPager viewPager;

    @ViewById(R.id.f_car_inspection_tabs)
    PagerSlidingTabStrip tabs;

    // Fragments
    private CarInspectionSummaryFragment mCarInspectionSummary;
    private CarInspectionOptionalsFragment mCarInspectionOptionals;
    private CarInspectionDetailFragment mCarInspectionDetail;

    @AfterViews
    public void init() {
        viewPager.setAdapter(new CarInspectionPagerAdapter(getChildFragmentManager()));
        // With a limit of 3 and only 3 pages, all children are created and kept. refreshData
        // depends on every page field having been assigned.
        viewPager.setOffscreenPageLimit(3);
        tabs.setViewPager(viewPager);
    }

    /**
     * Refresh the fragment data, with a new data.
     * @param auctionInfo {@link com.garladex.seller.data.models.AuctionInfo}
     */
    public void refreshData(AuctionInfo auctionInfo) {
        // The page fields are filled as the pager instantiates its pages. Calling this before the
        // pager has built all three pages would hit null fields.
        mCarInspectionSummary.refreshData(auctionInfo);
        mCarInspectionOptionals.refreshData(auctionInfo);
        mCarInspectionDetail.refreshData(auctionInfo);
    }

    /**
     * The page order fixes both the titles and the builders. Positions 0, 1 and 2 must stay in
     * step across getItem and getPageTitle.
     */
    class CarInspectionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the number of cases in getItem and getPageTitle. Any other position yields a
         * null fragment and an empty title.
         */
        private int NUM_ITEMS = 3;

        CarInspectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = CarInspectionSummaryFragment_.builder().auctionInfo(auctionInfo).plateNumber(plateNumber).build();
                    break;

                case 1:
                    fragment = CarInspectionOptionalsFragment_.builder().auctionInfo(auctionInfo).build();
                    break;

                case 2:
                    fragment = CarInspectionDetailFragment_.builder().auctionInfo(auctionInfo).build();
                    break;
            }

            return fragment;
        }

        /**
         * Keeps each page in its field so refreshData can reach it, whether getItem made the page
         * or it was restored with this fragment (getItem is then not called).
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    mCarInspectionSummary = (CarInspectionSummaryFragment) fragment;
                    break;

                case 1:
                    mCarInspectionOptionals = (CarInspectionOptionalsFragment) fragment;
                    break;

                case 2:
                    mCarInspectionDetail = (CarInspectionDetailFragment) fragment;
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";

            switch (position) {
                case 0:
                    title = "RESUMO DA AVALIA\u00c7\u00c3O";
                    break;

                case 1:
                    title = "OPCIONAIS";
                    break;

                case 2:
                    title = "AVALIA\u00c7\u00c3O DETALHADA";
                    break;
            }

            return title;
        }
    }
}
