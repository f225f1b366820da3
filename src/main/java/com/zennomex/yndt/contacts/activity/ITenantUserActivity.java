/*
 * Callback that reports the result of a join-tenant request, with a message string.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface ITenantUserActivity extends IBaseActivity {
    void onJoinTenant(boolean success, String finish);
}
