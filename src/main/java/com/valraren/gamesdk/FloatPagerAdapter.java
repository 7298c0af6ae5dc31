/*
 * The floating panel's pager adapter: one page per FloatActivity.CONTENT entry, titled by it.
 * Each page is a plain fragment that shows its title.
 */
package com.valraren.gamesdk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The context argument is not kept or used; only the fragment manager reaches the superclass,
 * which hosts the pages.
 */
public class FloatPagerAdapter extends FragmentPagerAdapter {

    public FloatPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new Page and puts its title in the arguments bundle, so the fragment
        // can read it back from its arguments instead of taking it through its constructor.
        Bundle args = new Bundle();
        args.putString(Page.TITLE, FloatActivity.CONTENT[position]);
        Page page = new Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // Page count and titles both come from FloatActivity.CONTENT, so each position from 0 to
        // length−1 names the same entry in getItem and getPageTitle.
        return FloatActivity.CONTENT.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return FloatActivity.CONTENT[position];
    }

    public static class Page extends Fragment {
        static final String TITLE = "title";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page's whole view is one centred TextView with the title from its arguments,
            // which getItem always sets.
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(getArguments().getString(TITLE));
            return text;
        }
    }
}
