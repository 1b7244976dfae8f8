/*
 * A frameless, translucent dialog showing photo URLs in a ViewPager, opened at a given index.
 * newInstance stores the photos and index as fragment arguments, and onCreateView reads them back
 * to fill the pager. PictureViewerClickListener gets this fragment, the pager and the photo array,
 * and handles the container, close and both arrow views.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.seller.R;
import com.garladex.seller.ui.adapter.ImageSliderPagerAdapter;

/**
 * Full-screen viewer of the given photos, opened at the given index; PictureViewerClickListener
 * handles the arrows and closing.
 */
public class PictureViewerDialogFragment extends DialogFragment {

    private static final String ARG_PHOTOS = "photos";
    private static final String ARG_INDEX = "index";

    /**
     * Keeping both values in the arguments Bundle lets the fragment manager restore them when it
     * recreates the dialog.
     */
    public static PictureViewerDialogFragment newInstance(String[] photos, int index) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_PHOTOS, photos);
        args.putInt(ARG_INDEX, index);
        PictureViewerDialogFragment fragment = new PictureViewerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a translucent no-title theme lets the viewer cover the screen while
        // what is behind it stays visible.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.df_picture_viewer, container, false);
        // This expects the fragment to come from newInstance; without arguments, getArguments
        // returns null and this line throws NullPointerException.
        String[] photos = getArguments().getStringArray(ARG_PHOTOS);

        ViewPager vpPictures = (ViewPager) view.findViewById(R.id.df_picture_viewer_vp);
        // Taps on a photo are taken by the page, so only taps around it close the viewer.
        vpPictures.setAdapter(new ImageSliderPagerAdapter(getContext(), photos, null));
        // The index is applied only after the adapter is set, since ViewPager clamps the current
        // item to the adapter's range (0 to photos.length - 1).
        vpPictures.setCurrentItem(getArguments().getInt(ARG_INDEX));

        // The listener receives the pager and the photos so the arrows can change the page within
        // the bounds of the photo array.
        PictureViewerClickListener clickListener = new PictureViewerClickListener(this, vpPictures, photos);
        view.findViewById(R.id.df_picture_viewer_ll_container).setOnClickListener(clickListener);
        view.findViewById(R.id.df_picture_viewer_iv_close).setOnClickListener(clickListener);
        view.findViewById(R.id.df_picture_viewer_iv_arrow_pic_left).setOnClickListener(clickListener);
        view.findViewById(R.id.df_picture_viewer_iv_arrow_pic_right).setOnClickListener(clickListener);
        return view;
    }
}
