/*
 * Shows one vehicle highlight as a row with an icon, an upper-cased name and an optional
 * upper-cased value. bind stores the entity through the base class, and a container tap passes
 * that stored item to the listener.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.VehicleHighlight;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.vehicle_highlight_item_view)
public class VehicleHighlightItemView extends BaseItemView<VehicleHighlight> {

    @ViewById(R.id.highlight_itv_tv_name)
    TextView tvName;
    @ViewById(R.id.highlight_itv_tv_value)
    TextView tvValue;
    @ViewById(R.id.highlight_itv_iv_icon)
    ImageView ivIcon;

    VehicleHighlightItemviewListeners mListener;

    public VehicleHighlightItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Click(R.id.text_itemview_ll_container)
    public void containerClick() {
        if (mListener != null) {
            mListener.onItemClick(item);
        }
    }

    public void setListener(VehicleHighlightItemviewListeners mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bind(VehicleHighlight entity) {
        super.bind(entity);
        // The value is hidden before the check, so a recycled row does not keep an old value when
        // the new highlight has none or an empty one.
        tvValue.setVisibility(GONE);
        // getIcon is used as a drawable resource id.
        ivIcon.setImageResource(entity.getIcon());
        // A null name throws when upper-cased.
        tvName.setText(entity.getName().toUpperCase());
        if (entity.getValue() != null && !entity.getValue().isEmpty()) {
            tvValue.setVisibility(VISIBLE);
            tvValue.setText(entity.getValue().toUpperCase());
        }
    }

    public interface VehicleHighlightItemviewListeners {
        void onItemClick(VehicleHighlight highlight);
    }
}
