package com.jpush;

import android.content.Context;

import com.zennomex.pushlibrary.HPushClient;
import com.zennomex.pushlibrary.NotificationMessage;
import com.zennomex.pushlibrary.PassThroughMessage;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The app's JPush receiver: hands what the push service delivers to HPushClient (the registration
 * id to the JPush channel, then the device to the server; pass-through messages; and notifications,
 * shown through HPushClient so that a tap opens NotificationActivity).
 */
public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
        JPush.onRegistered(registrationId);
        HPushClient.getInstance().registerDevice();
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        HPushClient.getInstance().onPassThroughMsgReceived(
                new PassThroughMessage(customMessage.contentType, customMessage.message, customMessage.extra));
    }

    @Override
    public void onNotifyMessageArrived(Context context, cn.jpush.android.api.NotificationMessage message) {
        HPushClient.getInstance().onNotificationMsgReceived(new NotificationMessage(message.notificationTitle,
                message.notificationContent, message.notificationExtras));
        HPushClient.getInstance().notification(message.notificationId, message.notificationTitle, message.notificationContent);
    }
}
