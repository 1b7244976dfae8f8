/*
 * Runs the seller's sale flow end to end in SaleActivity against the backend provided by
 * BackendTestBase. Each test gets a fresh activity and tears it down afterwards. The walkTo
 * helpers form a chain, each one calling the previous: car choice, armored question, quotation,
 * contact, place dialog, venue list, slot picker and summary. A test can therefore start at any
 * screen. Since screens, lists and messages appear only once their data has arrived, the helpers
 * pass conditions to waitFor before reading views, and they re-read the current fragment on every
 * check.
 */
package com.garladex.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.seller.data.models.TextItem;
import com.garladex.seller.ui.activity.SaleActivity;
import com.garladex.seller.ui.adapter.itemview.SlotsAdapterItemView;
import com.garladex.seller.ui.fragment.CarInfoFragment;
import com.garladex.seller.ui.fragment.HomeInspectionFragment;
import com.garladex.seller.ui.fragment.QuotationFragment;
import com.garladex.seller.ui.fragment.ScheduleLocationFragment;
import com.garladex.seller.ui.fragment.ScheduleSlotFragment;
import com.garladex.seller.ui.fragment.SummaryFragment;
import com.garladex.seller.ui.fragment.UserInfoFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SaleFlowTest extends BackendTestBase {

    /**
     * Kept so close can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<SaleActivity> controller;
    private SaleActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its first screen is in
        // place when a test begins.
        controller = Robolectric.buildActivity(SaleActivity.class).setup();
        activity = controller.get();
    }

    /** Ends the activity, so its last message leaves the process-wide snackbar queue before the next test. */
    @After
    public void close() {
        controller.pause().stop().destroy();
        // Idling after destroy runs anything the teardown posted while still inside this test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        // The fragment in the sale container is the screen on show. It is null until one has been
        // added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.a_sale_fl_container);
    }

    private void waitForScreen(final Class<? extends Fragment> screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The instance check alone is not enough: a fragment can be attached before its
                // view exists, and later helpers look views up through the activity.
                return screen.isInstance(current()) && current().getView() != null;
            }
        });
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after the click lets handlers that post to the main looper finish before the
        // caller looks at the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void clickInDialog(String tag, int id) throws Exception {
        // The view is looked up in the dialog's own window, because activity.findViewById searches
        // only the activity window.
        waitFor(dialogShown(tag));
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Callable<Boolean> dialogShown(final String tag) {
        return new Callable<Boolean>() {
            public Boolean call() {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
                // Requiring resumed rather than merely added means the dialog window and its views
                // exist before they are read.
                return dialog != null && dialog.isResumed();
            }
        };
    }

    private void assertMessage(int message) throws Exception {
        assertMessage(activity.getString(message));
    }

    private void assertMessage(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Searches the whole decor view, so a message shown anywhere in the activity
                // window counts.
                return findText(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<String> rows(int listId) {
        RecyclerView list = (RecyclerView) view(listId);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so rows the RecyclerView has not bound are missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text_iv_tv_text)).getText().toString());
        }
        return texts;
    }

    /** Waits for the car list to show the given rows, then taps the one named choice. */
    private void pickCar(final String choice) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.f_car_info_rv_items).contains(choice);
            }
        });
        RecyclerView list = (RecyclerView) view(R.id.f_car_info_rv_items);
        // The child index matches the list index because rows reads the children in order. No idle
        // follows the click; the next waitFor covers the wait for the next list.
        list.getChildAt(rows(R.id.f_car_info_rv_items).indexOf(choice)).findViewById(R.id.text_itemview_ll_container).performClick();
    }

    private void walkToArmoredQuestion(String model, String year, String version) throws Exception {
        // Every walk uses the same make and the lowest mileage, and ends once the armored dialog
        // is up.
        pickCar("VOLKSWAGEN");
        pickCar(model);
        pickCar(year);
        pickCar(version);
        pickCar("ATÉ 20.000 KM");
        waitFor(dialogShown("armored"));
    }

    private void walkToQuotation(String model, String year, String version) throws Exception {
        walkToArmoredQuestion(model, year, version);
        clickInDialog("armored", R.id.df_car_armored_tv_submit);
        waitForScreen(QuotationFragment.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Either outcome counts as loaded, because a version without a price shows the
                // error text instead of a minimum price.
                return text(R.id.f_quotation_tv_price_min).length() > 0
                        || view(R.id.f_quotation_tv_error).getVisibility() == View.VISIBLE;
            }
        });
    }

    private void walkToPlaceDialog() throws Exception {
        walkToQuotation("GOL", "2018", "GOL 1.0 MPI");
        ((CheckBox) view(R.id.f_quotation_cb_terms)).setChecked(true);
        click(R.id.f_quotation_tv_send);
        waitForScreen(UserInfoFragment.class);
        type(R.id.f_user_info_et_name, "João");
        type(R.id.f_user_info_et_email, "joao@example.com");
        // An 11-digit phone and a full email pass the checks that contactIsCheckedThenSentAsALead
        // exercises.
        type(R.id.f_user_info_et_phone, "11987654321");
        click(R.id.f_user_info_tv_send);
        waitFor(dialogShown("place"));
    }

    private void walkToSlots() throws Exception {
        walkToPlaceDialog();
        // This option of the place dialog leads to venue scheduling; df_is_home_tv_home leads to
        // home inspection instead.
        clickInDialog("place", R.id.df_is_home_tv_ic);
        waitForScreen(ScheduleLocationFragment.class);
        waitForVenueRows();
    }

    private void waitForVenueRows() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly three rows are expected, the same number of venues the map test counts
                // as markers.
                return ((RecyclerView) view(R.id.f_schedule_location_rv_shops)).getChildCount() == 3;
            }
        });
    }

    private void walkToSlotPicker() throws Exception {
        walkToSlots();
        // One arrow tap is enough to have a venue chosen. Without it, select_venue only shows the
        // "choose a place" message.
        click(R.id.f_schedule_location_rl_arrow_right);
        click(R.id.f_schedule_location_tv_select_venue);
        waitForScreen(ScheduleSlotFragment.class);
    }

    private void walkToSummary() throws Exception {
        walkToSlotPicker();
        // This is the first enabled square that still has places. The click on submit that follows
        // does the idling for both taps.
        square(true, 0).performClick();
        click(R.id.w_slot_picker_tv_submit);
        waitForScreen(SummaryFragment.class);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void typeKnownZip() throws Exception {
        type(R.id.f_home_inspection_et_cep, "01310100");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(R.id.f_home_inspection_et_address).equals("Avenida Paulista");
            }
        });
    }

    /** The day squares of the slot rows, each with its tag (slot and whether it can be picked). */
    private List<View> squares() {
        RecyclerView rows = (RecyclerView) view(R.id.w_slot_picker_rv_items);
        List<View> squares = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup container = (ViewGroup) rows.getChildAt(i).findViewById(R.id.slots_itv_ll_container);
            // Children 1 to 7 of each row container are taken as the day squares; child 0 is
            // skipped.
            for (int day = 1; day <= 7; day++) {
                squares.add(container.getChildAt(day));
            }
        }
        return squares;
    }

    private View square(boolean enabled, int skip) {
        for (View square : squares()) {
            SlotsAdapterItemView.InnerSlot slot = (SlotsAdapterItemView.InnerSlot) square.getTag(R.id.slot_tag);
            // skip is decremented only when the earlier conditions hold, because of short-circuit
            // evaluation, so it counts matching squares alone. For example, square(true, 2)
            // returns the third enabled square with slots above zero. The method returns null when
            // fewer match.
            if (slot.isEnabled() == enabled && (!enabled || slot.getSlot().getSlots() > 0) && skip-- == 0) {
                return square;
            }
        }
        return null;
    }

    @Test
    public void carIsPickedStepByStepFromTheBackend() throws Exception {
        pickCar("VOLKSWAGEN");
        // One pick puts the process at step 1; after make, model, year and version it reports step
        // 4.
        assertEquals(1, activity.getCurrentProcess().getCurrentStep());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.f_car_info_rv_items).contains("POLO");
            }
        });
        // This checks both content and order, and also relies on both rows being laid out, since
        // rows reads only children.
        assertEquals(java.util.Arrays.asList("GOL", "POLO"), rows(R.id.f_car_info_rv_items));
        pickCar("GOL");
        pickCar("2019");
        pickCar("GOL 1.0 MPI");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.f_car_info_rv_items).contains("ATÉ 150.000 KM");
            }
        });
        assertEquals(4, activity.getCurrentProcess().getCurrentStep());
        // Mileage options come lowest first.
        assertEquals("ATÉ 20.000 KM", rows(R.id.f_car_info_rv_items).get(0));
        pickCar("ATÉ 20.000 KM");
        waitFor(dialogShown("armored"));
    }

    @Test
    public void backFromTheQuotationLetsTheSellerPickACarAgain() throws Exception {
        walkToQuotation("GOL", "2018", "GOL 1.0 MPI");
        // Going back from the quotation must let the make be picked again and the model list
        // refill.
        activity.onBackPressed();
        waitForScreen(CarInfoFragment.class);
        pickCar("VOLKSWAGEN");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(R.id.f_car_info_rv_items).contains("POLO");
            }
        });
    }

    @Test
    public void armoredQuestionNeedsAnAnswer() throws Exception {
        walkToArmoredQuestion("GOL", "2018", "GOL 1.0 MPI");
        android.app.Dialog dialog = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("armored")).getDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full back press, down then up, is sent straight to the dialog. The dialog must still
        // be resumed afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialogShown("armored").call());
    }

    @Test
    public void armoredAnswerIsKeptWithTheSale() throws Exception {
        walkToSummary();
        // The armored answer travels to the summary in the fragment's "seller" argument.
        assertTrue(((com.garladex.seller.data.models.Seller) current().getArguments().getSerializable("seller")).isArmored());
    }

    @Test
    public void quotationShowsPricesAndNeedsTheTerms() throws Exception {
        walkToQuotation("GOL", "2018", "GOL 1.0 MPI");
        assertEquals("R$ 38,0 mil", ((TextView) view(R.id.f_quotation_tv_price_fipe)).getText().toString());
        String min = ((TextView) view(R.id.f_quotation_tv_price_min)).getText().toString();
        // Keeps digits and the decimal comma, then swaps in a dot. For example, "R$ 34,2 mil"
        // becomes "34,2" and then 34.2.
        float minPrice = Float.parseFloat(min.replaceAll("[^0-9,]", "").replace(',', '.'));
        String dealers = ((TextView) view(R.id.f_quotation_tv_price_dealers)).getText().toString();
        // The dealer price is expected to be 90% of the minimum. The tolerance allows for both
        // displayed values being rounded to one decimal: a minimum of 34.2 gives 30.78, which
        // displays as 30.8, still within 0.11.
        assertEquals(minPrice * 0.9f, Float.parseFloat(dealers.replaceAll("[^0-9,]", "").replace(',', '.')), 0.11f);

        click(R.id.f_quotation_tv_send);
        assertMessage(R.string.quotation_terms_not_accepted);
        assertTrue(current() instanceof QuotationFragment);

        TextView terms = (TextView) view(R.id.f_quotation_tv_accept_terms);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.terms_url), link.getDataString());

        ((CheckBox) view(R.id.f_quotation_cb_terms)).setChecked(true);
        click(R.id.f_quotation_tv_send);
        waitForScreen(UserInfoFragment.class);
    }

    @Test
    public void quotationWithoutPriceShowsTheNoInfoText() throws Exception {
        walkToQuotation("POLO", "2020", "POLO 200 TSI HIGHLINE");
        assertEquals(View.VISIBLE, view(R.id.f_quotation_tv_error).getVisibility());
        // For a version without a price, the whole price block is GONE, not merely emptied.
        assertEquals(View.GONE, view(R.id.f_quotation_ll_price_container).getVisibility());
    }

    @Test
    public void contactIsCheckedThenSentAsALead() throws Exception {
        walkToQuotation("GOL", "2018", "GOL 1.0 MPI");
        ((CheckBox) view(R.id.f_quotation_cb_terms)).setChecked(true);
        click(R.id.f_quotation_tv_send);
        waitForScreen(UserInfoFragment.class);

        click(R.id.f_user_info_tv_send);
        // With all fields empty, the empty-field message comes first.
        assertMessage(R.string.user_info_empty_field);
        type(R.id.f_user_info_et_name, "João");
        type(R.id.f_user_info_et_email, "joao@");
        type(R.id.f_user_info_et_phone, "1198765432");
        click(R.id.f_user_info_tv_send);
        // With both email and phone invalid, the phone message is shown, so phone is checked
        // before email. A 10-digit number is rejected.
        assertMessage(R.string.user_info_invalid_phone);
        type(R.id.f_user_info_et_phone, "11987654321");
        // The 11 digits come back masked as the area code in parentheses, then a five-digit and a
        // four-digit block.
        assertEquals("(11) 98765-4321", ((EditText) view(R.id.f_user_info_et_phone)).getText().toString());
        click(R.id.f_user_info_tv_send);
        assertMessage(R.string.user_info_invalid_email);
        type(R.id.f_user_info_et_email, "joao@example.com");
        click(R.id.f_user_info_tv_send);
        waitFor(dialogShown("place"));
    }

    @Test
    public void tapOutsideThePlaceDialogKeepsTheContactStep() throws Exception {
        walkToPlaceDialog();
        // Tapping the dialog's outer container dismisses it and leaves the contact screen in
        // place. Sending again reopens the dialog.
        clickInDialog("place", R.id.df_is_home_inspection_rl_container);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("place"));
        assertTrue(current() instanceof UserInfoFragment);
        click(R.id.f_user_info_tv_send);
        clickInDialog("place", R.id.df_is_home_tv_home);
        waitForScreen(HomeInspectionFragment.class);
    }

    @Test
    public void venueIsPickedOnTheListAndTheMap() throws Exception {
        walkToSlots();
        click(R.id.f_schedule_location_tv_select_venue);
        // The message is checked as a literal string rather than through a resource id.
        assertMessage("Você deve escolher um local");

        click(R.id.f_schedule_location_rl_arrow_right);
        click(R.id.f_schedule_location_rl_arrow_right);
        // The one-element array carries the map out of the anonymous callback. Idling before
        // reading it lets a posted callback run; otherwise map[0] would still be null.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) view(R.id.f_schedule_location_map_view)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(new LatLng(-23.6003, -46.6672), map[0].getCameraTarget());
        assertEquals(3, map[0].getMarkers().size());

        ((RecyclerView) view(R.id.f_schedule_location_rv_shops)).getChildAt(0).findViewById(R.id.schedule_item_ll_container).performClick();
        assertEquals("Av. Paulista, 1000 - Bela Vista", ((TextView) view(R.id.f_schedule_location_tv_address)).getText().toString());
        click(R.id.f_schedule_location_tv_select_venue);
        waitForScreen(ScheduleSlotFragment.class);
    }

    @Test
    public void backToTheVenueListSelectsVenuesAgain() throws Exception {
        walkToSlotPicker();
        activity.onBackPressed();
        waitForScreen(ScheduleLocationFragment.class);
        // The list is waited for again after going back, because the location screen is shown
        // anew.
        waitForVenueRows();
        click(R.id.f_schedule_location_rl_arrow_right);
        click(R.id.f_schedule_location_tv_select_venue);
        waitForScreen(ScheduleSlotFragment.class);
    }

    @Test
    public void slotRowsAreInTimeOrderAndADuplicateBookingCanReplaceTheFirst() throws Exception {
        walkToSlotPicker();
        RecyclerView rows = (RecyclerView) view(R.id.w_slot_picker_rv_items);
        int previous = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            String time = ((TextView) rows.getChildAt(i).findViewById(R.id.slots_itv_tv_time)).getText().toString();
            int start = Integer.parseInt(time.split(":")[0]);
            // Start hours must rise strictly, so two rows starting in the same hour would fail.
            assertTrue(time, start > previous);
            previous = start;
        }

        square(false, 0).performClick();
        assertMessage(R.string.disabled_slot_click);
        View first = square(true, 0);
        View second = square(true, 1);
        first.performClick();
        second.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A second pick deselects the first, so only one slot is held at a time.
        assertFalse(((SlotsAdapterItemView.InnerSlot) first.getTag(R.id.slot_tag)).getSlot().isSelected());
        assertTrue(((SlotsAdapterItemView.InnerSlot) second.getTag(R.id.slot_tag)).getSlot().isSelected());
        click(R.id.w_slot_picker_tv_submit);
        waitForScreen(SummaryFragment.class);

        activity.onBackPressed();
        waitForScreen(ScheduleSlotFragment.class);
        // The first submit already booked a slot, so submitting another one raises the
        // "duplicated" dialog. Cancel keeps the slot screen; submit replaces the booking and moves
        // on.
        square(true, 2).performClick();
        click(R.id.w_slot_picker_tv_submit);
        clickInDialog("duplicated", R.id.df_duplicated_appointment_tv_cancel);
        assertTrue(current() instanceof ScheduleSlotFragment);
        click(R.id.w_slot_picker_tv_submit);
        clickInDialog("duplicated", R.id.df_duplicated_appointment_tv_submit);
        waitForScreen(SummaryFragment.class);
    }

    @Test
    public void homeInspectionLooksUpTheAddressAndWaitsForPayment() throws Exception {
        walkToPlaceDialog();
        clickInDialog("place", R.id.df_is_home_tv_home);
        waitForScreen(HomeInspectionFragment.class);
        click(R.id.f_home_inspection_bt_ok);
        // Tapping OK on the empty form shows the fill-all-fields message.
        assertMessage(R.string.fill_all_fields_error);

        type(R.id.f_home_inspection_et_cep, "99999999");
        assertMessage(R.string.zipcode_not_found);
        typeKnownZip();
        // A found CEP is shown with a hyphen after five digits and fills the complement too.
        assertEquals("01310-100", text(R.id.f_home_inspection_et_cep));
        assertEquals("de 612 a 1510 - lado par", text(R.id.f_home_inspection_et_complement));
        type(R.id.f_home_inspection_et_number, "1000");
        // The number field is filled first, so a seven-digit CEP is the only fault left.
        type(R.id.f_home_inspection_et_cep, "0131010");
        click(R.id.f_home_inspection_bt_ok);
        assertMessage(R.string.invalid_zipcode_error);

        typeKnownZip();
        click(R.id.f_home_inspection_bt_ok);
        // With every field valid, the home booking still waits for payment and the screen stays.
        assertMessage(R.string.payment_not_done);
        assertTrue(current() instanceof HomeInspectionFragment);

        // Marks the lead id "lead-1" as paid, after which the same OK tap goes on to the summary.
        backend.markPaid("lead-1");
        click(R.id.f_home_inspection_bt_ok);
        waitForScreen(SummaryFragment.class);
        assertEquals("Avenida Paulista, 1000", text(R.id.f_summary_tv_address));
        // A home booking shows its time as a range in parentheses, while a venue booking shows a
        // single start time.
        assertTrue(text(R.id.f_summary_tv_date), text(R.id.f_summary_tv_date).matches(".+, \\d+ de .+, às \\(\\d\\d:\\d\\dh - \\d\\d:\\d\\dh\\)"));
        click(R.id.f_summary_ll_address);
        // For a home booking, tapping the address opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void summaryShowsTheBookingAndOpensTheVenueOnAMap() throws Exception {
        walkToSummary();
        assertEquals("João, sua avaliação está agendada!", text(R.id.f_summary_tv_name));
        assertEquals("Enviamos os detalhes para joao@example.com", text(R.id.f_summary_tv_email));
        assertEquals("Av. Paulista, 1000 - Bela Vista", text(R.id.f_summary_tv_address));
        assertTrue(text(R.id.f_summary_tv_date), text(R.id.f_summary_tv_date).matches("[^,]+, \\d+ de [a-zç]+, às \\d\\d:\\d\\dh"));
        click(R.id.f_summary_ll_address);
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The venue address opens a geo: URI with the coordinates written to six decimals and a
        // query after them.
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:-23.561400,-46.655900?q="));
    }

    @Test
    public void analyticsGetsScreenHitsAndStepEvents() throws Exception {
        walkToSummary();
        List<String> events = new ArrayList<>();
        List<String> screens = new ArrayList<>();
        for (java.util.Map<String, String> hit : Seller.getInstance().getDefaultTracker().getSentHits()) {
            // Event hits give their category from "&ec"; every other hit is counted as a screen
            // and gives "&cd".
            if ("event".equals(hit.get("&t"))) {
                events.add(hit.get("&ec"));
            } else {
                screens.add(hit.get("&cd"));
            }
        }
        // containsAll is used, so the order of hits and any extra hits do not matter. The screen
        // names are the class names ending in an underscore.
        assertTrue(events.containsAll(java.util.Arrays.asList("BRANDS", "QUOTE", "USER INFO", "SCHEDULE LOCATION", "FINISH")));
        assertTrue(screens.containsAll(java.util.Arrays.asList(
                "com.garladex.seller.ui.fragment.CarInfoFragment_", "com.garladex.seller.ui.fragment.SummaryFragment_")));
    }
}
