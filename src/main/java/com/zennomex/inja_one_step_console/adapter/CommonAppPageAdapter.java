/*
 * Hands a fixed array of page fragments to a ViewPager: position i returns fragments[i], and the
 * page count is the array's length, or 0 for null.
 */
package com.zennomex.inja_one_step_console.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennomex.inja_one_step_console.fragment.InjaAppFragment;

/**
 * Pages of the console app card: one InjaAppFragment per tab ("all" and "most used").
 */
public class CommonAppPageAdapter extends FragmentPagerAdapter {
    private final InjaAppFragment[] fragments;

    /**
     * behavior is passed to FragmentPagerAdapter unchanged; the array is kept as given.
     */
    public CommonAppPageAdapter(FragmentManager fm, int behavior, InjaAppFragment[] fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The array is indexed directly, so positions must stay between 0 and getCount()-1.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
