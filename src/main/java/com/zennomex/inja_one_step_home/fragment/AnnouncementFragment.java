/*
 * Makes inja_fragment_search_result_announcement the layout of a BaseFragment that creates no
 * presenter or view interface; refreshAnnouncement accepts a search response and text and, like
 * onBindView, performs no work.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.os.Bundle;

import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.inja_one_step_home.R;

public class AnnouncementFragment extends BaseFragment {
    @Override
    protected Object setLayout() {
        return R.layout.inja_fragment_search_result_announcement;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    public void refreshAnnouncement(InjaSearchRsp info, String s) {

    }
}
