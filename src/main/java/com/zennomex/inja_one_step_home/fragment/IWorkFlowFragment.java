/*
 * View contract whose single callback, setWorkflowRsp, receives an InjaSearchWorkFlowRsp result.
 */
package com.zennomex.inja_one_step_home.fragment;

import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IWorkFlowFragment extends IBaseFragment {
    void setWorkflowRsp(InjaSearchWorkFlowRsp result);
}
