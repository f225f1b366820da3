/*
 * Contract that InjaSearchActivity implements and returns from createView: reloading history,
 * taking submenu, announcement and workflow search responses, switching result pages, and opening
 * an application.
 */
package com.zennomex.inja_one_step_home.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;

public interface IInjaSearchActivity extends IBaseActivity {

    void refreshHistory();

    void setSubmenuRsp(InjaSearchRsp rsp);

    void setAnnouncementRsp(InjaSearchRsp rsp);

    void setWorkflowRsp(InjaSearchWorkFlowRsp rsp);

    void goApplicationPage();

    void goWorkflowPage();

    /**
     * 跳转工作流
     */
    void openWorkFlow();

    /**
     * 根据code跳对应模块
     * @param code
     */
    void openSubmenu(String code);
}
