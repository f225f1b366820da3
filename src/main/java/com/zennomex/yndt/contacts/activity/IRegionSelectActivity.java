/*
 * Callbacks for region selection: the loaded list of regions, and the result of an update request,
 * each with a success flag and a message.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Region;

import java.util.ArrayList;

public interface IRegionSelectActivity extends IBaseActivity {
    void onRegionSelectList(boolean success, ArrayList<Region> regions, String msg);

    void onUpdateResponse(boolean success, String msg);
}
