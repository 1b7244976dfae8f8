/*
 * Binds UserInfoFragment's name, email and phone inputs and its send button from f_user_info,
 * wires the send click and then calls init. It follows the same lifecycle as its sibling: onCreate
 * registers this fragment with its own notifier, onCreateView inflates unless the superclass gave
 * a view, and onViewCreated triggers onViewChanged. The fragment reads no arguments, and its
 * builder only creates the instance.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.seller.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_user_info, binds the annotated views, wires the send click and then runs init;
 * create it with builder().
 */
public final class UserInfoFragment_
    extends UserInfoFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier only for the duration of onCreate is what lets init_ register
        // this fragment on it rather than on another one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever there is no content view, which is the case before onCreateView and after
        // onDestroyView.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_user_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views after the view is destroyed means they must not be used until
        // onViewChanged runs again.
        contentView_ = null;
        etName = null;
        etEmail = null;
        etPhone = null;
        btnSend = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views and runs the @AfterViews method once the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etName = ((EditText) hasViews.internalFindViewById(R.id.f_user_info_et_name));
        etEmail = ((EditText) hasViews.internalFindViewById(R.id.f_user_info_et_email));
        // The cast requires the layout's phone field to be a MaskedEditText from the masking
        // library; any other type throws ClassCastException here.
        etPhone = ((MaskedEditText) hasViews.internalFindViewById(R.id.f_user_info_et_phone));
        // btnSend is typed as a TextView, and the same view is looked up once more below so the
        // click listener can be attached.
        btnSend = ((TextView) hasViews.internalFindViewById(R.id.f_user_info_tv_send));
        View tvSendView = hasViews.internalFindViewById(R.id.f_user_info_tv_send);
        // If the layout lacks the send id, no listener is attached and taps do nothing, but init
        // still runs.
        if (tvSendView != null) {
            tvSendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped view to the superclass clickListener, so that method can
                    // tell which view was tapped.
                    UserInfoFragment_.this.clickListener(view);
                }
            });
        }
        // init runs last, after the views and the click listener are set, so it can rely on bound
        // fields.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, UserInfoFragment> {

        @Override
        public UserInfoFragment build() {
            // The builder has no setters, so the fragment gets whatever Bundle FragmentBuilder
            // started with.
            UserInfoFragment_ fragment_ = new UserInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
