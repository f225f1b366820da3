package cn.jpush.android.api;

/**
 * Stands in for the JPush SDK's NotificationMessage: a notification as the push service hands it to
 * the app's receiver.
 */
public class NotificationMessage implements java.io.Serializable {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
