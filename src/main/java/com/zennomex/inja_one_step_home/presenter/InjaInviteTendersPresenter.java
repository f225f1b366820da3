/*
 * Binds the tenders activity view to the activity BasePresenter and adds no behaviour of its own.
 */
package com.zennomex.inja_one_step_home.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.inja_one_step_home.activity.IInjaInviteTendersActivity;

public class InjaInviteTendersPresenter extends BasePresenter<IInjaInviteTendersActivity> {
}
