package com.zennomex.inja_one_step_message.fragment;

import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

/**
 * 消息页视图
 */
public interface IInjaMessageFragment extends IBaseFragment {

    /**
     * The primary tenant's groups (plus one "other tenants" entry), sorted.
     *
     * @param msgGroupInfos groups to show
     * @param tenantId      primary tenant id, or null when no tenant is primary
     */
    void onMessageGroupList(ArrayList<MsgGroupInfo> msgGroupInfos, String tenantId);

    /**
     * Result of "mark all read"; only failures carry a message.
     */
    void onCleanUnreadResult(boolean success, String message);
}
