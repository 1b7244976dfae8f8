/*
 * Handles taps in the picture viewer. The container and close icon dismiss it, and the arrows move
 * the ViewPager through the picture array.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garladex.seller.R;

class PictureViewerClickListener implements View.OnClickListener {

    final PictureViewerDialogFragment fragment;
    final ViewPager vpPictures;
    final String[] pictures;

    PictureViewerClickListener(PictureViewerDialogFragment fragment, ViewPager vpPictures, String[] pictures) {
        this.fragment = fragment;
        this.vpPictures = vpPictures;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.df_picture_viewer_ll_container:
            case R.id.df_picture_viewer_iv_close:
                fragment.dismiss();
                break;
            case R.id.df_picture_viewer_iv_arrow_pic_left:

                // Unlike the right arrow, this arrow steps back one page and has no wrap-around.
                vpPictures.setCurrentItem(vpPictures.getCurrentItem() - 1);
                break;
            case R.id.df_picture_viewer_iv_arrow_pic_right:
                // The right arrow wraps: with 4 pictures, a tap at index 3 goes to index 0, and a
                // tap at index 1 goes to 2.
                if (vpPictures.getCurrentItem() == pictures.length - 1) {
                    vpPictures.setCurrentItem(0);
                } else {
                    vpPictures.setCurrentItem(vpPictures.getCurrentItem() + 1);
                }
                break;
            default:
                break;
        }
    }
}
