/*
 * Describes one message group: identity and display strings, an unread count, subscription and dnd
 * flags, pin status and times, a LatestMessage object, a list of Message objects and a set of
 * flattened latestMessage strings. It is Parcelable and writes and reads its own fields in one
 * shared order. It is also its own Comparator, so any instance can sort a list of groups by pin
 * state, then pin time, then latest time. The inherited Response fields are not part of the
 * parcel. LatestMessage is a Serializable holder with getters and setters for the newest message's
 * fields.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennomex.baselibrary.dto.Response;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class MsgGroupInfo extends Response implements Parcelable, Comparator<MsgGroupInfo> {
    private String groupId;
    private String groupName;
    /**
     * A plain int with a setter; nothing here keeps it in step with lastMessage or
     * lastReadMessageId.
     */
    private int unreadMessageCount;
    /**
     * A Serializable nested object, so it crosses the parcel through writeValue as one serialized
     * value, and null survives the round trip.
     */
    private MsgGroupInfo.LatestMessage latestMessage;
    /**
     * A boxed Boolean, so it has three states: true, false and null when never set. writeValue and
     * readValue keep null as null, not false.
     */
    private Boolean subscribed;
    private String lastReadMessageId;
    private String tenantId;
    private String groupIconUrl;
    private String groupDescription;
    private boolean dnd;
    private boolean compelSubscribe;
    /**
     * Holds Message objects, which are Parcelable, so writeValue writes each element with its
     * class name through Message.writeToParcel.
     */
    private ArrayList<Message> lastMessage;
    /**
     * compare treats any value above 0 as pinned; 0 and negative values both count as unpinned.
     */
    private int status;
    /**
     * Used only when both compared groups are pinned, with the larger value first.
     */
    private long topTime;
    private String groupCode;
    /**
     * The last sort key, larger value first; for two unpinned groups it is the only key used.
     */
    private long latestTime;
    private String tenantName;
    /**
     * These flattened strings have getters only, and within this class only the parcel constructor
     * assigns them. Nothing copies values between them and latestMessage, so the two can differ.
     */
    private String latestMessageCreationDate;
    private String latestMessageSummary;
    private String latestMessageContent;
    private String latestMessageId;
    private String latestMessageTypeCode;
    private String latestMessageTitle;
    private String latestMessagePreview;
    private String latestMessageExpire;
    private String latestShareTo;
    /**
     * inner, hasAtInfo and sentStatus have setters but no getters. They are still parcelled, so
     * set values travel with the object.
     */
    private boolean inner;
    private boolean hasAtInfo;
    private String sentStatus;

    public MsgGroupInfo() {
    }

    /**
     * Reads the class's own fields in exactly the order writeToParcel writes them. A field added
     * to only one side shifts every later read and corrupts the rebuilt group.
     */
    protected MsgGroupInfo(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        unreadMessageCount = in.readInt();
        // Uses this class's loader so the nested LatestMessage class and the Message elements
        // below can be resolved when read.
        latestMessage = (MsgGroupInfo.LatestMessage) in.readValue(MsgGroupInfo.class.getClassLoader());
        // Paired with writeValue, so a null Boolean comes back as null rather than false.
        subscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        lastReadMessageId = in.readString();
        tenantId = in.readString();
        groupIconUrl = in.readString();
        groupDescription = in.readString();
        // Each boolean is one byte; any non-zero byte reads back as true.
        dnd = in.readByte() != 0;
        compelSubscribe = in.readByte() != 0;
        // The list is rebuilt by readValue and each Message comes back through Message.CREATOR;
        // the cast is unchecked.
        lastMessage = (ArrayList<Message>) in.readValue(MsgGroupInfo.class.getClassLoader());
        status = in.readInt();
        // Longs must be read with readLong to match writeLong; reading one as an int would
        // misalign every later field.
        topTime = in.readLong();
        groupCode = in.readString();
        latestTime = in.readLong();
        tenantName = in.readString();
        latestMessageCreationDate = in.readString();
        latestMessageSummary = in.readString();
        latestMessageContent = in.readString();
        latestMessageId = in.readString();
        latestMessageTypeCode = in.readString();
        latestMessageTitle = in.readString();
        latestMessagePreview = in.readString();
        latestMessageExpire = in.readString();
        latestShareTo = in.readString();
        inner = in.readByte() != 0;
        hasAtInfo = in.readByte() != 0;
        // The last field read. No inherited Response state follows, so a rebuilt copy does not
        // carry the failed flag, code or message.
        sentStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeInt(unreadMessageCount);
        // writeValue tags the kind of value, so null and Serializable objects both round-trip.
        dest.writeValue(latestMessage);
        dest.writeValue(subscribed);
        dest.writeString(lastReadMessageId);
        dest.writeString(tenantId);
        dest.writeString(groupIconUrl);
        dest.writeString(groupDescription);
        dest.writeByte((byte) (dnd ? 1 : 0));
        dest.writeByte((byte) (compelSubscribe ? 1 : 0));
        // Each Message element is written through its own writeToParcel, which includes that
        // message's inherited Response state.
        dest.writeValue(lastMessage);
        dest.writeInt(status);
        dest.writeLong(topTime);
        dest.writeString(groupCode);
        dest.writeLong(latestTime);
        dest.writeString(tenantName);
        dest.writeString(latestMessageCreationDate);
        dest.writeString(latestMessageSummary);
        dest.writeString(latestMessageContent);
        dest.writeString(latestMessageId);
        dest.writeString(latestMessageTypeCode);
        dest.writeString(latestMessageTitle);
        dest.writeString(latestMessagePreview);
        dest.writeString(latestMessageExpire);
        dest.writeString(latestShareTo);
        dest.writeByte((byte) (inner ? 1 : 0));
        dest.writeByte((byte) (hasAtInfo ? 1 : 0));
        dest.writeString(sentStatus);
    }

    @Override
    public int describeContents() {
        // 0 reports that none of the parcelled contents are file descriptors.
        return 0;
    }

    /**
     * Looked up by name during unparcelling, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<MsgGroupInfo> CREATOR = new Creator<MsgGroupInfo>() {
        @Override
        public MsgGroupInfo createFromParcel(Parcel in) {
            return new MsgGroupInfo(in);
        }

        @Override
        public MsgGroupInfo[] newArray(int size) {
            return new MsgGroupInfo[size];
        }
    };

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MsgGroupInfo.LatestMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MsgGroupInfo.LatestMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getLastReadMessageId() {
        return lastReadMessageId;
    }

    public void setLastReadMessageId(String lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getGroupIconUrl() {
        return groupIconUrl;
    }

    public void setGroupIconUrl(String groupIconUrl) {
        this.groupIconUrl = groupIconUrl;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    /**
     * Returns the same value as isDnd; both accessors read the one field.
     */
    public boolean getDnd() {
        return dnd;
    }

    public boolean isDnd() {
        return dnd;
    }

    public void setDnd(boolean dnd) {
        this.dnd = dnd;
    }

    /**
     * Has no setter; within this class only the parcel constructor assigns this flag.
     */
    public boolean getCompelSubscribe() {
        return compelSubscribe;
    }

    /**
     * Has no setter; within this class only the parcel constructor assigns the list. The stored
     * reference itself is returned, so changes to it affect this group.
     */
    public ArrayList<Message> getLastMessage() {
        return lastMessage;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status changes the order compare gives: a value above 0 pins the group, and any
     * other value unpins it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getTopTime() {
        return topTime;
    }

    /**
     * Affects ordering only while status is above 0.
     */
    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public long getLatestTime() {
        return latestTime;
    }

    /**
     * The sort key for every pair of groups that tie on pinning, newest first.
     */
    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    /**
     * These getters read the flattened strings, not the fields of latestMessage.
     */
    public String getLatestMessageCreationDate() {
        return latestMessageCreationDate;
    }

    public String getLatestMessageSummary() {
        return latestMessageSummary;
    }

    public String getLatestMessageContent() {
        return latestMessageContent;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public String getLatestMessageTypeCode() {
        return latestMessageTypeCode;
    }

    public String getLatestMessageTitle() {
        return latestMessageTitle;
    }

    public String getLatestMessagePreview() {
        return latestMessagePreview;
    }

    public String getLatestMessageExpire() {
        return latestMessageExpire;
    }

    public String getLatestShareTo() {
        return latestShareTo;
    }

    /**
     * There is no getter; the value is carried only through the parcel.
     */
    public void setInner(boolean inner) {
        this.inner = inner;
    }

    public void setHasAtInfo(boolean hasAtInfo) {
        this.hasAtInfo = hasAtInfo;
    }

    /**
     * Stored as a free string; no check of allowed values happens here.
     */
    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    /**
     * Orders groups for the list: pinned ones (status above 0) first, the latest pinned on top, then
     * by the time of the latest message, newest first.
     */
    @Override
    public int compare(MsgGroupInfo o1, MsgGroupInfo o2) {
        // Example: o1 with status 1 and o2 with status 0 gives top1 true and top2 false, so the
        // result is -1 and o1 sorts first.
        boolean top1 = o1.getStatus() > 0;
        boolean top2 = o2.getStatus() > 0;
        if (top1 != top2) {
            return top1 ? -1 : 1;
        }
        // Example with both pinned: o1 topTime 200 and o2 topTime 100 give Long.compare(100, 200)
        // = -1, so o1 sorts first. Equal topTimes fall through to latestTime.
        if (top1) {
            // Long.compare avoids the overflow that subtracting two longs and casting to int could
            // cause.
            int byTop = Long.compare(o2.getTopTime(), o1.getTopTime());
            if (byTop != 0) {
                return byTop;
            }
        }
        // Reached for two unpinned groups, or two pinned groups with equal topTime. Example:
        // latestTime 50 for o1 and 80 for o2 gives Long.compare(80, 50) = 1, so o2 sorts first.
        // Equal times return 0, which leaves their relative order to the sort in use.
        return Long.compare(o2.getLatestTime(), o1.getLatestTime());
    }

    /**
     * Serializable so it can cross MsgGroupInfo's parcel as one serialized value through
     * writeValue. Every field has a getter and a setter, and preview is a primitive that stays
     * false unless set.
     */
    public static class LatestMessage implements Serializable {
        private String creationDate;
        private String summary;
        private String content;
        private String messageId;
        private String messageTypeCode;
        private String title;
        private boolean preview;
        private String expire;
        private String shareTo;

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageTypeCode() {
            return messageTypeCode;
        }

        public void setMessageTypeCode(String messageTypeCode) {
            this.messageTypeCode = messageTypeCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean getPreview() {
            return preview;
        }

        public void setPreview(boolean preview) {
            this.preview = preview;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public String getShareTo() {
            return shareTo;
        }

        public void setShareTo(String shareTo) {
            this.shareTo = shareTo;
        }
    }
}
