/*
 * Drives the intro screen in Robolectric and checks three things. The pager holds four pages.
 * Jumping to index 2 shows that page's title and moves the active indicator onto the third dot
 * while the first turns inactive. The start button launches the sale screen.
 */
package com.garladex.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.garladex.seller.ui.activity.IntroActivity;
import com.garladex.seller.ui.activity.SaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends BackendTestBase {

    private static int resId(Drawable drawable) {
        // Robolectric records which drawable resource a Drawable was inflated from, so the dots
        // are compared by resource id rather than by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void introPagesFollowTheDotsAndStartTheSale() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.a_intro_vp);
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.a_intro_ll_indicators);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(2, false);
        // Idling the main looper runs the work posted by the page change before the title and dots
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(findText(pager, activity.getString(R.string.intro_title2)));
        assertEquals(R.drawable.a_intro_page_indicator_active, resId(dots.getChildAt(2).getBackground()));
        assertEquals(R.drawable.a_intro_page_indicator_inactive, resId(dots.getChildAt(0).getBackground()));

        activity.findViewById(R.id.a_intro_tv_start).performClick();
        // Pops the next intent the activity started; nothing is actually launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleActivity.class.getName(), next.getComponent().getClassName());
    }
}
