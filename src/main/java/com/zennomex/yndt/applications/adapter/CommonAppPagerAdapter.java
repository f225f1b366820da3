/*
 * Splits the common apps list into consecutive pages of PAGE_SIZE apps, one fragment per page. The
 * adapter keeps each live fragment keyed by its page number. getItem and instantiateItem add
 * fragments to that map, and destroyItem removes them. notifyDataSetChanged and updateStatus use
 * the map to give each existing page its new slice of apps or a download event. The page size must
 * not be zero, because getCount divides by it.
 */
package com.zennomex.yndt.applications.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import android.view.ViewGroup;

import com.zennomex.baselibrary.bean.Application;
import com.zennomex.baselibrary.rxbus.AppDownloadEvent;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.inja_one_step_console.fragment.InjaAppFragment;

import java.util.ArrayList;
import java.util.Set;

/**
 * Splits the common apps into pages of PAGE_SIZE, with one InjaAppFragment (the console's page of the common-apps grid) per page.
 */
public class CommonAppPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG ="CommonAppPagerAdapter";

    private ArrayList<Application> mCommonApps;
    /**
     * Defaults to 10. It can be changed through setPageSize, after which the pages are cut by the
     * new size the next time they are computed.
     */
    private int PAGE_SIZE = 10;
    /**
     * Holds only the pages that currently exist, so updates reach fragments the pager is still
     * showing.
     */
    private ArrayMap<Integer, InjaAppFragment> fragmentMap = new ArrayMap<>();


    public CommonAppPagerAdapter(Context context, FragmentManager fm, ArrayList<Application> commonApps) {
        super(fm);
        mCommonApps=commonApps;
    }

    public void setPageSize(int pageSize){
        this.PAGE_SIZE =pageSize;

    }

    @Override
    public int getCount() {
        int size = mCommonApps.size();
        // Rounds up. For example, 23 apps with a page size of 10 make 2 full pages plus 1 partial
        // page, which is 3 pages, while exactly 20 apps make 2 pages.
        int count = size / PAGE_SIZE + (size % PAGE_SIZE > 0 ? 1 : 0);
        LogUtils.e(TAG,size / PAGE_SIZE+"===="+size % PAGE_SIZE+"===="+count+"===="+size);
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        InjaAppFragment fragment = InjaAppFragment.newInstance();
        fragmentMap.put(position, fragment);
        // Every page except the last takes PAGE_SIZE apps, using inclusive bounds. The last page
        // runs to the end of the list. With 23 apps, page 2 gets indices 20 to 22.
        fragment.onApplicationUpdate(position < getCount() - 1 ?
                subList(PAGE_SIZE * position, position * PAGE_SIZE + PAGE_SIZE - 1) :
                subList(PAGE_SIZE * position, mCommonApps.size() - 1));
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The FragmentManager can return a fragment it already holds without calling getItem, so
        // the map is filled here as well.
        fragmentMap.put(position, (InjaAppFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentMap.remove(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        Set<Integer> integers = fragmentMap.keySet();
        // Existing fragments are kept rather than rebuilt, so each live page gets its slice worked
        // out again from the current list.
        for (int position : integers) {
            ArrayList<Application> applications = position < getCount() - 1 ? subList(PAGE_SIZE * position, PAGE_SIZE * position + PAGE_SIZE - 1) : subList(PAGE_SIZE * position, mCommonApps.size() - 1);
            fragmentMap.get(position).onApplicationUpdate(applications);
        }
    }

    private ArrayList<Application> subList(int begin, int end) {
        ArrayList<Application> applications = new ArrayList<>();
        // The end index is inclusive and is cut off at the list size. If the start index is past
        // the end of the list, the result is an empty list.
        for (int i = begin; i < mCommonApps.size() && i <= end; i++) {
            applications.add(mCommonApps.get(i));
        }
        return applications;
    }
    
    /**
     * Sends the download event to every page that currently exists. Pages that don't exist yet
     * don't receive it.
     */
    public void updateStatus(AppDownloadEvent downloadEvent) {
        for (int position : fragmentMap.keySet()) {
            fragmentMap.get(position).onDownloadUpdate(downloadEvent);
        }
    }
}
