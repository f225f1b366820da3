/*
 * Converts message groups between three shapes: server TenantMsgGroup lists (tenants that each
 * hold MsgGroupInfo groups), flat local TMessageGroup rows, and ConversationInfo chat sessions
 * presented as MsgGroupInfo. tenantMsgGroups2TList flattens tenants into rows, copies the tenant
 * fields onto each row, and takes pin status and pin time from maps keyed by group id.
 * tMsgGroupsToTenantMsgGroups rebuilds the tenant nesting from rows. The conversation methods map
 * each session field by field, using a fixed group code and "Y" flags. Every method is static and
 * holds no state, and a null input list throws on iteration.
 */
package com.zennomex.inja_one_step_message.utils;

import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.im.model.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Utils {

    private static final String TAG = "Utils";


    /**
     * 租户消息分组转本地库消息分组
     *
     * @param list 分组列表
     * @param userId 用户id
     * @param statusMap 置顶表(key:groupId)
     * @param topTimeMap 置顶时间表(key:groupId)
     * @return 消息分组列表
     */
    public static ArrayList<TMessageGroup> tenantMsgGroups2TList(
            ArrayList<TenantMsgGroup> list, String userId, HashMap<String, Integer> statusMap,
            HashMap<String, Long> topTimeMap) {

        // Rows come out tenant by tenant in input order, with each tenant's groups kept in their
        // own order. For example, tenants [A{g1,g2}, B{g3}] give rows g1, g2, g3.
        ArrayList<TMessageGroup> result = new ArrayList<>();
        for (TenantMsgGroup tenantMsgGroup : list) {
            result.addAll(tenantMsgGroup2TList(tenantMsgGroup, userId, statusMap, topTimeMap));
        }
        return result;
    }


    /**
     * 租户消息分组下的子分组转本地库消息分组
     *
     * @param tenantMsgGroup 租户消息分组
     * @param userId 用户id
     * @param statusMap 置顶表
     * @param topTimeMap 置顶时间表
     * @return 消息分组列表
     */
    private static ArrayList<TMessageGroup> tenantMsgGroup2TList(
            TenantMsgGroup tenantMsgGroup, String userId, HashMap<String, Integer> statusMap,
            HashMap<String, Long> topTimeMap) {
        ArrayList<TMessageGroup> result = new ArrayList<>();
        // A tenant with a null group list adds no rows instead of failing.
        if (tenantMsgGroup.getGroups() != null) {
            for (MsgGroupInfo msgGroupInfo : tenantMsgGroup.getGroups()) {
                // Every row of a tenant repeats the same tenant id, name, logo url and primary
                // flag.
                result.add(msgGroupInfo2TMessageGroup(msgGroupInfo,
                        tenantMsgGroup.getTenantId(),
                        tenantMsgGroup.getTenantName(),
                        tenantMsgGroup.getOrgLogoUrl(),
                        tenantMsgGroup.getPrimaryTenant(), userId, statusMap, topTimeMap));
            }
        }
        return result;
    }


    /**
     * 消息分组详情转本地库消息分组
     *
     * @param info 消息分组详情
     * @param tenantId 租户id
     * @param tenantName 租户名称
     * @param orgLogUrl 组织logo链接
     * @param isPrimary 是否默认
     * @param userId 用户id
     * @param statusMap 置顶表
     * @param topTimeMap 置顶时间表
     * @return 消息分组
     */
    private static TMessageGroup msgGroupInfo2TMessageGroup(MsgGroupInfo info, String tenantId,
                                                     String tenantName, String orgLogUrl,
                                                     boolean isPrimary, String userId,
                                                     HashMap<String, Integer> statusMap,
                                                     HashMap<String, Long> topTimeMap) {
        TMessageGroup t = new TMessageGroup();
        t.setGroupId(info.getGroupId());
        t.setGroupCode(info.getGroupCode());
        t.setGroupIconUrl(info.getGroupIconUrl());
        t.setGroupName(info.getGroupName());
        // The caller's user id becomes the owner id, which InjaChannelDetailActPresenter matches
        // together with the group id.
        t.setOwnerId(userId);
        t.setDnd(info.isDnd());
        // A null or empty last-read id leaves that field at the new entity's default instead of
        // copying the empty value.
        if(!StringUtils.isEmpty(info.getLastReadMessageId())){
            t.setLastReadMessageId(info.getLastReadMessageId());
        }
        // With no latest message, every latest-message field on the row stays unset.
        if (info.getLatestMessage() != null) {
            t.setLatestMessageContent(info.getLatestMessage().getContent());
            t.setLatestMessageCreationDate(info.getLatestMessage().getCreationDate());
            t.setLatestMessageSummary(info.getLatestMessage().getSummary());
            t.setLatestMessageCreationDate(info.getLatestMessage().getCreationDate());
            t.setLatestMessageId(info.getLatestMessage().getMessageId());
            t.setLatestMessageTypeCode(info.getLatestMessage().getMessageTypeCode());
            t.setLatestMessageTitle(info.getLatestMessage().getTitle());
            t.setLatestMessageExpire(info.getLatestMessage().getExpire());
            t.setLatestMessagePreview(info.getLatestMessage().getPreview());
            t.setLatestShareTo(info.getLatestMessage().getShareTo());
        }
        t.setOrgLogoUrl(orgLogUrl);
        t.setPrimaryTenant(isPrimary);
        // Pin status and pin time come from statusMap and topTimeMap, keyed by the group id, and
        // missing groups get 0. For example, {"42"→1} gives group "42" status 1. Neither map may
        // be null.
        t.setStatus(statusMap.get(t.getGroupId()) == null ? 0 : statusMap.get(t.getGroupId()));
        t.setTopTime(topTimeMap.get(t.getGroupId()) == null ? 0L : topTimeMap.get(t.getGroupId()));
        t.setTenantId(tenantId);
        t.setTenantName(tenantName);
        // The unread count is taken from the server as it is.
        t.setUnreadMessageCount(info.getUnreadMessageCount());
        return t;
    }


    /**
     * 本地库消息分组转租户分组
     *
     * @param list 本地库消息分组列表
     * @return 租户分组列表
     */
    public static ArrayList<TenantMsgGroup> tMsgGroupsToTenantMsgGroups(List<TMessageGroup> list) {
        // Rows are grouped by tenant id in the order each tenant first appears. For example, rows
        // of tenants A, B, A give [A{row1, row3}, B{row2}].
        ArrayList<TenantMsgGroup> result = new ArrayList<>();
        for (TMessageGroup tMessageGroup : list) {
            // This is a linear search over the tenants built so far, so the cost grows with the
            // number of rows times the number of tenants.
            TenantMsgGroup target = getTenantMsgGroup(result, tMessageGroup.getTenantId());
            if (target != null) {
                target.getGroups().add(tMessageGroup2MsgGroupInfo(tMessageGroup));
            } else {
                // A tenant's logo, primary flag and name come from the first row seen for it.
                // Later rows of the same tenant only add groups.
                TenantMsgGroup tenantMsgGroup = new TenantMsgGroup();
                tenantMsgGroup.setOrgLogoUrl(tMessageGroup.getOrgLogoUrl());
                tenantMsgGroup.setPrimaryTenant(tMessageGroup.getPrimaryTenant());
                tenantMsgGroup.setTenantId(tMessageGroup.getTenantId());
                tenantMsgGroup.setTenantName(tMessageGroup.getTenantName());
                tenantMsgGroup.setGroups(new ArrayList<MsgGroupInfo>());
                tenantMsgGroup.getGroups().add(tMessageGroup2MsgGroupInfo(tMessageGroup));
                result.add(tenantMsgGroup);
            }
        }
        return result;
    }


    /**
     * 获取相同租户id的租户分组
     *
     * @param tenantMsgGroups 列表
     * @param tenantId 租户id
     * @return 租户分组
     */
    private static TenantMsgGroup getTenantMsgGroup(List<TenantMsgGroup> tenantMsgGroups,
                                                    String tenantId) {
        for (TenantMsgGroup tenantMsgGroup : tenantMsgGroups) {
            // A null tenant id never matches, so each row without a tenant id gets its own tenant
            // entry.
            if (tenantId != null && tenantId.equals(tenantMsgGroup.getTenantId())) {
                return tenantMsgGroup;
            }
        }
        return null;
    }


    /**
     * 本地库分组转分组详情
     *
     * @param info 数据库实体
     * @return 分组详情
     */
    private static MsgGroupInfo tMessageGroup2MsgGroupInfo(TMessageGroup info) {
        // Every converted row is logged.
        LogUtils.e(TAG, info.toString());
        MsgGroupInfo result = new MsgGroupInfo();
        // A latest message is always attached, even when the row's latest-message fields are all
        // null.
        MsgGroupInfo.LatestMessage latestMessage = new MsgGroupInfo.LatestMessage();
        latestMessage.setCreationDate(info.getLatestMessageCreationDate());
        latestMessage.setSummary(info.getLatestMessageSummary());
        latestMessage.setContent(info.getLatestMessageContent());
        latestMessage.setMessageId(info.getLatestMessageId());
        latestMessage.setMessageTypeCode(info.getLatestMessageTypeCode());
        latestMessage.setTitle(info.getLatestMessageTitle());
        // A null preview flag becomes false.
        latestMessage.setPreview(info.getLatestMessagePreview() == null ? false : info.getLatestMessagePreview());
        latestMessage.setExpire(info.getLatestMessageExpire());
        latestMessage.setShareTo(info.getLatestShareTo());
        result.setLatestMessage(latestMessage);
        // A null dnd flag becomes false.
        result.setDnd(info.getDnd() != null ? info.getDnd() : false);
        result.setGroupCode(info.getGroupCode());
        result.setUnreadMessageCount(info.getUnreadMessageCount());
        result.setTenantName(info.getTenantName());
        result.setGroupName(info.getGroupName());
        result.setGroupIconUrl(info.getGroupIconUrl());
        result.setGroupId(info.getGroupId());
        result.setLastReadMessageId(info.getLastReadMessageId());
        result.setStatus(info.getStatus());
        // A null top time becomes 0.
        result.setTopTime(info.getTopTime() == null ? 0L : info.getTopTime());
        result.setTenantId(info.getTenantId());
        return result;
    }


    /**
     * 会话转分组详情
     * @param c 本地库会话
     * @return 仿照租户分组
     */
    public static MsgGroupInfo conversation2MsgGroupInfo(ConversationInfo c){
        MsgGroupInfo info = new MsgGroupInfo();
        // Every converted conversation gets the same fixed group code, "msg_im_code".
        info.setGroupCode("msg_im_code");
        info.setGroupId(c.getTargetId());
        info.setGroupIconUrl(c.getIconUrl());
        info.setGroupName(c.getName());
        info.setLatestTime(c.getLastMsgTime());
        info.setUnreadMessageCount(c.getUnReadNum());
        // The conversation type is stored as its decimal string in the group description.
        info.setGroupDescription(String.valueOf(c.getConversationType()));
        // Only the exact string "Y" gives true; "N", "y" and null all give false.
        info.setDnd("Y".equals(c.getDnd()));
        // Status 1 is the value that isToTop in InjaChannelDetailActPresenter treats as pinned;
        // anything other than "Y" gives 0.
        info.setStatus("Y".equals(c.getToTop()) ? 1 : 0);
        MsgGroupInfo.LatestMessage latestMessage = new MsgGroupInfo.LatestMessage();
        latestMessage.setTitle(c.getLastMsg());
        // lastMsgTime is read as epoch milliseconds and formatted with the pattern yyyy-MM-dd
        // HH:mm:ss in the default time zone. The latest message gets only this date and its title,
        // which holds the last message text.
        latestMessage.setCreationDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).
                format(new Date(c.getLastMsgTime())));
        info.setLatestMessage(latestMessage);
        info.setInner(c.isInner());
        info.setHasAtInfo(c.isHasAtMessage());
        info.setSentStatus(c.getSentStatus());
        return info;
    }


    /**
     * 会话列表转分组详情列表
     * @param list 本地库会话列表
     * @return 仿照租户分组
     */
    public static List<MsgGroupInfo> conversationInfos2MsgGroupInfos(List<ConversationInfo> list){
        // Produces one entry per conversation, in the same order.
        List<MsgGroupInfo> result = new ArrayList<>();
        for(ConversationInfo c : list){
            result.add(conversation2MsgGroupInfo(c));
        }
        return result;
    }

}
