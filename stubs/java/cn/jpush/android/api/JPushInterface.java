package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.Serializable;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Stands in for the JPush SDK (cn.jpush.android.api.JPushInterface). There is no push service
 * behind it: no registration id is assigned and nothing arrives unless the service side is played
 * by a caller (a test) through assignRegistrationId, deliverMessage and deliverNotification, which
 * hand it to the app's receiver the way the SDK does: the receiver this package declares in its
 * manifest for ACTION_RECEIVER_MESSAGE (category: the package name), found through the package manager.
 */
public final class JPushInterface {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_NOTIFICATION = "notification";

    private static Context appContext;
    private static String registrationId;
    private static boolean stopped;
    private static int badgeNumber;

    private JPushInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        stopped = false;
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
        deliver(EXTRA_REGISTRATION_ID, id);
    }

    /** The service side: a pass-through message; returns false when nothing can receive it. */
    public static boolean deliverMessage(String contentType, String message, String extra) {
        if (stopped) {
            return false;
        }
        CustomMessage custom = new CustomMessage();
        custom.messageId = String.valueOf(System.nanoTime());
        custom.contentType = contentType;
        custom.message = message;
        custom.extra = extra;
        return deliver(EXTRA_MESSAGE, custom);
    }

    /** The service side: a notification; returns false when nothing can receive it. */
    public static boolean deliverNotification(int id, String title, String content) {
        if (stopped) {
            return false;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationId = id;
        notification.notificationTitle = title;
        notification.notificationContent = content;
        return deliver(EXTRA_NOTIFICATION, notification);
    }

    /** Hands the extra to the app's declared receiver; false when the app has none (or is not started). */
    private static boolean deliver(String name, Serializable value) {
        if (appContext == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVER_MESSAGE).addCategory(appContext.getPackageName())
                .setPackage(appContext.getPackageName()).putExtra(name, value);
        List<ResolveInfo> found = appContext.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (found.isEmpty()) {
            return false;
        }
        try {
            JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(found.get(0).activityInfo.name)
                    .getDeclaredConstructor().newInstance();
            receiver.onReceive(appContext, intent);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
