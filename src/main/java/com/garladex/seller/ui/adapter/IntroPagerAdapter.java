/*
 * Supplies the four pages of an intro ViewPager and keeps a row of indicator views in step with
 * the page on screen. Page 0 inflates a separate main layout. Pages 1 to 3 inflate a shared page
 * layout and fill its title, message and picture from three parallel resource arrays. Each time
 * the pager reports a primary page, every child of the indicator group gets the active or the
 * inactive drawable.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.seller.R;

public class IntroPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * One more than the arrays' length, because page 0 takes no entry from them.
     */
    private final int PAGE_COUNT = 4;

    /**
     * ICONS, TITLES and MESSAGES are read together at index position minus one, so they must all
     * keep the same length, PAGE_COUNT - 1.
     */
    private final int[] ICONS = new int[]{
            R.drawable.sellers_img2,
            R.drawable.sellers_img3,
            R.drawable.sellers_img4
    };

    private final int[] TITLES =new int[]{
            R.string.intro_title1,
            R.string.intro_title2,
            R.string.intro_title3
    };

    private final int[] MESSAGES = new int[]{
            R.string.intro_subtitle1,
            R.string.intro_subtitle2,
            R.string.intro_subtitle3
    };

    private ViewGroup vgIndicators;

    public IntroPagerAdapter(Context context, ViewGroup vgIndicators){
        this.context = context;
        this.vgIndicators = vgIndicators;
    }

    @Override
    public int getCount() { return PAGE_COUNT; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int layoutResourceId = (position == 0) ? R.layout.a_intro_main : R.layout.a_intro_page;
        View itemView = View.inflate(container.getContext(), layoutResourceId, null);

        if(position > 0){
            // Skips past the main page: position 3 reads index 2, the last entry of each array.
            int resourcePosition = position - 1;
            TextView tvTitle = (TextView) itemView.findViewById(R.id.a_intro_tv_head);
            tvTitle.setText(context.getString(TITLES[resourcePosition]));

            TextView tvMessage = (TextView) itemView.findViewById(R.id.a_intro_tv_msg);
            tvMessage.setText(context.getString(MESSAGES[resourcePosition]));

            ImageView ivPicture = (ImageView) itemView.findViewById(R.id.a_intro_page_iv_picture);
            ivPicture.setImageResource(ICONS[resourcePosition]);
        }

        // The inflated view is also the key object handed back to the pager, and both
        // isViewFromObject and destroyItem rely on that.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Indicators are matched to pages by child index, so the group is expected to hold one
        // child per page, in page order. At position 2, for example, the third child turns active
        // and all the others inactive.
        for(int i = 0; i < vgIndicators.getChildCount(); i++){
            int iconId = i == position ? R.drawable.a_intro_page_indicator_active : R.drawable.a_intro_page_indicator_inactive;

            setDrawable(vgIndicators.getChildAt(i), iconId);
        }
    }

    private void setDrawable(View v, int drawableResource){
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT < 16)
            v.setBackgroundDrawable(context.getResources().getDrawable(drawableResource));
        else
            v.setBackground(context.getResources().getDrawable(drawableResource));
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Only non-null observers are passed on to the base class; a null is ignored.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }
}
