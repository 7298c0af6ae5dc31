/*
 * The floating panel's tab strip: one tab per page of the bound ViewPager, titled by the adapter's
 * page titles. A tap on a tab shows its page, and the tab of the page shown looks different.
 */
package com.valraren.gamesdk.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this strip for page changes, then rebuilds it with one tab per adapter page, so
     * the pager must already have its adapter.
     */
    public void setViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The loop index is copied to a final local so each tab's click listener keeps its own
            // page number.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Zero width with weight 1 makes all tabs share the strip's width equally.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the page already shown, because the listener added above only hears of later
        // selections.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Restyles every tab on each selection: the selected one is white on blue and in the
        // selected state, the rest light gray on dark gray. The cast relies on every child being a
        // TextView that setViewPager added.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == position ? 0xFF1565C0 : 0xFF37474F);
        }
    }

    /**
     * Scroll progress is ignored; tabs change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
