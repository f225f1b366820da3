/*
 * View contract for the download screen: it receives the page list and turns a tab name into
 * display text.
 */
package com.zennomex.yndt.applications.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.PageApplications;

import java.util.ArrayList;

public interface IDownloadActivity extends IBaseActivity{
    void onPageApplications(ArrayList<PageApplications> pageApplications);

    String getTabName(String name);
}
