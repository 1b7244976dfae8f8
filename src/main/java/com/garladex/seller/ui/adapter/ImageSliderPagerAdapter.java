/*
 * The ViewPager asks for pages by position. instantiateItem builds a cropped ImageView, hands its
 * URL to the shared ImageLoader, adds the view to the container and returns the view itself as the
 * page key. isViewFromObject therefore matches by identity, and destroyItem removes that same
 * view. The photo array is read by index, so it must stay at least as long as getCount reported.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page per photo URL, each an ImageView filled by the ImageLoader; a tap on a photo calls the
 * listener. Null photos give no pages.
 */
public class ImageSliderPagerAdapter extends PagerAdapter {

    private Context mContext;
    private String[] mPhotos;
    private ImageSliderListener mListener;

    public ImageSliderPagerAdapter(Context context, String[] photos, ImageSliderListener listener) {
        mContext = context;
        mPhotos = photos;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // With zero pages the pager never calls instantiateItem, so a null array is never indexed.
        return mPhotos == null ? 0 : mPhotos.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickPicture();
                }
            }
        });
        ImageLoader.getInstance().displayImage(mPhotos[position], imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ImageSliderListener {
        void onClickPicture();
    }
}
