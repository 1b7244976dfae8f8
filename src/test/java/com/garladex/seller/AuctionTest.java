/*
 * Robolectric tests that start AuctionActivity with auction ids answered by the backend
 * BackendTestBase starts, covering the ongoing-auction panel, the photo slider and viewer, the
 * 30-second refresh, activity recreation and the inspection report tabs. start sets up each
 * activity, records its controller in mStarted and waits until the inspection detail list exists.
 * stopActivities pauses and stops every recorded controller after each test. The w360dp-h1600dp
 * qualifier gives a tall screen, so the rows that the tests reach with getChildAt are laid out.
 */
package com.garladex.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.seller.ui.activity.AuctionActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** AuctionActivity started with an auction id, against the backend stand-in. */
@Config(qualifiers = "w360dp-h1600dp")
public class AuctionTest extends BackendTestBase {

    private final List<ActivityController<AuctionActivity>> mStarted = new ArrayList<>();

    private AuctionActivity start(String auctionId) throws Exception {
        // The application instance serves as the Intent's context; the auction id travels as the
        // EXTRA_AUCTION_ID extra.
        Intent intent = new Intent(Seller.getInstance(), AuctionActivity.class).putExtra(AuctionActivity.EXTRA_AUCTION_ID, auctionId);
        mStarted.add(Robolectric.buildActivity(AuctionActivity.class, intent).setup());
        final AuctionActivity activity = mStarted.get(mStarted.size() - 1).get();
        // Even after setup, the list view may not exist yet; waitFor keeps running the main looper
        // until it does and fails after 10 s.
        waitFor(() -> activity.findViewById(R.id.f_car_inspection_detail_rv_passed) != null);
        return activity;
    }

    /** Stops the photo timers, so their ticks do not reach later tests. */
    @After
    public void stopActivities() {
        for (ActivityController<AuctionActivity> controller : mStarted) {
            // Only pause and stop are applied here; controllers are not destroyed in this method.
            controller.pause().stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T v(Activity activity, int id) {
        // The unchecked cast means a mismatched target type fails with ClassCastException at the
        // caller's assignment.
        return (T) activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment viewer(AuctionActivity activity) {
        // Idling first lets pending fragment transactions run, so the tag lookup shows whether the
        // viewer is currently added; null means no viewer.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pictures");
    }

    @Test
    public void followsTheAuctionAndRefreshesBothScreens() throws Exception {
        final AuctionActivity a = start("1001");
        assertEquals("Volkswagen Gol 2018", text(a, R.id.f_inspection_details_ongoing_tv_make));
        // The regex accepts 24:00 through 24:59, that is, about 24 minutes left at the first
        // render.
        assertTrue(text(a, R.id.f_inspection_details_ongoing_tv_remaining_time).matches("24:[0-5]\\d"));
        assertEquals(3, ((LineChart) v(a, R.id.f_inspection_details_ongoing_chart)).getData().getEntryCount());
        assertEquals("3", text(a, R.id.f_inspection_details_ongoing_tv_bids_amount));
        assertEquals("2", text(a, R.id.f_inspection_details_ongoing_tv_lojas_made_bids));
        assertEquals("40", text(a, R.id.f_inspection_details_ongoing_tv_lojas_amount));
        assertEquals("12", text(a, R.id.f_inspection_details_ongoing_tv_lojas_online));
        assertEquals("100%", text(a, R.id.f_inspection_details_ongoing_tv_inspection_percent));
        assertEquals(View.VISIBLE, v(a, R.id.f_inspection_details_ongoing_iv_inspection_done).getVisibility());
        assertEquals(View.GONE, v(a, R.id.f_inspection_details_ongoing_ll_progress).getVisibility());

        // No looper turn between taps, so the photo auto-advance cannot move the pager meanwhile.
        ViewPager slider = v(a, R.id.f_inspection_details_ongoing_vp);
        // Trace with three photos: from photo 0, two left taps stay at 0 (left does not wrap); two
        // right taps reach 2; one more right tap wraps back to 0.
        View left = v(a, R.id.f_inspection_details_ongoing_ll_arrow_pic_left);
        View right = v(a, R.id.f_inspection_details_ongoing_ll_arrow_pic_right);
        left.performClick();
        left.performClick();
        assertEquals(0, slider.getCurrentItem());
        right.performClick();
        right.performClick();
        assertEquals(2, slider.getCurrentItem());
        right.performClick();
        assertEquals(0, slider.getCurrentItem());

        // After the first fetch has landed, 30 s later a new fetch replaces the inspection detail
        // lists, and the countdown goes on to the same end time.
        Thread.sleep(200);
        // The adapter instance is captured so that a refresh can be detected when the list gets a
        // new adapter object.
        final RecyclerView passed = v(a, R.id.f_car_inspection_detail_rv_passed);
        final Object before = passed.getAdapter();
        // On the paused looper this moves the clock 30 s forward, which fires the refresh; waitFor
        // then accepts 24:20 through 24:39 as the countdown toward the same end time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> passed.getAdapter() != before
                && text(a, R.id.f_inspection_details_ongoing_tv_remaining_time).matches("24:[23]\\d"));

        // Auction 1002 is still being inspected, so it shows the reverse of 1001: 40 %, the
        // progress bar visible and the done icon hidden.
        AuctionActivity inInspection = start("1002");
        assertEquals("40%", text(inInspection, R.id.f_inspection_details_ongoing_tv_inspection_percent));
        assertEquals(View.VISIBLE, v(inInspection, R.id.f_inspection_details_ongoing_ll_progress).getVisibility());
        assertEquals(View.GONE, v(inInspection, R.id.f_inspection_details_ongoing_iv_inspection_done).getVisibility());
    }

    @Test
    public void timeOverIsAnnouncedAndNoPhotosShowNoArrows() throws Exception {
        final AuctionActivity over = start("1003");
        // findText checks the whole window for a shown view with the auction_finished text; the
        // countdown then stays at 00:00.
        waitFor(() -> findText(over.getWindow().getDecorView(), over.getString(R.string.auction_finished)) != null);
        assertEquals("00:00", text(over, R.id.f_inspection_details_ongoing_tv_remaining_time));

        // 1004 comes without a photo list; the photo timer has ticked once by now.
        AuctionActivity bare = start("1004");
        assertEquals(View.GONE, v(bare, R.id.f_inspection_details_ongoing_iv_arrow_pic_left).getVisibility());
        assertEquals(View.GONE, v(bare, R.id.f_inspection_details_ongoing_iv_arrow_pic_right).getVisibility());
        // With no photos, tapping the arrow area or the pager must not open the viewer, so
        // viewer() returns null.
        v(bare, R.id.f_inspection_details_ongoing_ll_arrow_pic_right).performClick();
        v(bare, R.id.f_inspection_details_ongoing_vp).performClick();
        assertNull(viewer(bare));
    }

    @Test
    public void leavingTheAuctionEndsItsRefresh() throws Exception {
        start("1001");
        // The controller is removed before destroy so stopActivities does not touch it again; the
        // test then passes if idling 30 s and the later looper run after destruction throw
        // nothing.
        mStarted.remove(0).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecreatedAuctionTakesTheRefreshOnItsRestoredScreens() throws Exception {
        start("1001");
        // recreate destroys the activity and builds a new one from its saved state, and get() then
        // returns the new instance.
        mStarted.get(0).recreate();
        AuctionActivity again = mStarted.get(0).get();
        assertEquals("Volkswagen Gol 2018", text(again, R.id.f_inspection_details_ongoing_tv_make));
        final RecyclerView passed = v(again, R.id.f_car_inspection_detail_rv_passed);
        final Object before = passed.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The refresh must reach the recreated instance's list, which shows up as a new adapter on
        // it.
        waitFor(() -> passed.getAdapter() != before);
    }

    @Test
    public void inspectionReportTabs() throws Exception {
        AuctionActivity a = start("1001");
        ViewPager pages = v(a, R.id.f_car_inspection_vp);
        // The report has three pages; tapping the OPCIONAIS tab text selects page 1.
        assertEquals(3, pages.getAdapter().getCount());
        findText(v(a, R.id.f_car_inspection_tabs), "OPCIONAIS").performClick();
        assertEquals(1, pages.getCurrentItem());

        RecyclerView summary = v(a, R.id.f_car_inspection_summary_rv);
        // Four summary rows, with the first two found by label and value text inside each row
        // view.
        assertEquals(4, summary.getAdapter().getItemCount());
        assertNotNull(findText(summary.getChildAt(0), "PLACA"));
        assertNotNull(findText(summary.getChildAt(0), "FGT-1A23"));
        assertNotNull(findText(summary.getChildAt(1), "QUILOMETRAGEM"));

        RecyclerView comfort = v(a, R.id.f_car_inspection_optionals_rv_comfort);
        RecyclerView safety = v(a, R.id.f_car_inspection_optionals_rv_safety);
        assertEquals(3, comfort.getAdapter().getItemCount());
        assertEquals(2, safety.getAdapter().getItemCount());
        // Tapping either header shows its own list and hides the other; the two taps check both
        // directions.
        v(a, R.id.f_car_inspection_optionals_tv_safety).performClick();
        assertEquals(View.GONE, comfort.getVisibility());
        assertEquals(View.VISIBLE, safety.getVisibility());
        v(a, R.id.f_car_inspection_optionals_tv_comfort).performClick();
        assertEquals(View.VISIBLE, comfort.getVisibility());
        assertEquals(View.GONE, safety.getVisibility());

        // 11 rows passed, 3 failed: 11 / 14 = 78.6 %.
        assertEquals("79%", text(a, R.id.f_car_inspection_detail_tv_passed_points));
        // The failed count is shown as an absolute number, not as a percentage.
        assertEquals("3", text(a, R.id.f_car_inspection_detail_tv_failed_points));
        RecyclerView passed = v(a, R.id.f_car_inspection_detail_rv_passed);
        // Collapsed, the list has 5 entries; expanding the group at index 1, which shows the count
        // 2, adds its two rows, giving 7.
        assertEquals(5, passed.getAdapter().getItemCount());
        View group = passed.getChildAt(1);
        assertNotNull(findText(group, "Funcionalidades"));
        assertNotNull(findText(group, "2"));
        ImageView icon = (ImageView) group.findViewById(R.id.itv_inspection_detail_group_iv_icon);
        assertEquals(R.drawable.funcionalidades, shadowOf(icon.getDrawable()).getCreatedFromResId());
        group.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, passed.getAdapter().getItemCount());
        // findText returns the label, whose parent is the row; a row without a photo shows the
        // icon, and a row with a photo shows the image instead.
        View plain = (View) findText(passed, "Faróis").getParent();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.itv_inspection_detail_iv_icon).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.itv_inspection_detail_iv_img).getVisibility());
        View photo = ((View) findText(passed, "Painel").getParent()).findViewById(R.id.itv_inspection_detail_iv_img);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        // The viewer opened from a row's image receives only that row's single photo URL.
        String[] shown = viewer(a).getArguments().getStringArray("photos");
        assertEquals(1, shown.length);
        assertTrue(shown[0].endsWith("/photos/gol-painel.png"));
    }

    @Test
    public void sliderTapOpensThePictureViewer() throws Exception {
        AuctionActivity a = start("1001");
        ViewPager slider = v(a, R.id.f_inspection_details_ongoing_vp);
        // Jumping without smooth scroll puts the pager on photo 1; the right-arrow tap then moves
        // it to photo 2.
        slider.setCurrentItem(1, false);
        // An arrow tap also pauses the auto-advance, so the pager stays on photo 2 while it lays out.
        v(a, R.id.f_inspection_details_ongoing_ll_arrow_pic_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < slider.getChildCount(); i++) {
            // Pages are laid out side by side at position × width, so the child whose left edge is
            // 2 × width is page 2, and tapping it opens the viewer at index 2.
            if (slider.getChildAt(i).getLeft() == 2 * slider.getWidth()) {
                slider.getChildAt(i).performClick();
            }
        }
        DialogFragment viewer = viewer(a);
        ViewPager pictures = (ViewPager) viewer.getView().findViewById(R.id.df_picture_viewer_vp);
        // The viewer gets all three photos and opens at index 2; the right arrow wraps it to 0,
        // and close removes it so viewer() returns null.
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(2, pictures.getCurrentItem());
        viewer.getView().findViewById(R.id.df_picture_viewer_iv_arrow_pic_right).performClick();
        assertEquals(0, pictures.getCurrentItem());
        viewer.getView().findViewById(R.id.df_picture_viewer_iv_close).performClick();
        assertNull(viewer(a));
    }
}
