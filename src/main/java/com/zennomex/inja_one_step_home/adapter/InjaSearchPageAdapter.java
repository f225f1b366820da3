package com.zennomex.inja_one_step_home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennomex.baselibrary.fragment.BaseFragment;

/**
 * Pager over a fixed array of fragments, one page per tab (search results, tender lists).
 */
public class InjaSearchPageAdapter extends FragmentPagerAdapter {
    private final BaseFragment[] fragments;

    public InjaSearchPageAdapter(FragmentManager fm, int behavior, BaseFragment[] fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }
}
