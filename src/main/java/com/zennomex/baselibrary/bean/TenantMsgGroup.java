/*
 * Joins a tenant's own details with a list of MsgGroupInfo and flat fields for one group and its
 * latest message. It implements Parcelable, so it can be passed between Android components. The
 * Parcel constructor must read every field in the same order and with the same Parcel call that
 * writeToParcel used. For example, the writer puts down a string, a value, then an int for
 * tenantId, groups and status, so the reader takes a string, a value, then an int. Many fields
 * here have setters but no getters, and their values only go out through writeToParcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class TenantMsgGroup implements Parcelable {
    private String tenantId;
    /**
     * Parceled with writeValue and readValue, not a typed list call, so the element type is
     * resolved when the value is read.
     */
    private ArrayList<MsgGroupInfo> groups;
    /**
     * The only int, moved with writeInt and readInt at the third position.
     */
    private int status;
    private String topTime;
    /**
     * Stored in the parcel as one byte, not as a boolean.
     */
    private boolean primaryTenant;
    private String tenantName;
    private String orgLogoUrl;
    private String groupId;
    private String groupCode;
    private String groupIconUrl;
    private String groupName;
    private String ownerId;
    private String dnd;
    private String lastReadMessageId;
    private String latestMessageContent;
    private String latestMessageCreationDate;
    private String latestMessageSummary;
    private String latestMessageId;
    private String latestMessageTypeCode;
    private String latestMessageTitle;
    private String latestMessageExpire;
    private String latestMessagePreview;
    private String latestShareTo;
    /**
     * Kept as a string, and nothing in this class turns it into a number.
     */
    private String unreadMessageCount;

    /**
     * This no-argument constructor leaves every field at its default so callers can fill it
     * through setters.
     */
    public TenantMsgGroup() {
    }

    /**
     * The reads follow the writeToParcel order one for one. A new field must be added at the same
     * position in both methods, or it and every later field get the wrong values.
     */
    protected TenantMsgGroup(Parcel in) {
        tenantId = in.readString();
        // readValue returns Object, so the cast is unchecked and relies on writeToParcel having
        // stored this same list. This class's loader is passed so the element classes can be found
        // while reading.
        groups = (ArrayList<MsgGroupInfo>) in.readValue(TenantMsgGroup.class.getClassLoader());
        status = in.readInt();
        topTime = in.readString();
        // Any nonzero byte reads as true, but the writer only ever stores 1 or 0.
        primaryTenant = in.readByte() != 0;
        tenantName = in.readString();
        orgLogoUrl = in.readString();
        groupId = in.readString();
        groupCode = in.readString();
        groupIconUrl = in.readString();
        groupName = in.readString();
        ownerId = in.readString();
        dnd = in.readString();
        lastReadMessageId = in.readString();
        latestMessageContent = in.readString();
        latestMessageCreationDate = in.readString();
        latestMessageSummary = in.readString();
        latestMessageId = in.readString();
        latestMessageTypeCode = in.readString();
        latestMessageTitle = in.readString();
        latestMessageExpire = in.readString();
        latestMessagePreview = in.readString();
        latestShareTo = in.readString();
        unreadMessageCount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenantId);
        // writeValue tags what it stores, including null, so readValue in the constructor can
        // rebuild either a list or null.
        dest.writeValue(groups);
        dest.writeInt(status);
        dest.writeString(topTime);
        // true is written as 1 and false as 0, which the constructor turns back into a boolean.
        dest.writeByte((byte) (primaryTenant ? 1 : 0));
        dest.writeString(tenantName);
        dest.writeString(orgLogoUrl);
        dest.writeString(groupId);
        dest.writeString(groupCode);
        dest.writeString(groupIconUrl);
        dest.writeString(groupName);
        dest.writeString(ownerId);
        dest.writeString(dnd);
        dest.writeString(lastReadMessageId);
        dest.writeString(latestMessageContent);
        dest.writeString(latestMessageCreationDate);
        dest.writeString(latestMessageSummary);
        dest.writeString(latestMessageId);
        dest.writeString(latestMessageTypeCode);
        dest.writeString(latestMessageTitle);
        dest.writeString(latestMessageExpire);
        dest.writeString(latestMessagePreview);
        dest.writeString(latestShareTo);
        dest.writeString(unreadMessageCount);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name and uses it to rebuild instances from a parcel.
     */
    public static final Creator<TenantMsgGroup> CREATOR = new Creator<TenantMsgGroup>() {
        @Override
        public TenantMsgGroup createFromParcel(Parcel in) {
            return new TenantMsgGroup(in);
        }

        @Override
        public TenantMsgGroup[] newArray(int size) {
            return new TenantMsgGroup[size];
        }
    };

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public ArrayList<MsgGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<MsgGroupInfo> groups) {
        this.groups = groups;
    }

    /**
     * status has no getter in this class; its value goes out only through the parcel.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    /**
     * A boolean getter named with get rather than is.
     */
    public boolean getPrimaryTenant() {
        return primaryTenant;
    }

    public void setPrimaryTenant(boolean primaryTenant) {
        this.primaryTenant = primaryTenant;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getOrgLogoUrl() {
        return orgLogoUrl;
    }

    public void setOrgLogoUrl(String orgLogoUrl) {
        this.orgLogoUrl = orgLogoUrl;
    }

    /**
     * From here on the group and latest-message fields have setters only in this class. Set values
     * reach other code through writeToParcel.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGroupIconUrl(String groupIconUrl) {
        this.groupIconUrl = groupIconUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setDnd(String dnd) {
        this.dnd = dnd;
    }

    public void setLastReadMessageId(String lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public void setLatestMessageContent(String latestMessageContent) {
        this.latestMessageContent = latestMessageContent;
    }

    public void setLatestMessageCreationDate(String latestMessageCreationDate) {
        this.latestMessageCreationDate = latestMessageCreationDate;
    }

    public void setLatestMessageSummary(String latestMessageSummary) {
        this.latestMessageSummary = latestMessageSummary;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public void setLatestMessageTypeCode(String latestMessageTypeCode) {
        this.latestMessageTypeCode = latestMessageTypeCode;
    }

    public void setLatestMessageTitle(String latestMessageTitle) {
        this.latestMessageTitle = latestMessageTitle;
    }

    public void setLatestMessageExpire(String latestMessageExpire) {
        this.latestMessageExpire = latestMessageExpire;
    }

    public void setLatestMessagePreview(String latestMessagePreview) {
        this.latestMessagePreview = latestMessagePreview;
    }

    public void setLatestShareTo(String latestShareTo) {
        this.latestShareTo = latestShareTo;
    }

    /**
     * The count is taken as a string and stored as given.
     */
    public void setUnreadMessageCount(String unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
