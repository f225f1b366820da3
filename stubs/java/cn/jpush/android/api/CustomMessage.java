package cn.jpush.android.api;

/**
 * Stands in for the JPush SDK's CustomMessage: a pass-through (silent) message as the push service
 * hands it to the app's receiver.
 */
public class CustomMessage implements java.io.Serializable {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
}
