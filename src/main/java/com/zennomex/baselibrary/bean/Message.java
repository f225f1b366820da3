/*
 * Models a message that is both a Response and a Parcelable. It holds an int UIType, lists of link
 * and rich-text items, text fields for body, content, title, summary and ids, and flags such as
 * preview. writeToParcel and the parcel constructor move every field in one fixed order that both
 * must share, including the inherited failed flag, code and message, which go through the
 * superclass accessors. isMessage separates rows that carry a message id from rows without one.
 * Nested classes hold two string constants and the Serializable link and rich-text item types.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;
import java.util.ArrayList;

public class Message extends Response implements Parcelable {
    /**
     * Set through setUIType and parcelled first. It is a separate field from the type string
     * below.
     */
    private int UIType;
    private ArrayList<Message.UrlMsg> urlMsgs;
    private ArrayList<Message.RichTextMsg> rtMsgs;
    private String skeletonScreen;
    private String type;
    private String body;
    private String extra;
    private String submenuId;
    private String content;
    private String messageSendType;
    private boolean preview;
    private int flag;
    private String messageId;
    private String creationDate;
    private String messageTypeCode;
    private String shareTo;
    private String title;
    private String summary;
    private String expire;
    private String forward;

    public Message() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both, or every later value is misread.
     */
    protected Message(Parcel in) {
        UIType = in.readInt();
        // readValue rebuilds whatever list writeValue stored, and a null list comes back as null.
        // The class loader is passed so the element classes can be resolved. The cast is
        // unchecked.
        urlMsgs = (ArrayList<Message.UrlMsg>) in.readValue(Message.class.getClassLoader());
        rtMsgs = (ArrayList<Message.RichTextMsg>) in.readValue(Message.class.getClassLoader());
        skeletonScreen = in.readString();
        type = in.readString();
        body = in.readString();
        extra = in.readString();
        submenuId = in.readString();
        content = in.readString();
        messageSendType = in.readString();
        // The preview flag is one byte; any non-zero byte reads back as true.
        preview = in.readByte() != 0;
        flag = in.readInt();
        messageId = in.readString();
        creationDate = in.readString();
        messageTypeCode = in.readString();
        shareTo = in.readString();
        title = in.readString();
        summary = in.readString();
        // The inherited Response state is restored through its setters, in the same slots where
        // writeToParcel calls the getters, so a parcelled copy keeps the failed flag, code and
        // message.
        setFailed(in.readByte() != 0);
        setCode(in.readString());
        setMessage(in.readString());
        expire = in.readString();
        forward = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UIType);
        // writeValue accepts null. Because UrlMsg and RichTextMsg are Serializable and not
        // Parcelable, each list element is written by Java serialization.
        dest.writeValue(urlMsgs);
        dest.writeValue(rtMsgs);
        dest.writeString(skeletonScreen);
        dest.writeString(type);
        dest.writeString(body);
        dest.writeString(extra);
        dest.writeString(submenuId);
        dest.writeString(content);
        dest.writeString(messageSendType);
        dest.writeByte((byte) (preview ? 1 : 0));
        dest.writeInt(flag);
        dest.writeString(messageId);
        dest.writeString(creationDate);
        dest.writeString(messageTypeCode);
        dest.writeString(shareTo);
        dest.writeString(title);
        dest.writeString(summary);
        // The inherited state sits between summary and expire in the stream; the constructor reads
        // it at the same point.
        dest.writeByte((byte) (isFailed() ? 1 : 0));
        dest.writeString(getCode());
        dest.writeString(getMessage());
        dest.writeString(expire);
        dest.writeString(forward);
    }

    @Override
    public int describeContents() {
        // 0 reports that none of the parcelled contents are file descriptors.
        return 0;
    }

    /**
     * Android's unparcelling finds this public static CREATOR by name to rebuild a Message.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }

    public ArrayList<Message.UrlMsg> getUrlMsgs() {
        return urlMsgs;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getUrlMsgs and in any later parcel.
     */
    public void setUrlMsgs(ArrayList<Message.UrlMsg> urlMsgs) {
        this.urlMsgs = urlMsgs;
    }

    public ArrayList<Message.RichTextMsg> getRtMsgs() {
        return rtMsgs;
    }

    public void setRtMsgs(ArrayList<Message.RichTextMsg> rtMsgs) {
        this.rtMsgs = rtMsgs;
    }

    public String getSkeletonScreen() {
        return skeletonScreen;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public String getExtra() {
        return extra;
    }

    public String getSubmenuId() {
        return submenuId;
    }

    public String getContent() {
        return content;
    }

    public String getMessageSendType() {
        return messageSendType;
    }

    public boolean isPreview() {
        return preview;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    /**
     * Kept as a plain string; no date parsing happens in this class.
     */
    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getMessageTypeCode() {
        return messageTypeCode;
    }

    public void setMessageTypeCode(String messageTypeCode) {
        this.messageTypeCode = messageTypeCode;
    }

    public String getShareTo() {
        return shareTo;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getExpire() {
        return expire;
    }

    public String getForward() {
        return forward;
    }

    /**
     * Whether this row is a real message from the server (it has a message id), and not a row the
     * list adds itself, such as a time label.
     */
    public boolean isMessage() {
        // Both checks matter: the null check guards the isEmpty call, and an empty id counts the
        // same as a missing one. Example: null gives false, "" gives false, "m1" gives true.
        return messageId != null && !messageId.isEmpty();
    }

    /**
     * Groups one string constant, DM, whose value equals its name; the class has no instance
     * state.
     */
    public static class MessageSendType {
        public static final String DM = "DM";
    }

    /**
     * Groups one string constant, REVERT, whose value equals its name; the class has no instance
     * state.
     */
    public static class MessageType {
        public static final String REVERT = "REVERT";
    }

    /**
     * One rich-text item: an rtMsgUrl, the same link, title, summary, cover and navigation fields
     * as UrlMsg, and a hasFile flag. It is Serializable so the rtMsgs list can cross Message's
     * parcel. hideNavigation is a boxed Boolean and may be null; unboxing it directly would then
     * throw.
     */
    public static class RichTextMsg implements Serializable {
        private Boolean hideNavigation;
        private String rtMsgUrl;
        private String title;
        private String redirectUrll;
        private String urlMsgId;
        private String summary;
        private String coverUrl;
        private boolean hasFile;

        public Boolean getHideNavigation() {
            return hideNavigation;
        }

        public String getRtMsgUrl() {
            return rtMsgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getRedirectUrll() {
            return redirectUrll;
        }

        public String getUrlMsgId() {
            return urlMsgId;
        }

        public String getSummary() {
            return summary;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public boolean isHasFile() {
            return hasFile;
        }
    }

    /**
     * One link item with the same fields as RichTextMsg except rtMsgUrl and hasFile; it is
     * Serializable so the urlMsgs list can be parcelled through writeValue.
     */
    public static class UrlMsg implements Serializable {
        private String redirectUrll;
        private String title;
        /**
         * A boxed Boolean, so it is null when unset, and unboxing it directly would throw a
         * NullPointerException.
         */
        private Boolean hideNavigation;
        private String urlMsgId;
        private String summary;
        private String coverUrl;

        public String getRedirectUrll() {
            return redirectUrll;
        }

        public String getTitle() {
            return title;
        }

        public Boolean getHideNavigation() {
            return hideNavigation;
        }

        public String getUrlMsgId() {
            return urlMsgId;
        }

        public String getSummary() {
            return summary;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
