/*
 * Shows a floating window with no title bar, holding a back button and a tab strip over a
 * swipeable pager, sized by the device type string that DeviceType.of returns. Both onCreate and
 * onConfigurationChanged run the same sequence: read the device type and display size, choose the
 * theme or window size, inflate the layout, then build the adapter, attach it to the pager and
 * bind the indicator. The layout is inflated again on a configuration change, so every view field
 * is looked up again and the adapter is rebuilt. This keeps the fields pointing at the current
 * view tree.
 */
package com.valraren.gamesdk;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.valraren.gamesdk.widgets.TabPageIndicator;

public class FloatActivity extends FragmentActivity implements View.OnClickListener {

    private FloatPagerAdapter adapter;
    private TabPageIndicator indicator;
    /**
     * Refilled from the default display each time the layout is built; screenWidth and
     * screenHeight copy its pixel sizes for the window-size arithmetic.
     */
    private DisplayMetrics displaymetrics;
    private ViewPager pager;
    private ImageButton btnBack;
    private int screenWidth;
    private int screenHeight;
    private String deviceType;

    public static final String[] CONTENT = new String[]{"THÔNG BÁO",
            "HỖ TRỢ"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_NOT_TOUCH_MODAL sends touches outside this window's bounds to the windows behind
        // it, so the area around the floating panel stays usable.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        deviceType = DeviceType.of(this);

        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // Has to come before the first setContentView call, because requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Phone is locked to portrait and given PhoneTheme, with no setLayout call, so the window
        // size comes from the theme.
        if (TextUtils.equals(deviceType, "phone")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.setTheme(R.style.PhoneTheme);
            setContentView(R.layout.activity_float);

        } else if (TextUtils.equals(deviceType, "tablet10")) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.activity_float);
                // Integer division: a 1080x1920 portrait screen gives a 540x640 window.
                getWindow().setLayout(screenWidth / 2,
                        screenHeight / 3);
            } else {
                setContentView(R.layout.activity_float);

                // A 1920x1080 landscape screen gives a 640x720 window.
                getWindow().setLayout(screenWidth / 3,
                        screenHeight * 2 / 3);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.activity_float);
                getWindow().setLayout(screenWidth * 2 / 3,
                        screenHeight * 2 / 3);
            } else {
                setContentView(R.layout.activity_float);

                // Width is two fifths of the screen and height is the full height less 50 pixels,
                // so 1920x1080 gives 768x1030.
                getWindow().setLayout(screenWidth * 2 / 5,
                        screenHeight - 50);
            }
        }

        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);


        adapter = new FloatPagerAdapter(this,
                getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the visible one alive, so swiping to a neighbour does not
        // rebuild it.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);


        indicator = (TabPageIndicator) findViewById(R.id.indicator);

        if (pager != null) {
            // Binds the tab strip to the pager, so the tabs follow page changes.
            indicator.setViewPager(pager);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the sizing from onCreate with fresh metrics, because the orientation and screen
        // size may have changed since the window was last sized.
        deviceType = DeviceType.of(this);

        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        if (TextUtils.equals(deviceType, "phone")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.setTheme(R.style.PhoneTheme);
            setContentView(R.layout.activity_float);

        } else if (TextUtils.equals(deviceType, "tablet10")) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.activity_float);
                getWindow().setLayout(screenWidth / 2,
                        screenHeight / 3);
            } else {
                setContentView(R.layout.activity_float);

                getWindow().setLayout(screenWidth / 3,
                        screenHeight * 2 / 3);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.activity_float);
                getWindow().setLayout(screenWidth * 2 / 3,
                        screenHeight * 2 / 3);
            } else {
                setContentView(R.layout.activity_float);

                getWindow().setLayout(screenWidth * 2 / 5,
                        screenHeight - 50);
            }
        }
        // setContentView replaced the view tree, so the old back button and pager are gone; the new
        // button gets the listener, and a new adapter over the same fragment manager goes onto the
        // new pager.
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        adapter =new FloatPagerAdapter(this,
                getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);

        pager.setOffscreenPageLimit(1);

        pager.setAdapter(adapter);


        indicator = (TabPageIndicator) findViewById(R.id.indicator);

        if (pager != null) {
            indicator.setViewPager(pager);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Only the back button is registered with this listener, and a tap on it closes the
            // floating window.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
