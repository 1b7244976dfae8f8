/*
 * Shows one inspection group as a full-width row with its name, its item count and an icon picked
 * from the name. bind fills the views from the group and keeps it in the inherited item field. A
 * click on the container passes that same group to the listener set through setListener. A click
 * before any bind, with a listener set, passes null.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.InspectionGroup;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.inspection_detail_group_itemview)
public class InspectionDetailGroupItemView extends BaseItemView<InspectionGroup> {
    @ViewById(R.id.itv_inspection_detail_group_iv_icon)
    ImageView ivIcon;
    @ViewById(R.id.itv_inspection_detail_group_tv_name)
    TextView tvName;
    @ViewById(R.id.itv_inspection_detail_group_tv_count)
    TextView tvCount;

    /**
     * Optional receiver of row clicks; while null, containerClick does nothing.
     */
    InspectionDetailGroupItemviewListeners mListener;

    public InspectionDetailGroupItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Reports the group last bound, so the listener sees the same object the row displays.
     */
    @Click(R.id.text_itemview_ll_container)
    public void containerClick() {
        if (mListener != null) {
            mListener.onItemClick(item);
        }
    }

    public void setListener(InspectionDetailGroupItemviewListeners mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bind(InspectionGroup entity) {
        this.item = entity;
        tvName.setText(entity.getText());
        // The count goes through String.valueOf because TextView.setText(int) would read the
        // number as a string resource id; a size of 3 is shown as "3".
        tvCount.setText(String.valueOf(entity.getSize()));

        // Matching ignores case and outer spaces, so " Visual " picks the visual icon. An
        // unmatched name clears the icon, so a recycled row does not keep the previous group's
        // icon. A null text throws here.
        switch (entity.getText().toLowerCase().trim()) {
            case "estrutura":
            case "estrutura e origem":
                ivIcon.setImageResource(R.drawable.estrutura_e_origem);
                break;
            case "funcionalidades":
                ivIcon.setImageResource(R.drawable.funcionalidades);
                break;
            case "visual":
                ivIcon.setImageResource(R.drawable.visual);
                break;
            case "rodas":
            case "pneus e rodas":
                ivIcon.setImageResource(R.drawable.pneus_e_rodas);
                break;
            case "mecanica":
                ivIcon.setImageResource(R.drawable.mecanica);
                break;
            default:
                ivIcon.setImageDrawable(null);
                break;
        }
    }

    /**
     * Implemented by the owner of the list to react when a group row is tapped.
     */
    public interface InspectionDetailGroupItemviewListeners {
        void onItemClick(InspectionGroup item);
    }
}
