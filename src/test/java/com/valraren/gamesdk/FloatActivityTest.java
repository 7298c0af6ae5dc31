/*
 * Runs FloatActivity, the floating panel, under Robolectric with chosen resource qualifiers, to
 * check its tabs, its back button and how it sizes its window. start applies the qualifiers before
 * building the activity, so DeviceType and the window sizing see the chosen screen size class and
 * orientation. Window sizes are checked as fractions of the display in integer arithmetic. The
 * rotation test shows the activity handles the orientation change itself: it keeps its instance
 * while building a new pager and rebinding the tab strip to it.
 */
package com.valraren.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {

    private static ActivityController<FloatActivity> start(String qualifiers) {
        // Qualifiers are set before the activity is built so its configuration comes from them. A
        // call without a leading '+' replaces earlier qualifiers.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return Robolectric.buildActivity(FloatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloatActivity.class)).setup();
    }

    /**
     * The tab at an index: the indicator's children are the TextViews TabPageIndicator builds, one
     * per page.
     */
    private static TextView tab(FloatActivity activity, int index) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(index);
    }

    /** Asserts the window's size against the given fractions of the display. */
    private static void assertWindow(FloatActivity activity, int widthTimes, int widthBy, int heightTimes, int heightBy, int heightLess) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        // The multiplication comes before the division, so for example width 1280 with 2/5 gives
        // 512. The height is the fraction of the display height less heightLess pixels.
        assertEquals(metrics.widthPixels * widthTimes / widthBy, window.width);
        assertEquals(metrics.heightPixels * heightTimes / heightBy - heightLess, window.height);
    }

    @Test
    public void tabsFollowThePagerAndBackCloses() {
        FloatActivity activity = start("normal-port").get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
        assertEquals("THÔNG BÁO", tab(activity, 0).getText().toString());
        assertEquals("HỖ TRỢ", tab(activity, 1).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // At start the first tab is already selected, through setViewPager's own call to
        // onPageSelected.
        assertTrue(tab(activity, 0).isSelected() && !tab(activity, 1).isSelected());

        tab(activity, 1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Moving the pager directly, not through a tab, still updates the tabs through the
        // page-change listener.
        pager.setCurrentItem(0, true);
        assertTrue(tab(activity, 0).isSelected() && !tab(activity, 1).isSelected());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void windowIsSizedByDeviceTypeAndOrientation() {
        FloatActivity phone = start("normal-port").get();
        // A normal-size screen counts as a phone, which gets portrait orientation and PhoneTheme.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.getRequestedOrientation());
        assertEquals(R.style.PhoneTheme, (int) shadowOf(phone).callGetThemeResId());

        // xlarge (tablet10) gets half the width and a third of the height in portrait, a third by
        // two thirds in landscape. large (tablet7) gets two thirds by two thirds in portrait, and
        // two fifths of the width with the full height less 50 pixels in landscape.
        assertWindow(start("xlarge-port").get(), 1, 2, 1, 3, 0);
        assertWindow(start("xlarge-land").get(), 1, 3, 2, 3, 0);
        assertWindow(start("large-port").get(), 2, 3, 2, 3, 0);
        assertWindow(start("large-land").get(), 2, 5, 1, 1, 50);
    }

    @Test
    public void rotationResizesAndRebindsTheNewPager() {
        ActivityController<FloatActivity> controller = start("large-port");
        FloatActivity activity = controller.get();
        ViewPager before = (ViewPager) activity.findViewById(R.id.pager);

        // "+land" changes only the orientation and keeps the large size class.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));

        // The same instance survives, so the activity handles the change itself instead of being
        // recreated.
        assertTrue(controller.get() == activity);
        assertWindow(activity, 2, 5, 1, 1, 50);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Rotation builds a new pager and adapter. A tab click moving the new pager shows the
        // strip was bound to it again.
        assertNotSame(before, pager);
        assertNotSame(before.getAdapter(), pager.getAdapter());
        tab(activity, 1).performClick();
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
