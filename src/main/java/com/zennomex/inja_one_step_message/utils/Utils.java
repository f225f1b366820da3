package com.zennomex.inja_one_step_message.utils;

import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static converters between server tenant message groups and local database group rows.
 */
public class Utils {

    /**
     * 租户消息分组转本地库消息分组
     *
     * @param list       分组列表
     * @param userId     用户id
     * @param statusMap  置顶表(key:groupId)
     * @param topTimeMap 置顶时间表(key:groupId)
     * @return 消息分组列表
     */
    public static ArrayList<TMessageGroup> tenantMsgGroups2TList(ArrayList<TenantMsgGroup> list, String userId,
                                                               HashMap<String, Integer> statusMap,
                                                               HashMap<String, Long> topTimeMap) {
        ArrayList<TMessageGroup> result = new ArrayList<>();
        for (TenantMsgGroup tenantMsgGroup : list) {
            if (tenantMsgGroup.getGroups() == null) continue;
            for (MsgGroupInfo msgGroupInfo : tenantMsgGroup.getGroups()) {
                result.add(msgGroupInfo2TMessageGroup(msgGroupInfo, tenantMsgGroup, userId, statusMap, topTimeMap));
            }
        }
        return result;
    }

    private static TMessageGroup msgGroupInfo2TMessageGroup(MsgGroupInfo info, TenantMsgGroup tenant, String userId,
                                                           HashMap<String, Integer> statusMap,
                                                           HashMap<String, Long> topTimeMap) {
        TMessageGroup t = new TMessageGroup();
        t.setGroupId(info.getGroupId());
        t.setGroupCode(info.getGroupCode());
        t.setGroupIconUrl(info.getGroupIconUrl());
        t.setGroupName(info.getGroupName());
        t.setOwnerId(userId);
        t.setDnd(info.isDnd());
        if (!StringUtils.isEmpty(info.getLastReadMessageId())) {
            t.setLastReadMessageId(info.getLastReadMessageId());
        }
        if (info.getLatestMessage() != null) {
            t.setLatestMessageContent(info.getLatestMessage().getContent());
            t.setLatestMessageCreationDate(info.getLatestMessage().getCreationDate());
            t.setLatestMessageSummary(info.getLatestMessage().getSummary());
            t.setLatestMessageId(info.getLatestMessage().getMessageId());
            t.setLatestMessageTypeCode(info.getLatestMessage().getMessageTypeCode());
            t.setLatestMessageTitle(info.getLatestMessage().getTitle());
            t.setLatestMessageExpire(info.getLatestMessage().getExpire());
            t.setLatestMessagePreview(info.getLatestMessage().getPreview());
            t.setLatestShareTo(info.getLatestMessage().getShareTo());
        }
        t.setOrgLogoUrl(tenant.getOrgLogoUrl());
        t.setPrimaryTenant(tenant.getPrimaryTenant());
        Integer status = statusMap.get(info.getGroupId());
        t.setStatus(status == null ? 0 : status);
        Long topTime = topTimeMap.get(info.getGroupId());
        t.setTopTime(topTime == null ? 0L : topTime);
        t.setTenantId(tenant.getTenantId());
        t.setTenantName(tenant.getTenantName());
        t.setUnreadMessageCount(info.getUnreadMessageCount());
        return t;
    }

    /**
     * 本地库消息分组转租户分组, tenants in first-seen order.
     */
    public static ArrayList<TenantMsgGroup> tMsgGroupsToTenantMsgGroups(List<TMessageGroup> list) {
        ArrayList<TenantMsgGroup> result = new ArrayList<>();
        for (TMessageGroup tMessageGroup : list) {
            TenantMsgGroup target = null;
            for (TenantMsgGroup t : result) {
                if (tMessageGroup.getTenantId() != null && tMessageGroup.getTenantId().equals(t.getTenantId())) {
                    target = t;
                    break;
                }
            }
            if (target == null) {
                target = new TenantMsgGroup();
                target.setOrgLogoUrl(tMessageGroup.getOrgLogoUrl());
                target.setPrimaryTenant(tMessageGroup.getPrimaryTenant());
                target.setTenantId(tMessageGroup.getTenantId());
                target.setTenantName(tMessageGroup.getTenantName());
                target.setGroups(new ArrayList<MsgGroupInfo>());
                result.add(target);
            }
            target.getGroups().add(tMessageGroup2MsgGroupInfo(tMessageGroup));
        }
        return result;
    }

    /**
     * 本地库分组转分组详情
     */
    public static MsgGroupInfo tMessageGroup2MsgGroupInfo(TMessageGroup info) {
        MsgGroupInfo result = new MsgGroupInfo();
        MsgGroupInfo.LatestMessage latestMessage = new MsgGroupInfo.LatestMessage();
        latestMessage.setCreationDate(info.getLatestMessageCreationDate());
        latestMessage.setSummary(info.getLatestMessageSummary());
        latestMessage.setContent(info.getLatestMessageContent());
        latestMessage.setMessageId(info.getLatestMessageId());
        latestMessage.setMessageTypeCode(info.getLatestMessageTypeCode());
        latestMessage.setTitle(info.getLatestMessageTitle());
        latestMessage.setPreview(info.getLatestMessagePreview() != null && info.getLatestMessagePreview());
        latestMessage.setExpire(info.getLatestMessageExpire());
        latestMessage.setShareTo(info.getLatestShareTo());
        result.setLatestMessage(latestMessage);
        result.setDnd(info.getDnd() != null && info.getDnd());
        result.setGroupCode(info.getGroupCode());
        result.setUnreadMessageCount(info.getUnreadMessageCount());
        result.setTenantName(info.getTenantName());
        result.setGroupName(info.getGroupName());
        result.setGroupIconUrl(info.getGroupIconUrl());
        result.setGroupId(info.getGroupId());
        result.setLastReadMessageId(info.getLastReadMessageId());
        result.setStatus(info.getStatus());
        result.setTopTime(info.getTopTime() == null ? 0L : info.getTopTime());
        result.setTenantId(info.getTenantId());
        return result;
    }
}
