/*
 * Adds two view callbacks to IBaseFragment: doInviteTenders takes a list response of
 * InviteTenderBean, and doInviteTendersError takes no arguments.
 */
package com.zennomex.inja_one_step_home.fragment;

import com.zennomex.baselibrary.bean.BaseListRsp;
import com.zennomex.baselibrary.bean.InviteTenderBean;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaInviteTendersFragment  extends IBaseFragment {
    void doInviteTenders(BaseListRsp<InviteTenderBean> rsp);
    void doInviteTendersError();
}
