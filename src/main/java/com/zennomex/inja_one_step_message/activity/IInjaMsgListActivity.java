/*
 * Callbacks a presenter calls on the message list screen. They deliver the first page, more pages,
 * refreshed data, the group's menus, and the results of sending, deleting and collecting messages.
 * There are separate error callbacks for the first load, for data and for menus.
 */
package com.zennomex.inja_one_step_message.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.GroupMsgMenus;
import com.zennomex.baselibrary.bean.Message;

import java.util.ArrayList;

/**
 * 频道信息页
 */
public interface IInjaMsgListActivity extends IBaseActivity {

    /**
     * 作为Presenter的监听器
     *
     * @param message
     */
    void onTextMsgSend(boolean success, Message message);

    void onInit(ArrayList<Message> data);

    /**
     * 作为Presenter的监听器
     *
     * @param data
     */
    void onLoadMore(ArrayList<Message> data);

    /**
     * 作为Presenter的监听器
     *
     * @param data
     */
    void onRefresh(ArrayList<Message> data);

    /**
     * 作为Presenter的监听器
     *
     * @param success
     * @param message
     */
    void onDeleteMsg(boolean success, Message message);

    /**
     * 作为Presenter的监听器
     *
     * @param success
     * @param id
     */
    void onCollectMsg(boolean success, String id);

    void setEnableUserMessage(boolean enable);

    /**
     * isInit tells whether the menus come from the first load rather than a later update.
     */
    void onMsgGroupMenus(boolean isInit, GroupMsgMenus message);

    void onMenuMsgError();

    void onDataError();

    void onInitError();

    /**
     * message中去消息的位置
     * @param messagesList
     */
    void onJumpToTop(ArrayList<Message> messagesList);
}
