/*
 * Shows the booking summary built from fragment arguments: the seller's name and email, the venue
 * address, and the slot's date and time. Binding the views also clears the stored payment-done
 * flag. For venue visits, tapping the address opens a geo URI in a map app. For at-home visits the
 * address is not tappable and the date shows the whole time range.
 */
package com.garladex.seller.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.Seller;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.util.AnalyticsUtils;
import com.garladex.seller.util.Preferences;
import com.garladex.seller.util.Utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.f_summary)
public class SummaryFragment extends BaseFragment {

    @FragmentArg
    public VenuesResponse venue;
    @FragmentArg
    Seller seller;
    @FragmentArg
    public boolean isAtHome;
    @FragmentArg
    public Slot slot;

    @ViewById(R.id.f_summary_tv_name)
    TextView tvName;
    @ViewById(R.id.f_summary_tv_address)
    public TextView tvAddress;
    @ViewById(R.id.f_summary_ll_address)
    ViewGroup vgAddress;
    @ViewById(R.id.f_summary_tv_date)
    public TextView tvDate;
    @ViewById(R.id.f_summary_tv_email)
    TextView tvEmail;

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.getInstance().sendScreenHit(getClass().getName());
    }

    @AfterViews
    public void init(){

        // Resets the stored payment flag each time the summary views are bound.
        Preferences.getInstance().setPaymentDone(false);

        // The imported model Seller shadows the app class with the same simple name, so the app
        // class is written out in full to reach the string resources.
        tvName.setText(String.format(com.garladex.seller.Seller.getInstance().getString(R.string.summary_name_text), seller.getName()));

        tvAddress.setText(venue.getLocation().getShortAddress());
        tvEmail.setText(String.format(com.garladex.seller.Seller.getInstance().getResources().getString(R.string.summary_contact_email), seller.getEmail()));

        if(!isAtHome) {
            vgAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Locale.ENGLISH keeps a dot as the decimal separator in the coordinates, as
                    // the geo URI needs. The coordinates appear both as the position and in the
                    // query, with the venue name as the label.
                    String uri = String.format(Locale.ENGLISH, "geo:%1$f,%2$f?q=%1$f,%2$f(Garladex: %3$s)", venue.getLocation().getLatitude(), venue.getLocation().getLongitude(), venue.getOfficialName());
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
                }
            });
        }

        // Any exception while building the date is printed and swallowed, leaving tvDate with its
        // layout text.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(slot.getStartTime());
            // Setting the zone after the instant keeps the same moment and recomputes the day,
            // month and hour fields in the zone named by Utils.TZ_SAO_PAULO.
            calendar.setTimeZone(TimeZone.getTimeZone(Utils.TZ_SAO_PAULO));

            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);

            String strDay = Utils.getWeekDayString(dayOfWeek, com.garladex.seller.Seller.getInstance());
            String strMonth = Utils.getMonthString(month, com.garladex.seller.Seller.getInstance());
            String strDate;

            // For at-home visits, the start and end times follow the date in parentheses;
            // otherwise only the start time is shown.
            if (isAtHome) {
                strDate = strDay + ", " + dayOfMonth + " de " + strMonth + ", às (" + getDateString(slot.getStartTime()) + " - " + getDateString(slot.getEndTime()) + ")";
            } else {
                strDate = strDay + ", " + dayOfMonth + " de " + strMonth + ", às " + getDateString(slot.getStartTime());
            }
            tvDate.setText(strDate);

            log.d(calendar.getTime().toString());
            log.d(strDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the time of day as hour, colon, minute and an "h" suffix, computed in the same zone
     * as the date line.
     */
    private String getDateString(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.setTimeZone(TimeZone.getTimeZone(Utils.TZ_SAO_PAULO));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        return Utils.formatInteger(hour, 2) + ":" + Utils.formatInteger(minutes, 2) + "h";
    }
}
