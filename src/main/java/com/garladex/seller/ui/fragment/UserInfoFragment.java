/*
 * Collects a seller's name, email and phone, keeps the send button's colors in step with whether
 * all three fields hold text, and checks the values when the button is tapped. The host activity
 * is cast to UserInfoListener on attach. It is told when the views are ready and gets the values
 * once they pass every check. isButtonClicked stops repeat sends: each failed check clears it, but
 * a successful send leaves it set until the host calls onProcessCompleted.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.util.AnalyticsUtils;
import com.garladex.seller.util.Utils;
import com.vicmikhailau.maskededittext.MaskedEditText;
import com.vicmikhailau.maskededittext.MaskedWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_user_info)
public class UserInfoFragment extends BaseFragment {
    @ViewById(R.id.f_user_info_et_name)
    EditText etName;
    @ViewById(R.id.f_user_info_et_email)
    EditText etEmail;
    @ViewById(R.id.f_user_info_et_phone)
    MaskedEditText etPhone;
    @ViewById(R.id.f_user_info_tv_send)
    TextView btnSend;

    /**
     * Set from the host context in onAttach, and stays null if the host does not implement
     * UserInfoListener.
     */
    private UserInfoListener mListener;

    private boolean mAllFieldsFilled;
    private boolean isButtonClicked;

    public interface UserInfoListener {
        void onUserInfoReady();

        void onUserInfoSent(String name, String email, String phone);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host lacks the interface, the cast error is only logged.
        try {
            mListener = (UserInfoListener) context;
        } catch (ClassCastException cce) {
            log.e(cce.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.getInstance().sendScreenHit(this.getClass().getName());
    }

    @AfterViews
    public void init() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptiness is tested without trimming, so a field holding only spaces counts as
                // filled.
                mAllFieldsFilled = !etName.getText().toString().isEmpty() && !etEmail.getText().toString().isEmpty() && !etPhone.getText().toString().isEmpty();
                // Only the colors change: accent with white text, or the disabled pair. Taps still
                // reach clickListener either way.
                if (btnSend != null) {
                    btnSend.setBackgroundColor(mAllFieldsFilled ? Seller.getInstance().getResources().getColor(R.color.colorAccent) : Seller.getInstance().getResources().getColor(R.color.disabled));
                    btnSend.setTextColor(mAllFieldsFilled ? Seller.getInstance().getResources().getColor(android.R.color.white) : Seller.getInstance().getResources().getColor(R.color.text_disabled));
                }
            }
        };
        // One watcher serves all three fields, so editing any of them refreshes the shared filled
        // state.
        etName.addTextChangedListener(textWatcher);
        etEmail.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        // The mask has eleven digit slots, the same count as the minimum checked on send.
        etPhone.addTextChangedListener(new MaskedWatcher("(##) #####-####"));

        // From here the views are bound, so the host may call setValues; an earlier call would
        // find the fields null.
        mListener.onUserInfoReady();
    }

    @Click(R.id.f_user_info_tv_send)
    public void clickListener(View view) {
        // While a send is pending, a second tap does nothing.
        if (!isButtonClicked) {
            isButtonClicked = true;
            switch (view.getId()) {
                case R.id.f_user_info_tv_send:
                    if (!mAllFieldsFilled) {
                        // setDuration(0) matches LENGTH_LONG, whose value in the Snackbar API is
                        // 0.
                        Snackbar.make(btnSend, R.string.user_info_empty_field, Snackbar.LENGTH_LONG).setDuration(0).show();
                        isButtonClicked = false;
                    } else {
                        // The check is on the unmasked phone string, its digits alone; fewer than
                        // 11 (area code and number) is rejected.
                        if (etPhone.getUnMaskedString().length() < 11) {
                            Snackbar.make(btnSend, R.string.user_info_invalid_phone, Snackbar.LENGTH_LONG).setDuration(0).show();
                            isButtonClicked = false;
                        } else {
                            // Email is checked last, so if both phone and email are wrong, only
                            // the phone message appears.
                            if (!Utils.isValidEmail(etEmail.getText().toString())){
                                Snackbar.make(btnSend, R.string.user_info_invalid_email, Snackbar.LENGTH_LONG).setDuration(0).show();
                                isButtonClicked = false;
                            } else {
                                if (mListener != null) {
                                    // Name and email are trimmed, but the phone is sent in its
                                    // masked form, e.g. "(11) 98765-4321", not as the bare digits
                                    // used by the length check.
                                    mListener.onUserInfoSent(etName.getText().toString().trim(), etEmail.getText().toString().trim(), etPhone.getText().toString());
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Setting the text fires the watchers, so the filled state and button colors update, and the
     * phone passes through the mask.
     */
    public void setValues(String name, String email, String whatsapp) {
        etName.setText(name);
        etEmail.setText(email);
        etPhone.setText(whatsapp);
    }

    /**
     * Lets the button send again once the host has handled a submission.
     */
    public void onProcessCompleted() {
        isButtonClicked = false;
    }

}
