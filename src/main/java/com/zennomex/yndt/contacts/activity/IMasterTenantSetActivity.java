/*
 * Callback that reports whether setting the master tenant succeeded, with one message for each
 * outcome.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IMasterTenantSetActivity extends IBaseActivity {
    void onMasterSet(boolean success, String failureMessage, String successMessage);
}
