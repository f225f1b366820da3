/*
 * View contract implemented by ApplicationsFragment; setSubmenuRsp receives one page of search
 * results to append.
 */
package com.zennomex.inja_one_step_home.fragment;

import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IApplicationsFragment extends IBaseFragment {
    void setSubmenuRsp(InjaSearchRsp result);
}
