package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stands in for the JPush SDK's JPushMessageReceiver: the app's subclass gets what the push service
 * delivers (registration id, pass-through messages, notifications).
 */
public abstract class JPushMessageReceiver {

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
