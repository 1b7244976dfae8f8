/*
 * Lets the user pick a venue from a horizontal list paired with a map. The host supplies venues
 * through setShops, which keeps only enabled, non-deleted, non-at-home ones, and toggles the
 * spinner with setLoading. When the map is ready, the host gets onScheduleReady and the first
 * venue is selected. Selecting by a list tap or by the arrow buttons flags that venue in the
 * adapter, recenters the map and redraws the markers. The confirm button passes the current venue
 * to the host through onVenueSelected.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.ui.adapter.ScheduleLocationRecyclerAdapter;
import com.garladex.seller.ui.widgets.RecyclerViewDividerItemDecorator;
import com.garladex.seller.util.AnalyticsUtils;
import com.garladex.seller.util.Loggable;
import com.garladex.seller.util.Utils;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_schedule_location)
public class ScheduleLocationFragment extends BaseFragment {

    /**
     * Set in onAttach and stays null if the host does not implement ScheduleLocationListeners.
     */
    private ScheduleLocationListeners mListener;

    @ViewById(R.id.f_schedule_location_rv_shops)
    RecyclerView rvShops;
    @ViewById(R.id.f_schedule_location_map_view)
    MapView mapView;

    @ViewById(R.id.f_schedule_location_ll_container)
    ViewGroup vgContainer;
    @ViewById(R.id.f_schedule_location_pb)
    ProgressBar progressBar;
    @ViewById(R.id.f_schedule_location_tv_address)
    TextView tvAddress;

    /**
     * Zoom level used each time the camera moves to a selected venue.
     */
    private static final float MAP_ZOOM_FACTOR = 12;
    private ScheduleLocationRecyclerAdapter mAdapter;
    private LinearLayoutManager mLlm;
    /**
     * The chosen venue. It is null until the first selection, and the confirm button refuses to
     * proceed while it is null.
     */
    private VenuesResponse mSelectedVenue;

    /**
     * Null until onMapReady runs. selectVenue draws on it, so a selection should only happen after
     * the map is ready.
     */
    GoogleMap googleMap;

    public interface ScheduleLocationListeners {
        void onVenueSelected(VenuesResponse venue);
        void onScheduleReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            mListener = (ScheduleLocationListeners) context;
        }
        catch(ClassCastException cce){
            log.e(cce.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.getInstance().sendScreenHit(getClass().getName());
    }

    @AfterViews
    public void init(){
        mLlm = new LinearLayoutManager(Seller.getInstance());
        mLlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShops.setLayoutManager(mLlm);
        rvShops.setItemAnimator(null);
        rvShops.addItemDecoration(new RecyclerViewDividerItemDecorator(Seller.getInstance()));

        mAdapter = new ScheduleLocationRecyclerAdapter(Seller.getInstance());
        mAdapter.setHasStableIds(true);
        mAdapter.setListener(new CustomScheduleListener());
        rvShops.setAdapter(mAdapter);

        // A MapView needs its lifecycle calls forwarded by hand, and it does not render without
        // onCreate and onResume.
        mapView.onCreate(null);
        mapView.onResume();

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                mListener.onScheduleReady();
                googleMap = map;

                // Venues that arrived before the map was ready are handled here by selecting the
                // first one. If the list is still empty, nothing is selected yet.
                if(mAdapter.getItemList() != null && !mAdapter.getItemList().isEmpty()) {
                    selectVenue(mAdapter.getItemList().get(0));
                }
            }
        });
    }

    @Click({R.id.f_schedule_location_rl_arrow_right, R.id.f_schedule_location_rl_arrow_left, R.id.f_schedule_location_tv_select_venue})
    public void click(View v){
        // This is -1 when nothing is selected. The left arrow then does nothing, while the right
        // arrow selects index 0 whenever at least one venue exists, because -1 < size - 1.
        int selectedVenueIx = mAdapter.getItemList().indexOf(mSelectedVenue);

        switch(v.getId()){
            case R.id.f_schedule_location_rl_arrow_left:
                //Go to previous
                if(selectedVenueIx > 0) {
                    selectVenue(mAdapter.getItemList().get(selectedVenueIx - 1));
                    // Scrolls the list so the newly selected venue is visible.
                    rvShops.scrollToPosition(selectedVenueIx - 1);

                }
                break;
            case R.id.f_schedule_location_rl_arrow_right:
                //Go to next
                if(selectedVenueIx < mAdapter.getItemList().size()-1) {
                    selectVenue(mAdapter.getItemList().get(selectedVenueIx + 1));
                    rvShops.scrollToPosition(selectedVenueIx + 1);
                }
                break;
            case R.id.f_schedule_location_tv_select_venue:
                if(mSelectedVenue == null){
                    Snackbar.make(vgContainer, "Você deve escolher um local", Snackbar.LENGTH_SHORT).show();
                }else{
                    mListener.onVenueSelected(mSelectedVenue);
                }
                break;
            default:
                break;
        }
    }

    private class CustomScheduleListener implements ScheduleLocationRecyclerAdapter.ScheduleRecyclerAdapterListeners {

        @Override
        public void onItemSelected(VenuesResponse item) {
            Loggable.log.d(item.getId());

            // Taps are acted on only when a host listener is attached.
            if(mListener != null){
                selectVenue(item);
            }
        }
    }

    /**
     * Moves the selected flag from the previous venue to item and writes both back at their own
     * list index; indexOf relies on the venue's equals. It then clears and recenters the map and
     * redraws the markers: a colored one for item and a plain one for every other enabled,
     * non-deleted venue.
     */
    private void selectVenue(VenuesResponse item) {
        if (mSelectedVenue != null) {
            mSelectedVenue.setSelected(false);
            mAdapter.getItemList().set(mAdapter.getItemList().indexOf(mSelectedVenue), mSelectedVenue);
        }

        item.setSelected(true);
        mSelectedVenue = item;
        mAdapter.getItemList().set(mAdapter.getItemList().indexOf(item), item);
        // Rebinds all rows, so both the old and the new selection redraw.
        mAdapter.notifyDataSetChanged();

        LatLng latLng = new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude());

        // updateMap clears the map, so the markers have to be added after this call.
        updateMap(latLng);

        tvAddress.setText(item.getLocation().getShortAddress());

        for(VenuesResponse v : mAdapter.getItemList()){
            if(!v.isDeleted()) {
                if(v.isEnabled()) {
                    int markerIcon = v.equals(item) ? R.drawable.ic_marker_colored : R.drawable.ic_marker;

                    addMarker(new LatLng(v.getLocation().getLatitude(), v.getLocation().getLongitude()), markerIcon);
                }
            }
        }
    }

    private void updateMap(LatLng latLng){
        googleMap.clear();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM_FACTOR);
        googleMap.animateCamera(cameraUpdate);
    }

    private void addMarker(LatLng latLng, int drawable) {
        // The drawable is resized to 80 by 80 before it becomes the marker icon.
        MarkerOptions opt = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(Utils.resizeDrawable(drawable, 80, 80, Seller.getInstance().getResources())));
        googleMap.addMarker(opt);
    }

    /**
     * While loading, the content container is hidden and only the progress bar shows.
     */
    public void setLoading(boolean isLoading) {
        vgContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public void setShops(List<VenuesResponse> mVenues) {
        // Venues that are disabled, deleted or marked at home are dropped before they reach the
        // adapter.
        LinkedList<VenuesResponse> activeVenues = new LinkedList<>();

        for(VenuesResponse venuesResponse: mVenues){
            if(venuesResponse.isEnabled() && !venuesResponse.isDeleted() && !venuesResponse.isAtHome()){
                activeVenues.add(venuesResponse);
            }
        }

        mAdapter.addData(activeVenues, null);
    }
}
