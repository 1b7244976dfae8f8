/*
 * Shows one text item as a full-width row in upper case and reports taps on its container to an
 * optional listener with the item last bound.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.TextItem;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.text_item_view)
public class TextAdapterItemView extends BaseItemView<TextItem> {

    @ViewById(R.id.text_iv_tv_text)
    TextView tvText;

    TextAdapterItemviewListeners mListener;
    /**
     * Own copy of the bound entity, sent by containerClick; null until bind.
     */
    private TextItem mItem;

    public TextAdapterItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    /**
     * With no listener set, taps are ignored.
     */
    @Click(R.id.text_itemview_ll_container)
    public void containerClick() {
        if (mListener != null) {
            mListener.onItemClick(mItem);
        }
    }

    public void setListener(TextAdapterItemviewListeners mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bind(TextItem entity) {
        this.mItem = entity;
        // Uppercasing uses the default locale, and a null value throws here.
        tvText.setText(mItem.getValue().toUpperCase());
    }

    public interface TextAdapterItemviewListeners {
        void onItemClick(TextItem textItem);
    }
}
