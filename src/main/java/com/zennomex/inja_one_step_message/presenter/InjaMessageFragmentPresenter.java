package com.zennomex.inja_one_step_message.presenter;

import com.zennomex.baselibrary.NewMessageEvent;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.Message;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessage;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageDao;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.ChannelPermissionUpdateEvent;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_message.R;
import com.zennomex.inja_one_step_message.fragment.IInjaMessageFragment;
import com.zennomex.inja_one_step_message.net.ApiService;
import com.zennomex.inja_one_step_message.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public class InjaMessageFragmentPresenter extends BasePresenter<IInjaMessageFragment> {

    private static final String TAG = "MessageFragmentPresente";

    // key for encrypting and decrypting message and group ids
    private static final String MSG_KEY = "<msg-key>";

    private ApiService apiService;
    private List<MsgGroupInfo> imMsgGroupInfos;
    private TMessageGroupDao mTMessageGroupDao;
    private TMessageDao mTMessageDao;
    private String mOwnerId;
    private ArrayList<TenantMsgGroup> mTenantMsgGroups;
    private ArrayList<TenantMsgGroup> mOtherTenantMsgGroups = null;

    private HashMap<String, Integer> idStatusMap = new HashMap<>();
    private HashMap<String, Long> idTopTimeMap = new HashMap<>();

    ArrayList<MsgGroupInfo> msgGroupInfos;//分组信息

    TenantMsgGroup tenantMsgGroup;

    private boolean mIMDataHasInit = false;//是否已经初始化过IM平台数据

    private boolean queryDisableMsgGroup = false;

    public InjaMessageFragmentPresenter() {
        mOwnerId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        mTMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
        mTMessageDao = GreenDaoManager.getInstance().getDaoSession().getTMessageDao();
    }

    //获取会话列表
    public void getMessageGroups(boolean readCache) {
        // The user id is re-read on every call, so queries follow the currently stored user.
        mOwnerId = SPConfig.getString("sp_userid", "");
        String sp_accessToken = Hippius.getAccessToken();
        if (StringUtils.isEmpty(sp_accessToken)) {
            return;
        }
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)).list();
        // The disable query is sent at most once per presenter, because queryDisableMsgGroup sets
        // the flag before the request. If the cache is empty, nothing is sent and the flag stays
        // false, so the next call tries again.
        if (!queryDisableMsgGroup) {
            ArrayList<String> ids = new ArrayList<>();
            for (TMessageGroup tMessageGroup : list) {
                ids.add(tMessageGroup.getGroupId());
            }
            queryDisableMsgGroup(ids);
        }

        if(list!=null){
            onMessageGroupsAccept(Utils.tMsgGroupsToTenantMsgGroups(list), true);
        }
        List<TMessageGroup> status_list = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId),
                TMessageGroupDao.Properties.Status.gt(0)).list();
        idStatusMap.clear();
        idTopTimeMap.clear();
        for (TMessageGroup bean : status_list) {
            idStatusMap.put(bean.getGroupId(), bean.getStatus());
            idTopTimeMap.put(bean.getGroupId(), bean.getTopTime());
        }

        // With readCache true, only local rows are shown, and no request is made.
        if (readCache)
            return;
        getMessageGroupsFromNet();
    }

    public void getMessageGroupsFromNet() {
        apiService.getMessageGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMessageGroupsAccept(list, false), this::onMessageGroupsError);
    }

    private void setGroupsId(ArrayList<TMessageGroup> groups) {
        for (TMessageGroup e : groups) {
            TMessageGroup original = getTMessageGroup(e.getGroupId());
            if (original != null) {
                e.setId(original.getId());
                if (e.getLatestMessageId() == null) {
                    e.setLatestMessageId(original.getLatestMessageId());
                    e.setLatestMessageContent(original.getLatestMessageContent());
                    e.setLatestMessageCreationDate(original.getLatestMessageCreationDate());
                    e.setLatestMessageExpire(original.getLatestMessageExpire());
                    e.setLatestMessagePreview(original.getLatestMessagePreview());
                    e.setLatestMessageSummary(original.getLatestMessageSummary());
                    e.setLatestMessageTitle(original.getLatestMessageTitle());
                    e.setLatestMessageTypeCode(original.getLatestMessageTypeCode());
                }
            }
        }
    }

    private TMessageGroup getTMessageGroup(String groupID) {
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId),
                TMessageGroupDao.Properties.GroupId.eq(groupID)).list();
        if (list != null && list.size() > 0)
            return list.get(0);
        return null;
    }

    private void decryptGroupIds(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        for (TenantMsgGroup tenantMsgGroup : tenantMsgGroups) {
            List<MsgGroupInfo> groups = tenantMsgGroup.getGroups();
            for (MsgGroupInfo info : groups) {
                info.setGroupId(com.zennomex.baselibrary.utils.Utils.de(info.getGroupId(), MSG_KEY));
                if (!StringUtils.isEmpty(info.getLastReadMessageId())) {
                    info.setLastReadMessageId(com.zennomex.baselibrary.utils.Utils.de(info.getLastReadMessageId(), MSG_KEY));
                }
                if (info.getLatestMessage() != null && info.getLatestMessage().getMessageId() != null) {
                    String decryptStr = com.zennomex.baselibrary.utils.Utils.de(info.getLatestMessage().getMessageId(), MSG_KEY);
                    info.getLatestMessage().setMessageId(decryptStr);
                }
            }
        }
    }

    /**
     * This returns the group whose latest message has the greatest creation date, or null when no
     * tenant has groups. Dates are compared as strings, which orders correctly for the fixed-width
     * "yyyy-MM-dd HH:mm:ss" form.
     */
    private MsgGroupInfo getLatestMsgGroupInfo(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        MsgGroupInfo latestMsgGroupInfo = null;
        for (TenantMsgGroup tenantMsgGroup : tenantMsgGroups) {
            if (tenantMsgGroup.getGroups() == null) continue;
            List<MsgGroupInfo> groups = tenantMsgGroup.getGroups();
            for (MsgGroupInfo g : groups) {
                if (latestMsgGroupInfo == null) latestMsgGroupInfo = g;
                else {
                    MsgGroupInfo.LatestMessage latestMessage1 = g.getLatestMessage();
                    MsgGroupInfo.LatestMessage latestMessage2 = latestMsgGroupInfo.getLatestMessage();

                    boolean compareResult = false;
                    // If either side lacks a date, g wins only when the current best has no latest
                    // message and g has one.
                    if (latestMessage1 == null || latestMessage2 == null || latestMessage1.getCreationDate() == null || latestMessage2.getCreationDate() == null) {
                        compareResult = (latestMessage2 == null && latestMessage1 != null);
                    } else {
                        compareResult = latestMessage1.getCreationDate().compareTo(latestMessage2.getCreationDate()) > 0;
                    }
                    if (compareResult) {
                        latestMsgGroupInfo = g;
                    }
                }
            }
        }
        return latestMsgGroupInfo;
    }

    //请求会话成功
    private void onMessageGroupsAccept(ArrayList<TenantMsgGroup> tenantMsgGroups, boolean readCache) {
        if (!readCache) {
            decryptGroupIds(tenantMsgGroups);
            // Pin status and top time come from idStatusMap and idTopTimeMap, which
            // getMessageGroups fills from local rows with status above 0. Rows rebuilt from the
            // server keep their local pin only if those maps were filled first. When
            // getMessageGroupsFromNet is called alone, the maps hold whatever the last
            // getMessageGroups left.
            ArrayList<TMessageGroup> groups = Utils.tenantMsgGroups2TList(tenantMsgGroups, mOwnerId, idStatusMap, idTopTimeMap);
            // This must run before insertOrReplaceInTx. Copying the local primary key makes each
            // server group replace its existing row instead of adding a second row for the same
            // group. When the server sends no latest message id, the stored latest-message fields
            // are kept.
            setGroupsId(groups);
            mTMessageGroupDao.insertOrReplaceInTx(groups);
            MessageUpdateEvent event = new MessageUpdateEvent();
            // A new-message event is only considered when the first tenant has at least one group.
            if (tenantMsgGroups.size() > 0 && tenantMsgGroups.get(0).getGroups().size() > 0) {
                MsgGroupInfo latestMsgGroupInfo = getLatestMsgGroupInfo(tenantMsgGroups);
                // The event is posted only if the newest group has unread messages and the current
                // screen is not an IBaseHomeActivity.
                if (latestMsgGroupInfo.getUnreadMessageCount() > 0 && !(Hippius.getCurrentActivity() instanceof IBaseHomeActivity) && latestMsgGroupInfo.getLatestMessage() != null) {
                    NewMessageEvent newMsgEvent = new NewMessageEvent();
                    newMsgEvent.setGroupId(latestMsgGroupInfo.getGroupId());
                    newMsgEvent.setNewMsgId(latestMsgGroupInfo.getLatestMessage().getMessageId());
                    RxBus.get().post(newMsgEvent);
                }
            }
            RxBus.get().postSticky(event);
            return;
        }
        mTenantMsgGroups = tenantMsgGroups;
        // latestTime must be set here before anything sorts or compares groups. Both the
        // MsgGroupInfo comparator path and getLatestOtherTenantMsg read it.
        setLatestTime(mTenantMsgGroups);

        tenantMsgGroup = getMasterTenantGroup(mTenantMsgGroups);
        msgGroupInfos = new ArrayList<>();
        if (tenantMsgGroup != null) {
            msgGroupInfos.addAll(tenantMsgGroup.getGroups());
        }

        ArrayList<TenantMsgGroup> otherTenantGroup = getOtherTenantGroup(tenantMsgGroups);
        if (otherTenantGroup.size() > 0) {
            MsgGroupInfo otherTenantMsg = new MsgGroupInfo();
            otherTenantMsg.setGroupName(com.zennomex.baselibrary.utils.Utils.getString(R.string.base_my_other_tenants));
            // The top flag is stored as "status-topTime" by setTenantGroupToTop; the default "0-0"
            // means not pinned. For example, "1-1500" gives status 1 and top time 1500.
            String topFlag = SPConfig.getString("sp_tenant_msg_group_top" + mOwnerId, "0-0");
            String[] infos = topFlag.split("-");
            otherTenantMsg.setStatus(Integer.parseInt(infos[0]));
            otherTenantMsg.setTopTime(Long.parseLong(infos[1]));
            // This field holds a drawable resource id as a string, not a URL.
            otherTenantMsg.setGroupIconUrl(String.valueOf(R.drawable.msg_other_tenants));
            MsgGroupInfo lastMsgGroupInfo = getLatestOtherTenantMsg(otherTenantGroup);
            // getLatestOtherTenantMsg never returns null, and its latest message is never null, so
            // only the date needs a check.
            if (lastMsgGroupInfo.getLatestMessage().getCreationDate() == null)
                otherTenantMsg.setLatestTime(0l);
            else
                otherTenantMsg.setLatestTime(com.zennomex.baselibrary.utils.Utils.TimeString2Long(lastMsgGroupInfo.getLatestMessage().getCreationDate(), "yyyy-MM-dd HH:mm:ss"));
            MsgGroupInfo.LatestMessage latestMessage = new MsgGroupInfo.LatestMessage();
            latestMessage.setCreationDate(lastMsgGroupInfo.getLatestMessage().getCreationDate());
            latestMessage.setSummary("[" + lastMsgGroupInfo.getTenantName() + "]");
            otherTenantMsg.setLatestMessage(latestMessage);
            // This is the unread total summed over every group of every non-primary tenant. For
            // example, groups with 2 and 3 unread give 5.
            otherTenantMsg.setUnreadMessageCount(lastMsgGroupInfo.getUnreadMessageCount());
            otherTenantMsg.setGroupCode("msg_other_tenants_code");
            msgGroupInfos.add(otherTenantMsg);
        }
        onMsgGroupResult();
    }

    //请求会话失败
    private void onMessageGroupsError(Throwable throwable) {
        // On failure, the view still gets the last built list, or an empty one.
        if (msgGroupInfos == null)
            msgGroupInfos = new ArrayList<>();
        onMsgGroupResult();
        throwable.printStackTrace();
    }

    /**
     * A copy is sorted, so msgGroupInfos keeps its insertion order. The tenant id passed to the
     * view is null when no tenant is primary.
     */
    private void onMsgGroupResult() {
        if (msgGroupInfos != null) {
            ArrayList<MsgGroupInfo> infos = new ArrayList<>();
            infos.addAll(msgGroupInfos);
            Collections.sort(infos, new MsgGroupInfo());
            getView().onMessageGroupList(infos, tenantMsgGroup == null ? null : tenantMsgGroup.getTenantId());
        }
    }

    /**
     * Exactly the rows of this owner with the given tenant id become primary; all others are
     * cleared.
     */
    public void updateTenant(String tenantId) {
        if (StringUtils.isEmpty(tenantId))
            return;
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)).list();
        for (TMessageGroup tMessageGroup : list) {
            if (tMessageGroup.getTenantId().equals(tenantId)) {
                tMessageGroup.setPrimaryTenant(true);
            } else {
                tMessageGroup.setPrimaryTenant(false);
            }
        }
        mTMessageGroupDao.insertOrReplaceInTx(list);
    }

    private TenantMsgGroup getMasterTenantGroup(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        for (TenantMsgGroup group : tenantMsgGroups) {
            if (group.getPrimaryTenant()) {
                return group;
            }
        }
        return null;
    }

    public ArrayList<TenantMsgGroup> getOtherTenantMsgGroups() {
        return mOtherTenantMsgGroups;
    }

    /**
     * This removes the "hipsSystemGroup" entry of tenant "0" from the given list. The tenant
     * itself is dropped when that leaves it empty. It returns right after removing, so the
     * for-each loop never continues over the changed list.
     */
    private MsgGroupInfo getZeroTenantSystemGroup(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        for (TenantMsgGroup group : tenantMsgGroups) {
            if ("0".equals(group.getTenantId())) {
                Iterator<MsgGroupInfo> iterator = group.getGroups().iterator();
                while (iterator.hasNext()) {
                    MsgGroupInfo g = iterator.next();
                    if ("hipsSystemGroup".equals(g.getGroupCode())) {
                        iterator.remove();
                        if (group.getGroups().size() == 0) {
                            tenantMsgGroups.remove(group);
                        }
                        return g;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The result is also kept for getOtherTenantMsgGroups, so that getter reflects the last
     * cache-path build.
     */
    private ArrayList<TenantMsgGroup> getOtherTenantGroup(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        ArrayList<TenantMsgGroup> result = new ArrayList<>();
        for (TenantMsgGroup group : tenantMsgGroups) {
            if (!group.getPrimaryTenant()) {
                result.add(group);
            }
        }
        mOtherTenantMsgGroups = result;
        return result;
    }

    /**
     * Each tenant's groups are sorted with the MsgGroupInfo comparator, and the first entry is
     * taken. A tenant with an empty (non-null) group list would make get(0) throw. The first
     * group's latest message must be non-null.
     */
    private MsgGroupInfo getLatestOtherTenantMsg(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        MsgGroupInfo msgGroupInfo = null;
        int unReadMessageCount = 0;
        for (TenantMsgGroup group : tenantMsgGroups) {
            if (group.getGroups() == null) continue;
            for (MsgGroupInfo info : group.getGroups()) {
                unReadMessageCount += info.getUnreadMessageCount();
            }
            ArrayList<MsgGroupInfo> copy = new ArrayList<>();
            copy.addAll(group.getGroups());
            Collections.sort(copy, new MsgGroupInfo());
            if (msgGroupInfo == null) {
                msgGroupInfo = new MsgGroupInfo();
                msgGroupInfo.setLatestMessage(new MsgGroupInfo.LatestMessage());
                MsgGroupInfo g = (MsgGroupInfo) copy.get(0);
                msgGroupInfo.getLatestMessage().setCreationDate(g.getLatestMessage().getCreationDate());
                msgGroupInfo.setTenantId(group.getTenantId());
                msgGroupInfo.setTenantName(group.getTenantName());
                msgGroupInfo.setLatestTime(g.getLatestTime());
            } else {
                MsgGroupInfo g = (MsgGroupInfo) copy.get(0);
                // Across tenants, the tenant whose first group has the larger latestTime wins; on
                // equal times the earlier tenant stays.
                if (g.getLatestTime() > msgGroupInfo.getLatestTime()) {
                    msgGroupInfo.setTenantId(group.getTenantId());
                    msgGroupInfo.getLatestMessage().setCreationDate(g.getLatestMessage().getCreationDate());
                    msgGroupInfo.setTenantName(group.getTenantName());
                    msgGroupInfo.setLatestTime(g.getLatestTime());
                }
            }
        }

        if (msgGroupInfo == null) {
            msgGroupInfo = new MsgGroupInfo();
            msgGroupInfo.setLatestMessage(new MsgGroupInfo.LatestMessage());
        }
        msgGroupInfo.setUnreadMessageCount(unReadMessageCount);
        return msgGroupInfo;
    }

    /**
     * unique() throws if more than one row matches. The exception is swallowed and nothing
     * changes. The top time is always the current time.
     */
    public void setToTop(MsgGroupInfo msgGroupInfo, int status) {
        try {
            TMessageGroup tMessageGroup = mTMessageGroupDao.queryBuilder().where(
                    TMessageGroupDao.Properties.GroupId.eq(msgGroupInfo.getGroupId()),
                    TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)
            ).unique();
            if (tMessageGroup != null) {
                tMessageGroup.setStatus(status);
                tMessageGroup.setTopTime(System.currentTimeMillis());
                mTMessageGroupDao.insertOrReplace(tMessageGroup);
                if (status > 0) {
                    idStatusMap.put(tMessageGroup.getGroupId(), status);
                    idTopTimeMap.put(tMessageGroup.getGroupId(), tMessageGroup.getTopTime());
                } else {
                    idStatusMap.remove(tMessageGroup.getGroupId());
                    idTopTimeMap.remove(tMessageGroup.getGroupId());
                }
            }
        } catch (Exception e) {
        }
    }

    public void setTenantGroupToTop(int status) {
        long topTime = System.currentTimeMillis();
        SPConfig.putString("sp_tenant_msg_group_top" + mOwnerId, status + "-" + topTime);
    }

    public void removeMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        try {
            TMessageGroup tMessageGroup = mTMessageGroupDao.queryBuilder().where(
                    TMessageGroupDao.Properties.GroupId.eq(msgGroupInfo.getGroupId()),
                    TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)
            ).unique();
            if (tMessageGroup != null) {
                mTMessageGroupDao.delete(tMessageGroup);
            }
        } catch (Exception e) {
        }
    }

    public void removeMsgGroupInfo(String groupId) {
        try {
            TMessageGroup tMessageGroup = mTMessageGroupDao.queryBuilder().where(
                    TMessageGroupDao.Properties.GroupId.eq(groupId),
                    TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)
            ).unique();
            if (tMessageGroup != null) {
                mTMessageGroupDao.delete(tMessageGroup);
                // Unlike the MsgGroupInfo overload, this one also marks the group read on the
                // server up to its stored latest message.
                setMessagesRead(String.valueOf(tMessageGroup.getGroupId()), tMessageGroup.getLatestMessageId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Every group must have a non-null latest message. A missing creation date gives latestTime 0.
     */
    private void setLatestTime(ArrayList<TenantMsgGroup> tenantMsgGroups) {
        for (TenantMsgGroup t : tenantMsgGroups) {
            if (t.getGroups() == null) continue;
            for (MsgGroupInfo info : t.getGroups()) {
                if (info.getLatestMessage().getCreationDate() == null)
                    info.setLatestTime(0l);
                else
                    info.setLatestTime(com.zennomex.baselibrary.utils.Utils.TimeString2Long(info.getLatestMessage().getCreationDate(), "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    private void getRevertMsgList() {
        apiService.getRevertList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRevertListAccept, this::onRevertListError);
    }

    /**
     * The decryption happens in place, so the caller's list holds decrypted ids afterwards.
     */
    private void decryptMessageIds(ArrayList<String> ids) {
        ArrayList<String> decryptIds = new ArrayList<>();
        for (String s : ids) {
            decryptIds.add(com.zennomex.baselibrary.utils.Utils.de(s, MSG_KEY));
        }
        ids.clear();
        ids.addAll(decryptIds);
    }

    private void onRevertListAccept(ArrayList<String> ids) {
        if (ids != null) {
            decryptMessageIds(ids);
            setMessageRevert(ids);
        }
    }

    private void onRevertListError(Throwable e) {
        e.printStackTrace();
    }

    private void setMessageRevert(ArrayList<String> ids) {
        List<TMessage> list = mTMessageDao.queryBuilder().where(TMessageDao.Properties.MessageId.in(ids)).list();
        for (TMessage tMessage : list) {
            tMessage.setMessageTypeCode(Message.MessageType.REVERT);
        }
        mTMessageDao.insertOrReplaceInTx(list);
    }

    public void setMessageRevert(String id) {
        if (StringUtils.isEmpty(id))
            return;
        List<TMessage> list = mTMessageDao.queryBuilder().where(TMessageDao.Properties.MessageId.eq(id)).list();
        for (TMessage tMessage : list) {
            tMessage.setMessageTypeCode(Message.MessageType.REVERT);
        }
        mTMessageDao.insertOrReplaceInTx(list);

        // This matches by latest message id across all owners, not only mOwnerId.
        List<TMessageGroup> tMessageGroups = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.LatestMessageId.eq(id)).list();
        for (TMessageGroup tMessageGroup : tMessageGroups) {
            tMessageGroup.setLatestMessageSummary("[" + com.zennomex.baselibrary.utils.Utils.getString(R.string.base_msg_has_revert) + "]");
        }
        mTMessageGroupDao.insertOrReplaceInTx(tMessageGroups);
    }

    public void cleanUnreadMessage() {
        apiService.cleanUnreadMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCleanUnreadMessageSuccess, this::onCleanUnreadMessageError);
    }

    private void onCleanUnreadMessageError(Throwable e) {
        String[] errorInfo = getError(e);
        getView().onCleanUnreadResult(false, errorInfo[1]);
    }

    private void onCleanUnreadMessageSuccess(Response<com.zennomex.baselibrary.dto.Response> tResponse) {
        // An empty body with a successful status counts as success. Unread counts are zeroed
        // locally, and the list is redrawn from cache without a network call.
        if (tResponse.isSuccessful() && tResponse.body() == null) {
            updateGroupUnreadNum();
            getMessageGroups(true);
            return;
        }
        com.zennomex.baselibrary.dto.Response response = tResponse.body();
        if (response == null) {
            getView().onCleanUnreadResult(false, "clean unread message error");
            return;
        }
        // A failed response is reported, and the list is still refreshed from the server.
        if (response.isFailed()) {
            getView().onCleanUnreadResult(false, response.getMessage());
        }
        getMessageGroups(false);
    }

    private void updateGroupUnreadNum() {
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder().where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)).list();
        if (list != null) {
            for (TMessageGroup tMessageGroup : list) {
                tMessageGroup.setUnreadMessageCount(0);
            }
            // The cast needs the list returned by list() to be an ArrayList.
            setGroupsId((ArrayList<TMessageGroup>) list);
            mTMessageGroupDao.insertOrReplaceInTx(list);
        }
    }

    public void setMessagesRead(String groupId, String messageId) {
        // The server expects the encrypted message id. groupId is only handed to the callback.
        String finalMsgId = com.zennomex.baselibrary.utils.Utils.en(messageId, MSG_KEY);
        apiService.setMessagesRead(finalMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponse -> onMessagesReadAccept(voidResponse, groupId),
                        this::onMessagesReadError);
    }

    public void onMessagesReadAccept(Response<Void> voidResponse, String groupId) {

    }

    public void onMessagesReadError(Throwable e) {
        e.printStackTrace();
    }

    public void queryDisableMsgGroup(ArrayList<String> groupIds) {
        if (groupIds.size() == 0)
            return;
        ArrayList<String> ids = new ArrayList<>();
        for (String id : groupIds) {
            // Ids are encrypted with MSG_KEY before the request; replies are decrypted with the
            // same key.
            ids.add(com.zennomex.baselibrary.utils.Utils.en(id, MSG_KEY));
        }
        queryDisableMsgGroup = true;
        apiService.queryDisableGroup(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDisableGroupList, this::onDisableGroupError);
    }

    private void decryptGroupIdList(ArrayList<String> groupIds) {
        ArrayList<String> results = new ArrayList<>();
        for (String id : groupIds) {
            results.add(com.zennomex.baselibrary.utils.Utils.de(id, MSG_KEY));
        }
        groupIds.clear();
        groupIds.addAll(results);
    }

    /**
     * The list is decrypted in place, and one ChannelPermissionUpdateEvent of type 0 is posted per
     * returned group id.
     */
    private void onDisableGroupList(ArrayList<String> list) {
        decryptGroupIdList(list);
        for (String s : list) {
            ChannelPermissionUpdateEvent event = new ChannelPermissionUpdateEvent();
            event.setChannelId(s);
            event.setType(0);
            RxBus.get().post(event);
        }
    }

    private void onDisableGroupError(Throwable throwable) {
        LogUtils.e(TAG, throwable.getMessage());
    }

}
