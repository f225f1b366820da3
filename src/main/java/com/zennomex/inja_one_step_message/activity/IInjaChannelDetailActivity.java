/*
 * Callbacks through which a presenter reports channel subscription, channel info and
 * do-not-disturb results to the channel detail screen.
 */
package com.zennomex.inja_one_step_message.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.MsgGroupDnd;
import com.zennomex.baselibrary.bean.MsgGroupInfo;

/**
 * 频道视图类
 */
public interface IInjaChannelDetailActivity extends IBaseActivity {

    void onChannelSubscribe(boolean result, String action);

    void onMsgGroupInfoAccept(boolean result, MsgGroupInfo data);

    /**
     * 处理频道免打扰的回调
     *
     * @param dnd
     */
    void onMsgGroupDnd(MsgGroupDnd dnd);

}
