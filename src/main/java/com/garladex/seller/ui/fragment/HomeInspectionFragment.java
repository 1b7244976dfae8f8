/*
 * Collects a home inspection address and hands it to the host. When the zip code field reaches its
 * full masked length, the address and complement fields are cleared and the host is asked to look
 * up the code. The host can answer through setAddressInfo. The OK button checks the fields and, if
 * they pass, gives a HomeInfo to the host's onSubmitPayment.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.HomeInfo;
import com.garladex.seller.data.models.ZipCodeInfo;
import com.vicmikhailau.maskededittext.MaskedEditText;
import com.vicmikhailau.maskededittext.MaskedWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Shows a form asking for the home inspection address. The address is looked up
 * from the zip code.
 */
@EFragment(R.layout.f_home_inspection)
public class HomeInspectionFragment extends BaseFragment {

        @ViewById(R.id.f_home_inspection_tv_description)
        TextView tvDescription;
        @ViewById(R.id.f_home_inspection_et_number)
        EditText etNumber;
        @ViewById(R.id.f_home_inspection_et_cep)
        MaskedEditText etCep;
        @ViewById(R.id.f_home_inspection_et_address)
        EditText etAddress;
        @ViewById(R.id.f_home_inspection_et_complement)
        EditText etComplement;
        @ViewById(R.id.f_home_inspection_ll_container)
        ViewGroup vgContainer;

        /**
         * Set in onAttach when the host context implements the interface; otherwise it stays null,
         * and lookups and submits are skipped.
         */
        private HomeInspectionFragmentListener mListener;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // A failed cast is only logged, so the fragment still attaches without a host
            // listener.
            try{
                mListener = (HomeInspectionFragmentListener) context;
            }catch (ClassCastException cce) {
                log.e(cce.getLocalizedMessage());
            }
        }

        /**
         * After the views inflate from the layout resource, AndroidAnnotations injects
         * the view instances.
         */
        @AfterViews
        public void init() {
            etCep.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // only request the address if the zip code length is 9
                    if(s.toString().length() == 9) {
                        // clean the current information.
                        etAddress.setText("");
                        etComplement.setText("");

                        // request the address info
                        if(mListener != null) {
                            // The masked text is sent with its hyphen, for example "12345-678".
                            // Every edit that leaves the field at 9 characters sends another
                            // request.
                            mListener.onGetAddressInfo(s.toString());
                        }
                    }
                }
            });

            // The mask has 5 digits, a hyphen and 3 digits, 9 characters in all, which is why both
            // the lookup and the submit check compare the length against 9.
            etCep.addTextChangedListener(new MaskedWatcher("#####-###"));

            // The description resource is parsed as HTML so its markup shows as styled text.
            tvDescription.setText(Html.fromHtml(Seller.getInstance().getString(R.string.f_home_inspection_description)));
        }

        @Click(R.id.f_home_inspection_bt_ok)
        public void onClick(View view) {
            String cep = etCep.getText().toString();
            String complement = etComplement.getText().toString();
            String number = etNumber.getText().toString();
            String address = etAddress.getText().toString();

            // The complement is optional; the other three fields must be non-empty before the zip
            // length is checked.
            if (address.isEmpty() || number.isEmpty() || cep.isEmpty()) {

                Snackbar.make(vgContainer, R.string.fill_all_fields_error, Snackbar.LENGTH_SHORT).show();
            } else {

                log.d(""+etCep.getText().toString().length());

                // A zip code that is present but shorter than the full mask, such as "12345-6", is
                // refused here.
                if(etCep.getText().toString().length() < 9) {
                    Snackbar.make(vgContainer, R.string.invalid_zipcode_error, Snackbar.LENGTH_SHORT).show();
                }else{
                    // Without a listener, the button does nothing once the checks pass.
                    if(mListener != null) {
                        HomeInfo homeInfo = new HomeInfo(cep, address, number, complement);
                        mListener.onSubmitPayment(homeInfo);
                    }
                }
            }
        }

        /**
         * The host calls this with the lookup result, and info must not be null. A null part
         * leaves its field as it is, which after a new zip code is the blank the watcher left.
         */
        public void setAddressInfo(ZipCodeInfo info) {
            if (info.getAddress() != null) {
                etAddress.setText(info.getAddress());
            }

            if (info.getComplement() != null) {
                etComplement.setText(info.getComplement());
            }
        }

        /**
         * The host context implements this interface. onGetAddressInfo starts a zip lookup whose
         * result the host can pass to setAddressInfo, and onSubmitPayment receives the checked
         * address.
         */
        public interface HomeInspectionFragmentListener {
            void onGetAddressInfo(String cep);
            void onSubmitPayment(HomeInfo homeInfo);
        }
}
