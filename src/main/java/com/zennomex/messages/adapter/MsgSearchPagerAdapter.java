/*
 * Builds one MsgSearchFragment per entry of TYPES up front and returns those same instances as
 * pages. TYPES, TITLES and pages share their indices, so position 0 is chats and position 1 is
 * groups. instantiateItem swaps in the fragment the FragmentManager actually attached, which keeps
 * search() pointed at the live pages. Tab views are plain TextViews built by getCustomView, and
 * onTabSelectedListener recolours a tab's custom view when the selection changes.
 */
package com.zennomex.messages.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.messages.R;
import com.zennomex.messages.fragment.MsgSearchFragment;

/**
 * The result pages of the message search, one a search type (chats, groups), with tab views whose
 * colour follows the selection. A search is handed to every page.
 */
public class MsgSearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * TYPES and TITLES must keep the same length and order, because getCount, getPosition and
     * getCustomView index both with one position.
     */
    private static final String[] TYPES = {MsgSearchFragment.TYPE_CHAT, MsgSearchFragment.TYPE_GROUP};
    private static final int[] TITLES = {R.string.msg_search_chats, R.string.msg_search_groups};
    private Context context;
    private MsgSearchFragment[] pages = new MsgSearchFragment[TYPES.length];

    public MsgSearchPagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the page on screen reaches RESUMED, and the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        for (int i = 0; i < TYPES.length; i++) {
            pages[i] = MsgSearchFragment.newInstance(TYPES[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when the
        // FragmentManager holds no fragment for that position yet.
        return pages[position];
    }

    /**
     * Keeps the page the pager really shows (a restored one after the activity is recreated).
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast holds because every page this adapter supplies is a MsgSearchFragment.
        pages[position] = (MsgSearchFragment) super.instantiateItem(container, position);
        return pages[position];
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    /**
     * The page of a search type, or -1.
     */
    public int getPosition(String type) {
        // Example: "group" returns 1, and an unknown type, null included, returns -1.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }

    public void search(String key) {
        // Reaches every page, even one whose view is not built yet. Such a page only stores the
        // key until its list adapter exists.
        for (MsgSearchFragment page : pages) {
            page.search(key);
        }
    }

    public View getCustomView(int position, boolean selected) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(TITLES[position]);
        setSelected(tv, selected);
        return tv;
    }

    /**
     * Casts to TextView, so it works only on views that getCustomView made.
     */
    private void setSelected(View view, boolean selected) {
        ((TextView) view).setTextColor(context.getResources().getColor(selected ? R.color.yndt_tab_selected : R.color.yndt_tab_normal));
    }

    public TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs without a custom view are left as they are.
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView(), true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() != null) {
                setSelected(tab.getCustomView(), false);
            }
        }

        // Reselecting a tab keeps its colour, so nothing is done.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
}
