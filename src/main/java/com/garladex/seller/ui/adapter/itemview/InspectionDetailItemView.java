/*
 * Shows one inspection entry as a row with its text and either a fallback icon or a remote photo.
 * bind chooses between the two by whether the entry has a photo. The isFailed flag, set
 * separately, changes how the fallback icon appears, so setFailed has to be called before bind to
 * take effect. Tapping a photo passes its URL to the listener for preview.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.inspection_detail_itemview)
public class InspectionDetailItemView extends BaseItemView<AuctionInfo.InspectionData> {
    @ViewById(R.id.itv_inspection_detail_tv_value)
    TextView tvValue;
    @ViewById(R.id.itv_inspection_detail_iv_icon)
    ImageView ivIcon;
    @ViewById(R.id.itv_inspection_detail_iv_img)
    ImageView ivImage;

    private InspectionDetailItemViewListener listener;

    /**
     * When true, rows without a photo hide the icon with INVISIBLE, which keeps its space so the
     * text stays aligned with other rows.
     */
    private boolean isFailed;

    public InspectionDetailItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    @Override
    public void bind(final AuctionInfo.InspectionData entity) {
        this.item = entity;
        tvValue.setText(entity.getText());
        // isEmpty treats both null and "" as no photo.
        if (TextUtils.isEmpty(entity.getPhoto())) {
            if (!this.isFailed) {
                ivIcon.setVisibility(VISIBLE);
                ivImage.setVisibility(GONE);
            } else {
                ivIcon.setVisibility(INVISIBLE);
                ivImage.setVisibility(GONE);
            }
        } else {
            ivIcon.setVisibility(GONE);
            ivImage.setVisibility(VISIBLE);
            // A gray placeholder is set first so a recycled row does not keep showing the previous
            // entry's picture while the new one loads.
            ivImage.setImageResource(R.color.gray_light);

            ImageLoader.getInstance().displayImage(entity.getPhoto(), ivImage);
            ivImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after bind still receives the
                    // preview request.
                    if (listener != null) {
                        listener.onPreviewPicture(entity.getPhoto());
                    }
                }
            });
        }
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public void setListener(InspectionDetailItemViewListener listener) {
        this.listener = listener;
    }

    public interface InspectionDetailItemViewListener {
        void onPreviewPicture(String url);
    }
}
