/*
 * Callbacks for the profile screen: a file upload result with its download URL, the result of a
 * single key/value update, and a loaded region.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.Region;

public interface IMineActivity extends IBaseActivity {
    void onUploadFile(boolean success, String downloadUrl);

    void onUpdateKeyValue(boolean success, String key, String value, String msg);

    void onRegion(boolean success, Region region);
}
