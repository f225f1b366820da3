/*
 * Turns a list of pages into pager fragments and matching tab views. getItem builds a
 * DownloadFragment from a page's apps, getCount and getPageTitle read the same list, and
 * getCustomView makes a title view styled by setSelected. The public onTabSelectedListener, once
 * added to the TabLayout, restyles those views as the selection moves.
 */
package com.zennomex.yndt.applications.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.bean.PageApplications;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.applications.R;
import com.zennomex.yndt.applications.fragment.DownloadFragment;

import java.util.ArrayList;

/**
 * The download screen's pages: one DownloadFragment per page with that page's apps. Its tab views
 * show the page name, dark and bold while selected; onTabSelectedListener keeps them in step.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final ArrayList<PageApplications> mPages;

    public DownloadPagerAdapter(Context context, FragmentManager fm, ArrayList<PageApplications> pages) {
        // Only the page on screen is resumed; other loaded pages stop at started, so per-page work
        // tied to resume runs just for the visible one.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so a
        // page's list is passed once per fragment.
        return DownloadFragment.newInstance(mPages.get(position).getApplications());
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPages.get(position).getPageName();
    }

    public View getCustomView(int position, boolean selected) {
        // Inflated without a parent; the caller attaches it as a tab's custom view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_tab_customview, null);
        TextView title = view.findViewById(R.id.tv_custom_title);
        title.setText(mPages.get(position).getPageName());
        setSelected(title, selected);
        return view;
    }

    private void setSelected(TextView title, boolean selected) {
        title.setTextColor(Utils.getColor(selected ? R.color.dark_gray_4d : R.color.gray_9b));
        title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs built without getCustomView have no title view to restyle and are skipped.
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView().findViewById(R.id.tv_custom_title), true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView().findViewById(R.id.tv_custom_title), false);
            }
        }

        // Reselecting keeps the current style, so nothing is done.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
