/*
 * Shows one venue as a tile with its name and photo, highlighted when the venue is selected. bind
 * keeps the venue in its own mItem field, not the inherited item. containerClick reports that
 * field, so a click before any bind passes null to the listener.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.utils.Utils;
import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.VenuesResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.schedule_item_view)
public class ScheduleAdapterItemView extends BaseItemView<VenuesResponse> {
    @ViewById(R.id.schedule_item_shop_name)
    TextView tvName;
    @ViewById(R.id.schedule_item_ll_container)
    ViewGroup vgContainer;
    @ViewById(R.id.schedule_itv_ll_overlay)
    ViewGroup vgOverlay;
    @ViewById(R.id.schedule_itv_iv_picture)
    ImageView ivPicture;

    /**
     * Optional click receiver; while null, taps on the container are ignored.
     */
    ScheduleAdapterItemviewListeners mListener;
    private VenuesResponse mItem;

    public ScheduleAdapterItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 10 dp are converted to pixels with the chart library helper and cast to int, so any
        // fraction is dropped before it is used as the right margin.
        layoutParams.setMargins(0, 0, (int) Utils.convertDpToPixel(10), 0);
        setLayoutParams(layoutParams);
    }

    @Click(R.id.schedule_item_ll_container)
    public void containerClick() {
        if (mListener != null) {
            mListener.onItemClick(mItem);
        }
    }

    public void setListener(ScheduleAdapterItemviewListeners mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bind(VenuesResponse entity) {
        this.mItem = entity;
        tvName.setText(entity.getOfficialName());
        ImageLoader.getInstance().displayImage(mItem.getPhoto(), ivPicture);
        // A selected venue hides the overlay and gets the accent background, and an unselected one
        // shows the overlay over a transparent background. Both states are reset on every bind, so
        // recycled tiles stay correct.
        vgOverlay.setVisibility(mItem.isSelected() ? GONE : VISIBLE);
        // Colors are read through the application instance's resources rather than this view's
        // context.
        vgContainer.setBackgroundColor(
                mItem.isSelected() ? Seller.getInstance().getResources().getColor(R.color.colorAccent) : Seller.getInstance().getResources().getColor(
                        android.R.color.transparent));
    }

    public interface ScheduleAdapterItemviewListeners {
        void onItemClick(VenuesResponse venue);
    }
}
