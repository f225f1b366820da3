/*
 * Callback that reports whether a value update succeeded, with a message.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IValueUpdateActivity extends IBaseActivity {
    void onUpdateResponse(boolean success, String msg);
}
