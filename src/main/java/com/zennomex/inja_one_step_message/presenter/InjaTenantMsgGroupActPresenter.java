/*
 * Serves one tenant's group screen from the current user's local group table and changes that
 * table directly. Pinning stores status and pin time, and removing deletes the row; both post a
 * sticky MessageUpdateEvent so other screens reload. Reads regroup the rows through Utils and then
 * fill latestTime, using the static setLatestTime that the other-tenants screen also calls.
 * Marking read here only calls the server and leaves local rows unchanged.
 */
package com.zennomex.inja_one_step_message.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.bean.TenantMsgGroup;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.MessageUpdateEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_message.activity.IInjaTenantMsgGroupActivity;
import com.zennomex.inja_one_step_message.net.ApiService;
import com.zennomex.inja_one_step_message.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One tenant's message groups from the local cache, with pin, remove and mark-read.
 */
public class InjaTenantMsgGroupActPresenter extends BasePresenter<IInjaTenantMsgGroupActivity> {

    private TMessageGroupDao mTMessageGroupDao;
    private ApiService apiService;
    /**
     * Read once when the presenter is built; every group query filters by it.
     */
    private String mOwnerId;

    public InjaTenantMsgGroupActPresenter() {
        mOwnerId = SPConfig.getString("sp_userid", "");
        mTMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * The tenant's groups as stored now; an empty group when the tenant has none left.
     */
    public TenantMsgGroup getTenantMsgGroup(String tenantId) {
        // The rows all carry the same tenant id, so regrouping yields at most one tenant group.
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.OwnerId.eq(mOwnerId),
                        TMessageGroupDao.Properties.TenantId.eq(tenantId)).list();
        ArrayList<TenantMsgGroup> groups = Utils.tMsgGroupsToTenantMsgGroups(list);
        TenantMsgGroup result;
        if (groups.size() > 0) {
            result = groups.get(0);
        } else {
            // A tenant with no rows left still gets a group with its id and an empty list, so the
            // caller never receives null.
            result = new TenantMsgGroup();
            result.setTenantId(tenantId);
            result.setGroups(new ArrayList<MsgGroupInfo>());
        }
        setLatestTime(result);
        return result;
    }

    /**
     * latestTime, which the MsgGroupInfo comparator reads, from the latest message's creation date.
     */
    static void setLatestTime(TenantMsgGroup group) {
        // A group without a list is left alone. A group whose latest message or date is missing
        // gets 0, the smallest possible time.
        if (group.getGroups() == null) return;
        for (MsgGroupInfo info : group.getGroups()) {
            if (info.getLatestMessage() == null || info.getLatestMessage().getCreationDate() == null) {
                info.setLatestTime(0L);
            } else {
                // The date is parsed with the pattern yyyy-MM-dd HH:mm:ss, the same text format
                // the list screen orders by.
                info.setLatestTime(com.zennomex.baselibrary.utils.Utils.TimeString2Long(
                        info.getLatestMessage().getCreationDate(), "yyyy-MM-dd HH:mm:ss"));
            }
        }
    }

    /**
     * First row for this group and user, or null if none is cached.
     */
    private TMessageGroup getLocalGroup(String groupId) {
        List<TMessageGroup> list = mTMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(groupId),
                        TMessageGroupDao.Properties.OwnerId.eq(mOwnerId)).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    public void setToTop(MsgGroupInfo msgGroupInfo, int status) {
        // Only a group already cached is changed. For an unknown group nothing is stored and no
        // event is posted.
        TMessageGroup group = getLocalGroup(msgGroupInfo.getGroupId());
        if (group != null) {
            group.setStatus(status);
            // The pin time is copied from the passed info, so the caller sets it there first.
            group.setTopTime(msgGroupInfo.getTopTime());
            mTMessageGroupDao.insertOrReplace(group);
            RxBus.get().postSticky(new MessageUpdateEvent());
        }
    }

    public void removeMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        removeMsgGroupInfo(msgGroupInfo.getGroupId());
    }

    /**
     * Deletes only the local row; the server is not told.
     */
    public void removeMsgGroupInfo(String groupId) {
        TMessageGroup group = getLocalGroup(groupId);
        if (group != null) {
            mTMessageGroupDao.delete(group);
            RxBus.get().postSticky(new MessageUpdateEvent());
        }
    }

    public void setMessagesRead(String groupId, String messageId) {
        if (StringUtils.isEmpty(messageId)) return;
        // Encrypted with the same key the list screen uses. The reply is not used, and errors are
        // only printed.
        apiService.setMessagesRead(com.zennomex.baselibrary.utils.Utils.en(messageId, InjaMsgListActPresenter.MSG_KEY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }
}
