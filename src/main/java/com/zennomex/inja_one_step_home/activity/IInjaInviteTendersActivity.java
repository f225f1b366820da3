/*
 * Declares no methods beyond IBaseActivity; InjaInviteTendersActivity implements it as its view.
 */
package com.zennomex.inja_one_step_home.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IInjaInviteTendersActivity extends IBaseActivity {

}
