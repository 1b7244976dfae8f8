/*
 * Shows a vehicle's price quotation and collects acceptance of the terms before the host
 * continues. The host activity must implement QuotationListener. It gets onQuotationReady once the
 * views are bound, onOpenTermsLink when the linked part of the terms text is tapped, and
 * onTermsAccepted when send is pressed with the box checked. The host then fills the prices
 * through setPrices and calls onProcessCompleted to unlock the send button again.
 */
package com.garladex.seller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.util.AnalyticsUtils;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_quotation)
public class QuotationFragment extends BaseFragment{

    /**
     * Set from the host context in onAttach. It stays null if the host does not implement
     * QuotationListener, because the cast failure is only logged.
     */
    private QuotationListener mListener;

    @ViewById(R.id.f_quotation_cb_terms)
    CheckBox cbTerms;
    @ViewById(R.id.f_quotation_tv_price_dealers)
    TextView tvPriceDealers;
    @ViewById(R.id.f_quotation_tv_price_fipe)
    TextView tvPriceFIPE;
    @ViewById(R.id.f_quotation_tv_price_max)
    TextView tvPriceMax;
    @ViewById(R.id.f_quotation_tv_price_min)
    TextView tvPriceMin;
    @ViewById(R.id.f_quotation_tv_info)
    TextView tvInfo;
    @ViewById(R.id.f_quotation_ll_price_container)
    ViewGroup vgPriceContainer;
    @ViewById(R.id.f_quotation_tv_accept_terms)
    TextView tvAcceptTerms;
    @ViewById(R.id.f_quotation_tv_error)
    TextView tvError;
    @ViewById(R.id.f_quotation_tv_send)
    TextView tvSend;
    @ViewById(R.id.f_quotation_tv_title1)
    TextView tvTitle1;
    @ViewById(R.id.f_quotation_tv_title2)
    TextView tvTitle2;

    /**
     * Built in onCreate with pattern "#.0", so it always prints one fraction digit. The decimal
     * separator follows the default locale, and getFormattedPrice normalizes it.
     */
    private DecimalFormat mDecimalFormatter;
    /**
     * Blocks repeated sends. It is set on the first press and cleared only when the terms box is
     * unchecked or when the host calls onProcessCompleted.
     */
    private boolean isButtonClicked;

    public interface QuotationListener {
        void onTermsAccepted();
        void onOpenTermsLink();
        void onQuotationReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDecimalFormatter = new DecimalFormat("#.0");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            mListener = (QuotationListener) context;
        }
        catch(ClassCastException cce){
            log.e(cce.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.getInstance().sendScreenHit(getClass().getName());
    }

    @AfterViews
    public void init(){

        tvInfo.setText(Html.fromHtml(Seller.getInstance().getString(R.string.quotation_info)));

        String acceptTermsText = Seller.getInstance().getString(R.string.cb_accept_terms_conditions);
        SpannableString spannableString = new SpannableString(acceptTermsText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Seller.getInstance().getResources().getColor(R.color.blue_check));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mListener.onOpenTermsLink();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Both spans run from the first occurrence of "te" to the end of the string, so only that
        // trailing part becomes the tappable, colored link.
        spannableString.setSpan(clickableSpan, acceptTermsText.indexOf("te"), acceptTermsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, acceptTermsText.indexOf("te"), acceptTermsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAcceptTerms.setText(spannableString);

        // A TextView does not pass taps to a ClickableSpan without LinkMovementMethod, so the link
        // would not respond.
        tvAcceptTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // Tells the host the views are bound, so it can start the work whose result later arrives
        // through setPrices.
        mListener.onQuotationReady();
    }

    @Click(R.id.f_quotation_tv_send)
    public void clickListener(View view){
        switch(view.getId()){

            case R.id.f_quotation_tv_send:
                // A second press while the first is still being processed is ignored.
                if(!isButtonClicked){
                    isButtonClicked = true;

                    if(!cbTerms.isChecked()){
                        // With the terms unchecked, a message is shown and the flag is reset, so
                        // the user can check the box and press again.
                        Snackbar.make(tvInfo, R.string.quotation_terms_not_accepted, Snackbar.LENGTH_LONG).setDuration(Snackbar.LENGTH_LONG).show();
                        isButtonClicked = false;
                    }else{
                        if(mListener != null){
                            mListener.onTermsAccepted();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Called by the host when the work started by onTermsAccepted finishes, which re-enables the
     * send button.
     */
    public void onProcessCompleted() {
        isButtonClicked = false;
    }

    public void setPrices(float minPrice, float maxPrice, float fipePrice){
        // A value of -1 for either min or max marks missing price data. In that case the error
        // text replaces the prices, both titles are hidden and the method returns early.
        if(minPrice != -1f && maxPrice != -1f){
            vgPriceContainer.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        }else{
            vgPriceContainer.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);

            tvTitle1.setVisibility(View.GONE);
            tvTitle2.setVisibility(View.GONE);

            tvError.setText(Html.fromHtml(Seller.getInstance().getString(R.string.car_price_no_info)));
            return;
        }

        // The dealer price is 10% below the minimum: a minPrice of 50000 gives 50000 - 5000 =
        // 45000.
        float priceDealers = minPrice - (0.1f*minPrice);

        String fipeText = "-";
        // A FIPE price of zero or less is shown as "-".
        if(fipePrice > 0){
            fipeText = getFormattedPrice(fipePrice);
        }

        tvPriceMin.setText(getFormattedPrice(minPrice));
        tvPriceDealers.setText(getFormattedPrice(priceDealers));
        tvPriceMax.setText(getFormattedPrice(maxPrice));
        tvPriceFIPE.setText(fipeText);
    }

    /**
     * Prices are shown in thousands and inserted into the quotePrices string resource. For
     * example, 45000 becomes 45.0, which prints as "45.0" or "45,0" depending on locale and ends
     * up as "45,0" either way.
     */
    private String getFormattedPrice(float price){
        String priceStr = mDecimalFormatter.format(price/1000f);

        // A comma means the locale already used one. A dot is swapped for a comma, and with
        // neither, ",0" is appended.
        if(!priceStr.contains(",")) {
            if(priceStr.contains(".")){
                priceStr = priceStr.replace(".", ",");
            }else{
                priceStr += ",0";
            }
        }

        return String.format(Seller.getInstance().getString(R.string.quotePrices), priceStr);
    }
}
