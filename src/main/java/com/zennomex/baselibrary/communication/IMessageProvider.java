/*
 * Declares an ARouter provider for the messaging module, covering IM connection, conversations,
 * channel message details, unread badges and user refresh, so other modules can call it without a
 * direct dependency.
 */
package com.zennomex.baselibrary.communication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;

import java.util.ArrayList;

public interface IMessageProvider extends IProvider {
    void setBadgeCount(int parseInt);

    BaseFragment getMSGFragment();

    /**
     * The connection outcome is reported through resultCallback rather than a return value, and
     * isConnected can be polled afterwards.
     */
    void connectIM(String token, String userId, ResultCallback resultCallback);

    void startConversation(Context context, String Conversation_Type, String senderId, int DefaultMessage, Bundle bundle);
    /**
     * 判断是否连接了IM服务器
     * @return 是否连接成功
     */
    boolean isConnected();

    void registerDevice(String token); // 注册device token

    void goChannelMessageDetail(Context context, Message value, String messageId);

    void sendMessageUpdateEvent(boolean showRedDot);

    void refreshUserInfo(String userId);

    void goCreateGroupPage(Activity context, ArrayList<UnitInfo.Employee> list);
}
