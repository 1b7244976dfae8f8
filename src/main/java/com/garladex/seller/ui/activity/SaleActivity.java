/*
 * Runs the sale as one state machine. Its state is the Seller lead, the ProcessStep counter, the
 * chosen venue and the chosen slot. Fragments and dialogs report each user choice through the
 * listener methods. Each handler stores the choice, logs an analytics event, and then asks the
 * backend for the next data or shows the next screen. Screens after the first are pushed with
 * show, so Back walks through earlier steps while the collected state is kept. Backend answers
 * arrive on the main thread, and MessageOnError turns any failure into a snackbar on the
 * container.
 */
package com.garladex.seller.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garladex.seller.R;
import com.garladex.seller.data.api.BackendClient;
import com.garladex.seller.data.models.HomeInfo;
import com.garladex.seller.data.models.ProcessStep;
import com.garladex.seller.data.models.Quote;
import com.garladex.seller.data.models.Seller;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.data.models.TextItem;
import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.data.models.ZipCodeInfo;
import com.garladex.seller.ui.fragment.CarInfoFragment;
import com.garladex.seller.ui.fragment.CarInfoFragment_;
import com.garladex.seller.ui.fragment.HomeInspectionFragment;
import com.garladex.seller.ui.fragment.HomeInspectionFragment_;
import com.garladex.seller.ui.fragment.QuotationFragment;
import com.garladex.seller.ui.fragment.QuotationFragment_;
import com.garladex.seller.ui.fragment.ScheduleLocationFragment;
import com.garladex.seller.ui.fragment.ScheduleLocationFragment_;
import com.garladex.seller.ui.fragment.ScheduleSlotFragment;
import com.garladex.seller.ui.fragment.ScheduleSlotFragment_;
import com.garladex.seller.ui.fragment.SummaryFragment_;
import com.garladex.seller.ui.fragment.UserInfoFragment;
import com.garladex.seller.ui.fragment.UserInfoFragment_;
import com.garladex.seller.ui.fragment.dialog.ArmoredCarDialogFragment;
import com.garladex.seller.ui.fragment.dialog.DuplicatedAppointmentDialogFragment;
import com.garladex.seller.ui.fragment.dialog.HomeInspectionDialogFragment;
import com.garladex.seller.util.AnalyticsUtils;
import com.garladex.seller.util.AnalyticsUtils.Actions;
import com.garladex.seller.util.AnalyticsUtils.Categories;
import com.garladex.seller.util.Preferences;
import com.garladex.seller.util.Utils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The sale: car, armored question, quotation, contact, place of inspection, venue and slot or
 * home address and payment, then the summary.
 */
public class SaleActivity extends AppCompatActivity implements CarInfoFragment.CarInfoListener,
        ArmoredCarDialogFragment.ArmoredCarListener, QuotationFragment.QuotationListener, UserInfoFragment.UserInfoListener,
        HomeInspectionDialogFragment.HomeInspectionListener, ScheduleLocationFragment.ScheduleLocationListeners,
        ScheduleSlotFragment.ScheduleSlotListeners, DuplicatedAppointmentDialogFragment.DuplicatedAppointmentListener,
        HomeInspectionFragment.HomeInspectionFragmentListener {

    /**
     * Number of days offered in the slot picker, today included.
     */
    private static final int SLOT_DAYS = 7;

    /**
     * Alphabetical by the row's value text; used for the make, model, year and version lists.
     */
    private static final Comparator<TextItem> BY_VALUE = new Comparator<TextItem>() {
        @Override
        public int compare(TextItem lhs, TextItem rhs) {
            return lhs.getValue().compareTo(rhs.getValue());
        }
    };

    /**
     * Km rows sort by their numeric amount rather than their text, so 5000 comes before 10000 even
     * though it would come after as text.
     */
    private static final Comparator<TextItem> BY_AMOUNT = new Comparator<TextItem>() {
        @Override
        public int compare(TextItem lhs, TextItem rhs) {
            return lhs.getAmount() - rhs.getAmount();
        }
    };

    private final BackendClient mClient = BackendClient.getInstance();
    /**
     * Index of the current car list, which the car screen reads through getCurrentProcess. It goes
     * up by one per choice and back to 0 when the car screen is ready.
     */
    private final ProcessStep mProcess = new ProcessStep();
    /**
     * The lead, filled across every step and kept while the user goes back. Its id is set only
     * after the lead has been sent.
     */
    private final Seller mSeller = new Seller();

    private CarInfoFragment mCarInfoFragment;
    private QuotationFragment mQuotationFragment;
    private UserInfoFragment mUserInfoFragment;
    private ScheduleLocationFragment mScheduleLocationFragment;
    private HomeInspectionFragment mHomeInspectionFragment;

    /**
     * Set by onVenueSelected or, for a home inspection, once the home booking succeeds; handed to
     * the summary.
     */
    private VenuesResponse mVenue;
    private Slot mSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sale);
        // The first screen is added without a back stack entry, so Back from it closes the
        // activity.
        mCarInfoFragment = CarInfoFragment_.builder().build();
        getSupportFragmentManager().beginTransaction().add(R.id.a_sale_fl_container, mCarInfoFragment).commit();
    }

    /**
     * Every later step replaces the container and adds a back stack entry.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.a_sale_fl_container, fragment).addToBackStack(null).commit();
    }

    private View container() {
        return findViewById(R.id.a_sale_fl_container);
    }

    private void sendEvent(String category, String action, String label) {
        AnalyticsUtils.getInstance().sendEvent(category, action, label);
    }

    // Car

    private BackendClient.Callback<List<TextItem>> carList(final Comparator<TextItem> comparator) {
        // Building the callback also turns on loading, so each call site starts loading just
        // before its request goes out.
        mCarInfoFragment.setLoading(true);
        return new MessageOnError<List<TextItem>>(container()) {
            @Override
            public void onResult(List<TextItem> items) {
                // The rows belong to whatever step is current by now, and the comparator tells the
                // screen how to order them.
                mCarInfoFragment.swapData(items, comparator);
            }
        };
    }

    private void nextCarStep(String choice) {
        sendEvent(Categories.CAR_INFO, Actions.SELECT, choice);
        // Called after the choice is stored and before the next list is requested, so the step
        // already points at the list that is coming. For example, picking a make moves the step
        // from 0 to 1, and the models answer follows.
        mProcess.setCurrentStep(mProcess.getCurrentStep() + 1);
    }

    @Override
    public ProcessStep getCurrentProcess() {
        return mProcess;
    }

    @Override
    public void onCarInfoReady() {
        // Restarting the car screen resets the step to the makes list.
        mProcess.setCurrentStep(0);
        mClient.getMakes(carList(BY_VALUE));
    }

    @Override
    public void onMakeSelected(String make) {
        mSeller.setMake(make);
        nextCarStep(make);
        mClient.getModels(make, carList(BY_VALUE));
    }

    @Override
    public void onModelSelected(String model) {
        mSeller.setModel(model);
        nextCarStep(model);
        // Years depend on both make and model, so the stored make is sent along with the new
        // model.
        mClient.getYears(mSeller.getMake(), model, carList(BY_VALUE));
    }

    @Override
    public void onYearSelected(String year) {
        mSeller.setYear(year);
        nextCarStep(year);
        // Versions need make, model and year, and all three are read back from the lead.
        mClient.getVersions(mSeller.getMake(), mSeller.getModel(), year, carList(BY_VALUE));
    }

    @Override
    public void onVersionSelected(String version, String displayName) {
        mSeller.setVersion(version);
        // The analytics label is the display name, while the lead keeps the version value used by
        // the quote call.
        nextCarStep(displayName);
        // The km list is the same for every car, so no car data is sent.
        mClient.getKms(carList(BY_AMOUNT));
    }

    @Override
    public void onKmSelected(int km) {
        mSeller.setKm(km);
        nextCarStep(String.valueOf(km));
        // The armored question follows the last car step, and its answer arrives in
        // onCarArmoredResponse.
        new ArmoredCarDialogFragment().show(getSupportFragmentManager(), "armored");
    }

    @Override
    public void onCarArmoredResponse(boolean isArmored) {
        mSeller.setArmored(isArmored);
        // A new quotation screen each time. The quote is fetched once that screen reports
        // onQuotationReady.
        mQuotationFragment = QuotationFragment_.builder().build();
        show(mQuotationFragment);
    }

    // Quotation

    @Override
    public void onQuotationReady() {
        mClient.getQuote(mSeller.getVersion(), mSeller.getYear(), mSeller.getKm(), new MessageOnError<Quote>(container()) {
            @Override
            public void onResult(Quote quote) {
                // The three prices are passed on unchanged, including -1 when there is no price
                // information.
                mQuotationFragment.setPrices(quote.getMin(), quote.getMax(), quote.getFipe());
            }
        });
    }

    @Override
    public void onOpenTermsLink() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url))));
    }

    @Override
    public void onTermsAccepted() {
        sendEvent(Categories.QUOTE, Actions.CLICK, "");
        // Marks the quotation step as done before the contact screen replaces it.
        mQuotationFragment.onProcessCompleted();
        mUserInfoFragment = UserInfoFragment_.builder().build();
        show(mUserInfoFragment);
    }

    // Contact

    @Override
    public void onUserInfoReady() {
        // A stored name means the contact step was sent before and the user came back, so the form
        // is prefilled from the lead.
        if (mSeller.getName() != null) {
            mUserInfoFragment.setValues(mSeller.getName(), mSeller.getEmail(), mSeller.getPhone());
        }
    }

    @Override
    public void onUserInfoSent(String name, String email, String phone) {
        sendEvent(Categories.USER_INFO, Actions.INPUT, "");
        mSeller.setName(name);
        mSeller.setEmail(email);
        mSeller.setPhone(phone);
        mClient.sendLead(mSeller, new MessageOnError<Seller>(container()) {
            @Override
            public void onResult(Seller lead) {
                // The backend id is kept on the lead because booking and payment send it.
                mSeller.setId(lead.getId());
                mUserInfoFragment.onProcessCompleted();
                // Asks where the inspection happens. The answer arrives in
                // onInspectionAtHomeResponse, and dismissing the dialog arrives in
                // onDismissInspectionAtHome.
                new HomeInspectionDialogFragment().show(getSupportFragmentManager(), "place");
            }

            @Override
            public void onError(String message) {
                // Shows the message through the base class, then ends the sending state just as
                // success does.
                super.onError(message);
                mUserInfoFragment.onProcessCompleted();
            }
        });
    }

    @Override
    public void onInspectionAtHomeResponse(boolean isAtHome) {
        sendEvent(Categories.SCHEDULE, Actions.SELECT, isAtHome ? "home" : "venue");
        if (isAtHome) {
            mHomeInspectionFragment = HomeInspectionFragment_.builder().build();
            show(mHomeInspectionFragment);
        } else {
            mScheduleLocationFragment = ScheduleLocationFragment_.builder().build();
            show(mScheduleLocationFragment);
        }
    }

    @Override
    public void onDismissInspectionAtHome() {
        // The seller stays on the contact step and may send it again.
    }

    // Venue and slot

    @Override
    public void onScheduleReady() {
        // Loading is set before the request and cleared once the venue list has been handed over.
        mScheduleLocationFragment.setLoading(true);
        mClient.getVenues(new MessageOnError<List<VenuesResponse>>(container()) {
            @Override
            public void onResult(List<VenuesResponse> venues) {
                mScheduleLocationFragment.setShops(venues);
                mScheduleLocationFragment.setLoading(false);
            }
        });
    }

    @Override
    public void onVenueSelected(VenuesResponse venue) {
        sendEvent(Categories.SCHEDULE, Actions.SELECT, venue.getOfficialName());
        mVenue = venue;
        Calendar calendar = Calendar.getInstance();
        // The picker spans today to today plus 6 days, by day of month. For example, on the 28th
        // of a 30-day month minDay is 28 and maxDay is 4, because add rolls over into the next
        // month.
        final int minDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar last = (Calendar) calendar.clone();
        last.add(Calendar.DAY_OF_MONTH, SLOT_DAYS - 1);
        final int maxDay = last.get(Calendar.DAY_OF_MONTH);

        // The current time and the venue's weekly schedules give the date ranges sent with the
        // slot request.
        mClient.getSlots(venue.getId(), Utils.getSlotDates(calendar, SLOT_DAYS, venue.getSchedules()),
                new MessageOnError<HashMap<String, LinkedList<Slot>>>(container()) {
                    @Override
                    public void onResult(HashMap<String, LinkedList<Slot>> slots) {
                        // The slot screen is created only when slots arrive, together with the day
                        // range it covers.
                        show(ScheduleSlotFragment_.builder().slots(slots).minDay(minDay).maxDay(maxDay).build());
                    }
                });
    }

    @Override
    public void onSlotSelected(Slot slot, boolean isAtHome) {
        // Kept so that a later retry with replace books this same slot.
        mSlot = slot;
        // The first attempt never replaces. If the seller already has a booking, the backend
        // answers false and the duplicate dialog can retry with replace.
        book(false);
    }

    @Override
    public void onReplaceAppointment() {
        book(true);
    }

    private void book(boolean replace) {
        mClient.book(mSeller.getId(), mSlot, replace, new MessageOnError<Boolean>(container()) {
            @Override
            public void onResult(Boolean booked) {
                // Unboxing is safe because the client never passes null to onResult.
                if (booked) {
                    showSummary(false);
                } else {
                    new DuplicatedAppointmentDialogFragment().show(getSupportFragmentManager(), "duplicated");
                }
            }
        });
    }

    // At home

    @Override
    public void onGetAddressInfo(String cep) {
        mClient.getAddress(cep, new MessageOnError<ZipCodeInfo>(container()) {
            @Override
            public void onResult(ZipCodeInfo info) {
                mHomeInspectionFragment.setAddressInfo(info);
            }

            @Override
            public void onError(String message) {
                // Any failure, network errors included, is shown as the zipcode-not-found text
                // instead of the raw message.
                super.onError(getString(R.string.zipcode_not_found));
            }
        });
    }

    @Override
    public void onSubmitPayment(final HomeInfo homeInfo) {
        // Payment comes first, and the home slot is booked only after the billing answer says it
        // is paid.
        mClient.pay(mSeller.getId(), homeInfo, new MessageOnError<Boolean>(container()) {
            @Override
            public void onResult(Boolean paid) {
                if (!paid) {
                    // A false answer stops here with its own message, and nothing is stored.
                    Snackbar.make(container(), R.string.payment_not_done, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The paid flag is saved before booking, so it stays set even if bookAtHome then
                // fails.
                Preferences.getInstance().setPaymentDone(true);
                mClient.bookAtHome(mSeller.getId(), homeInfo, new MessageOnError<Slot>(container()) {
                    @Override
                    public void onResult(Slot slot) {
                        // The home venue is built from the typed address, and the slot is the one
                        // the home booking returned.
                        mVenue = VenuesResponse.atHome(homeInfo);
                        mSlot = slot;
                        showSummary(true);
                    }
                });
            }
        });
    }

    private void showSummary(boolean isAtHome) {
        // The label is "home" or the venue's official name. Both callers set mVenue before getting
        // here.
        sendEvent(Categories.FINISH, Actions.CLICK, isAtHome ? "home" : mVenue.getOfficialName());
        show(SummaryFragment_.builder().venue(mVenue).seller(mSeller).isAtHome(isAtHome).slot(mSlot).build());
    }
}
