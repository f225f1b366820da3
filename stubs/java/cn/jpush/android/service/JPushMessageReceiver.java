package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stands in for the JPush SDK's JPushMessageReceiver: a BroadcastReceiver that the app declares in
 * its manifest for JPushInterface.ACTION_RECEIVER_MESSAGE; the app's subclass gets what the push
 * service delivers (registration id, pass-through messages, notifications).
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(JPushInterface.EXTRA_REGISTRATION_ID)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (intent.hasExtra(JPushInterface.EXTRA_MESSAGE)) {
            onMessage(context, (CustomMessage) intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE));
        } else if (intent.hasExtra(JPushInterface.EXTRA_NOTIFICATION)) {
            onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_NOTIFICATION));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
