package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stands in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push service
 * behind it: no registration id is assigned and nothing arrives unless the service side is played
 * by a caller (a test) through assignRegistrationId, deliverMessage and deliverNotification, which
 * hand it to the app's receiver the way the SDK does. The real SDK finds that receiver through the
 * manifest; here the app names it with setMessageReceiver.
 */
public final class JPushInterface {

    private static Context appContext;
    private static JPushMessageReceiver receiver;
    private static String registrationId;
    private static boolean stopped;
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        stopped = false;
    }

    public static void setMessageReceiver(JPushMessageReceiver messageReceiver) {
        receiver = messageReceiver;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static int getBadgeNumber() {
        return badgeNumber;
    }

    /** The service side: assigns this device's registration id and tells the app's receiver. */
    public static void assignRegistrationId(String id) {
        registrationId = id;
        if (receiver != null) {
            receiver.onRegister(appContext, id);
        }
    }

    /** The service side: a pass-through message; returns false when nothing can receive it. */
    public static boolean deliverMessage(String contentType, String message, String extra) {
        if (receiver == null || appContext == null || stopped) {
            return false;
        }
        CustomMessage custom = new CustomMessage();
        custom.messageId = String.valueOf(System.nanoTime());
        custom.contentType = contentType;
        custom.message = message;
        custom.extra = extra;
        receiver.onMessage(appContext, custom);
        return true;
    }

    /** The service side: a notification; returns false when nothing can receive it. */
    public static boolean deliverNotification(int id, String title, String content) {
        if (receiver == null || appContext == null || stopped) {
            return false;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationId = id;
        notification.notificationTitle = title;
        notification.notificationContent = content;
        receiver.onNotifyMessageArrived(appContext, notification);
        return true;
    }
}
