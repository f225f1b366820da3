package com.zennomex.pushlibrary;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A silent (pass-through) push message: its type (e.g. "SYSTEM"), its body naming the event
 * (e.g. "APP_MESSAGE_RECALL", "NOTIFICATION_MSG", "logout") and an optional extra, usually JSON.
 */
public class PassThroughMessage {

    public static final String TYPE_SYSTEM = "SYSTEM";
    public static final String BODY_MESSAGE_RECALL = "APP_MESSAGE_RECALL";

    private String type;
    private String body;
    private String extra;

    public PassThroughMessage() {
    }

    public PassThroughMessage(String type, String body, String extra) {
        this.type = type;
        this.body = body;
        this.extra = extra;
    }

    /**
     * A SYSTEM / APP_MESSAGE_RECALL message whose extra is {"messageId": id}; null for an empty id.
     */
    public static PassThroughMessage createRecallPassThroughMessage(String messageId) {
        if (messageId == null || messageId.isEmpty()) {
            return null;
        }
        try {
            JSONObject extra = new JSONObject();
            extra.put("messageId", messageId);
            return new PassThroughMessage(TYPE_SYSTEM, BODY_MESSAGE_RECALL, extra.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
