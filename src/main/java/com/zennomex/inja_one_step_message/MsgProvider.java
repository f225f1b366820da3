/*
 * Gives other modules message features through the IMessageProvider interface, found by the route
 * path "/injaMessage/msgProvider". Only the message fragment, device registration, badge count and
 * channel-message detail navigation have behaviour. The push-related calls go straight to
 * HPushClient. Detail navigation picks a screen from the message's UI type: a native text screen,
 * or a WebActivity for web and RT messages.
 */
package com.zennomex.inja_one_step_message;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zennomex.baselibrary.ResultCallback;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.inja_one_step_message.activity.InjaTextMsgContentActivity;
import com.zennomex.inja_one_step_message.fragment.InjaMessageFragment;
import com.zennomex.pushlibrary.HPushClient;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;

@Route(path = "/injaMessage/msgProvider")
public class MsgProvider implements IMessageProvider {

    @Override
    public void sendMessageUpdateEvent(boolean isReaded) {
    }

    @Override
    public void init(Context applicationContext) {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void refreshUserInfo(String userId) {
    }

    @Override
    public void startConversation(Context context, String userId, String userName, int targetRole, Bundle bundle) {
    }

    @Override
    public BaseFragment getMSGFragment() {
        return InjaMessageFragment.newInstance();
    }

    @Override
    public void registerDevice(String token) {
        HPushClient.getInstance().registerDevice(token);
    }

    private String getUserId() {
        return SPConfig.getString("sp_userid", "");
    }

    @Override
    public void connectIM(String token, String userId, ResultCallback callback) {
    }

    @Override
    public void setBadgeCount(int count) {
        HPushClient.getInstance().setBadgeCount(count);
    }

    @Override
    public void goCreateGroupPage(Activity activity, ArrayList<UnitInfo.Employee> list) {

    }

    @Override
    public void goChannelMessageDetail(Context context, Message message, String groupId) {
        // The context is cast to Activity, so callers must pass an Activity. UI types other than
        // 2, 3 and 4 open nothing.
        if (message.getUIType() == 2) {
            //纯文字
            InjaTextMsgContentActivity.startActivity((Activity) context, message, groupId);
        } else if (message.getUIType() == 4 || message.getUIType() == 3) {
            //H5,RT
            String url = "";
            // These defaults are used when the message's URL or RT list is null or empty: an empty
            // URL, an empty title and hidden navigation.
            boolean hideNavigation = true;
            String title = "";
            if (message.getUIType() == 4) {
                if (message.getUrlMsgs() != null && message.getUrlMsgs().size() > 0) {
                    url = message.getUrlMsgs().get(0).getRedirectUrll();
                    title = message.getUrlMsgs().get(0).getTitle();
                    // Only the first entry is read. A null or false flag gives true here, so
                    // navigation is hidden; only an explicit true flag shows it.
                    hideNavigation = message.getUrlMsgs().get(0).getHideNavigation() == null||!message.getUrlMsgs().get(0).getHideNavigation() ;
                }
            } else if (message.getUIType() == 3) {
                //RT
                if (message.getRtMsgs() != null && message.getRtMsgs().size() > 0) {
                    hideNavigation = message.getRtMsgs().get(0).getHideNavigation() == null||!message.getRtMsgs().get(0).getHideNavigation();
                    url = message.getRtMsgs().get(0).getRtMsgUrl();
                    title = message.getRtMsgs().get(0).getTitle();
                }
            }
            // Both web types open the same WebActivity, with the message, group ID and
            // skeleton-screen setting passed through.
            WebActivity.startActivity((Activity) context, url, hideNavigation, title, message, groupId, message.getSkeletonScreen());
        }
    }
}
