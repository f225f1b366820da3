/*
 * Caches a message group's state as one greenDAO row. It holds the group's identity and look
 * (groupId, code, name, icon, tenant, org logo), the owner, read progress (lastReadMessageId,
 * unreadMessageCount), a copy of the latest message's fields, and the dnd, topTime and status
 * values. Every field is a plain stored value and no method derives one from another, so the
 * writer must keep the unread count, the last-read id and the latest-message copies consistent.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A message group (channel) of one tenant as last seen by its owner.
 */
@Entity
public class TMessageGroup {
    /**
     * Generated local key. groupId is a separate column, so one row per group and owner is not
     * enforced here.
     */
    @Id(autoincrement = true)
    private Long id;

    private String groupId;
    private String groupCode;
    private String groupName;
    private String groupIconUrl;
    /**
     * Rows for different owners can share a groupId, since only id is the key.
     */
    private String ownerId;
    /**
     * Boxed Boolean, so it can be null when never set as well as true or false. Unboxing it into a
     * boolean without a null check throws NullPointerException.
     */
    private Boolean dnd;
    /**
     * Read progress is kept as a message id, not as a position, and no code here links it to
     * unreadMessageCount.
     */
    private String lastReadMessageId;
    private String latestMessageId;
    /**
     * The latestMessage fields copy data instead of pointing at a TMessage row, and nothing here
     * refreshes them when that message changes.
     */
    private String latestMessageContent;
    /**
     * A text date, kept as received and not parsed here.
     */
    private String latestMessageCreationDate;
    private String latestMessageSummary;
    private String latestMessageTypeCode;
    private String latestMessageTitle;
    private String latestMessageExpire;
    /**
     * Boxed like dnd, so null is possible and must be handled before unboxing.
     */
    private Boolean latestMessagePreview;
    private String latestShareTo;
    private String orgLogoUrl;
    /**
     * Primitive boolean that defaults to false. Its getter is named getPrimaryTenant rather than
     * isPrimaryTenant.
     */
    private boolean primaryTenant;
    /**
     * An int with no range or named values defined in this class; it is 0 after the no-argument
     * constructor.
     */
    private int status;
    /**
     * Boxed Long, so null is distinct from 0. Unboxing a null topTime, for example when comparing
     * two groups as primitives, throws.
     */
    private Long topTime;
    private String tenantId;
    private String tenantName;
    /**
     * Primitive int starting at 0. Nothing here stops it from going negative or checks it against
     * lastReadMessageId.
     */
    private int unreadMessageCount;

    /**
     * Takes all twenty-four columns in field order. Many adjacent String parameters mean a swapped
     * pair compiles unnoticed, so match each argument against the field list.
     */
    public TMessageGroup(Long id, String groupId, String groupCode, String groupName, String groupIconUrl, String ownerId, Boolean dnd, String lastReadMessageId, String latestMessageId, String latestMessageContent, String latestMessageCreationDate, String latestMessageSummary, String latestMessageTypeCode, String latestMessageTitle, String latestMessageExpire, Boolean latestMessagePreview, String latestShareTo, String orgLogoUrl, boolean primaryTenant, int status, Long topTime, String tenantId, String tenantName, int unreadMessageCount) {
        this.id = id;
        this.groupId = groupId;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.groupIconUrl = groupIconUrl;
        this.ownerId = ownerId;
        this.dnd = dnd;
        this.lastReadMessageId = lastReadMessageId;
        this.latestMessageId = latestMessageId;
        this.latestMessageContent = latestMessageContent;
        this.latestMessageCreationDate = latestMessageCreationDate;
        this.latestMessageSummary = latestMessageSummary;
        this.latestMessageTypeCode = latestMessageTypeCode;
        this.latestMessageTitle = latestMessageTitle;
        this.latestMessageExpire = latestMessageExpire;
        this.latestMessagePreview = latestMessagePreview;
        this.latestShareTo = latestShareTo;
        this.orgLogoUrl = orgLogoUrl;
        this.primaryTenant = primaryTenant;
        this.status = status;
        this.topTime = topTime;
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.unreadMessageCount = unreadMessageCount;
    }

    public TMessageGroup() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIconUrl() {
        return this.groupIconUrl;
    }

    public void setGroupIconUrl(String groupIconUrl) {
        this.groupIconUrl = groupIconUrl;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns the raw Boolean, so callers get null for an unset value.
     */
    public Boolean getDnd() {
        return this.dnd;
    }

    public void setDnd(Boolean dnd) {
        this.dnd = dnd;
    }

    public String getLastReadMessageId() {
        return this.lastReadMessageId;
    }

    public void setLastReadMessageId(String lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public String getLatestMessageId() {
        return this.latestMessageId;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public String getLatestMessageContent() {
        return this.latestMessageContent;
    }

    public void setLatestMessageContent(String latestMessageContent) {
        this.latestMessageContent = latestMessageContent;
    }

    public String getLatestMessageCreationDate() {
        return this.latestMessageCreationDate;
    }

    public void setLatestMessageCreationDate(String latestMessageCreationDate) {
        this.latestMessageCreationDate = latestMessageCreationDate;
    }

    public String getLatestMessageSummary() {
        return this.latestMessageSummary;
    }

    public void setLatestMessageSummary(String latestMessageSummary) {
        this.latestMessageSummary = latestMessageSummary;
    }

    public String getLatestMessageTypeCode() {
        return this.latestMessageTypeCode;
    }

    public void setLatestMessageTypeCode(String latestMessageTypeCode) {
        this.latestMessageTypeCode = latestMessageTypeCode;
    }

    public String getLatestMessageTitle() {
        return this.latestMessageTitle;
    }

    public void setLatestMessageTitle(String latestMessageTitle) {
        this.latestMessageTitle = latestMessageTitle;
    }

    public String getLatestMessageExpire() {
        return this.latestMessageExpire;
    }

    public void setLatestMessageExpire(String latestMessageExpire) {
        this.latestMessageExpire = latestMessageExpire;
    }

    public Boolean getLatestMessagePreview() {
        return this.latestMessagePreview;
    }

    public void setLatestMessagePreview(Boolean latestMessagePreview) {
        this.latestMessagePreview = latestMessagePreview;
    }

    public String getLatestShareTo() {
        return this.latestShareTo;
    }

    public void setLatestShareTo(String latestShareTo) {
        this.latestShareTo = latestShareTo;
    }

    public String getOrgLogoUrl() {
        return this.orgLogoUrl;
    }

    public void setOrgLogoUrl(String orgLogoUrl) {
        this.orgLogoUrl = orgLogoUrl;
    }

    public boolean getPrimaryTenant() {
        return this.primaryTenant;
    }

    public void setPrimaryTenant(boolean primaryTenant) {
        this.primaryTenant = primaryTenant;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * May return null; unbox only after checking.
     */
    public Long getTopTime() {
        return this.topTime;
    }

    public void setTopTime(Long topTime) {
        this.topTime = topTime;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public int getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    /**
     * Stores the value as given, with no clamping.
     */
    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
