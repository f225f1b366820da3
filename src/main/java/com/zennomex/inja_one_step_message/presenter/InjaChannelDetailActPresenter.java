/*
 * Backs a channel detail screen by pairing local state with server calls. Pin and do-not-disturb
 * flags are read from and written to the current user's TMessageGroup rows. Subscribe, detail,
 * do-not-disturb and link-click requests go through ApiService on the io scheduler, and their
 * results are handed to the view on the Android main thread. setDnd links the two sides: a reply
 * that is not failed is shown to the view and then copied into the local row through setLocalDnd.
 * Group ids sent to the server first pass through Utils.en with InjaMsgListActPresenter.MSG_KEY.
 */
package com.zennomex.inja_one_step_message.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.MsgGroupDnd;
import com.zennomex.baselibrary.bean.MsgGroupInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.greendao.GreenDaoManager;
import com.zennomex.baselibrary.greendao.bean.TMessageGroup;
import com.zennomex.baselibrary.greendao.gen.TMessageGroupDao;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.activity.IInjaChannelDetailActivity;
import com.zennomex.inja_one_step_message.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class InjaChannelDetailActPresenter extends BasePresenter<IInjaChannelDetailActivity> {
    private static final String TAG = "InjaChannelDetailActPre";
    private ApiService apiService;
    private TMessageGroupDao tMessageGroupDao;
    private String mOwnerId;

    public InjaChannelDetailActPresenter() {
        // The owner id is read only once, here. When it is unset the value is "", and every local
        // query below then matches only rows whose owner id is "".
        mOwnerId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        tMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
    }

    public void setToTop(MsgGroupInfo msgGroupInfo, int status) {
        // The lookup matches on group id and owner id together, so rows of other users are not
        // touched. greenDAO's unique() returns null when no row matches, and in that case the
        // method does nothing, so pinning never creates a local row.
        TMessageGroup messageGroup = tMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(msgGroupInfo.getGroupId())
                        , TMessageGroupDao.Properties.OwnerId.eq(mOwnerId))
                .unique();
        if (messageGroup != null) {
            messageGroup.setStatus(status);
            // The top time is stamped with the current epoch milliseconds for any status, not only
            // when pinning.
            messageGroup.setTopTime(System.currentTimeMillis());
            tMessageGroupDao.insertOrReplace(messageGroup);
        }
    }

    public void setChannelSubscribe(String groupId) {
        // The view gets true unless the response reports isFailed, and it gets the response
        // message in both cases.
        apiService.setChannelSubscribe(Utils.en(groupId, InjaMsgListActPresenter.MSG_KEY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelSubscribeAccept, this::onChannelSubscribeError);
    }

    private void onChannelSubscribeAccept(Response response) {
        if (!response.isFailed()) {
            getView().onChannelSubscribe(true, response.getMessage());
        } else {
            getView().onChannelSubscribe(false, response.getMessage());
        }
    }

    private void onChannelSubscribeError(Throwable throwable) {
        // The message shown to the view is the second element of the array that getError returns.
        String[] arr = getError(throwable);
        getView().onChannelSubscribe(false, arr[1]);
    }

    public void getGroupInfoDetail(String groupId) {
        apiService.queryMessageGroupDetail(Utils.en(groupId, InjaMsgListActPresenter.MSG_KEY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMsgGroupInfoAccept, this::onMsgGroupInfoError);
    }

    private void onMsgGroupInfoAccept(MsgGroupInfo groupInfo) {
        // A failed reply passes null instead of the group info, so the view has to handle a null
        // second argument.
        if (!groupInfo.isFailed()) {
            getView().onMsgGroupInfoAccept(true, groupInfo);
        } else {
            getView().onMsgGroupInfoAccept(false, null);
        }
    }

    private void onMsgGroupInfoError(Throwable throwable) {
        // The throwable is dropped, so a transport error looks the same to the view as a failed
        // reply.
        getView().onMsgGroupInfoAccept(false, null);
    }

    /**
     * 设置用户的dnd状态
     * @param groupId 频道id
     * @param dnd dnd状态
     */
    public void setLocalDnd(String groupId, boolean dnd) {
        // This uses the same group and owner lookup as setToTop. When no local row exists, the
        // flag is not stored.
        TMessageGroup messageGroup = tMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(groupId)
                        , TMessageGroupDao.Properties.OwnerId.eq(mOwnerId))
                .unique();
        if (messageGroup != null) {
            messageGroup.setDnd(dnd);
            tMessageGroupDao.insertOrReplace(messageGroup);
        }
    }

    public boolean isToTop(MsgGroupInfo msgGroupInfo) {
        TMessageGroup messageGroup = tMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(msgGroupInfo.getGroupId())
                        , TMessageGroupDao.Properties.OwnerId.eq(mOwnerId))
                .unique();
        // A group counts as pinned only when its status is exactly 1. Any other status, or a
        // missing row, gives false.
        return messageGroup != null && 1 == messageGroup.getStatus();
    }

    public boolean isDnd(MsgGroupInfo msgGroupInfo) {
        TMessageGroup messageGroup = tMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(msgGroupInfo.getGroupId())
                        , TMessageGroupDao.Properties.OwnerId.eq(mOwnerId))
                .unique();
        // getDnd returns a nullable Boolean, so it is checked for null before unboxing. A null
        // flag or a missing row gives false.
        return messageGroup != null && messageGroup.getDnd() != null && messageGroup.getDnd();
    }

    public void setDnd(MsgGroupInfo msgGroupInfo, boolean dnd) {
        MsgGroupDnd req = new MsgGroupDnd();
        // Only the group id is passed through Utils.en; the dnd flag is sent as it is.
        req.setGroupId(Utils.en(msgGroupInfo.getGroupId(), InjaMsgListActPresenter.MSG_KEY));
        req.setDnd(dnd);
        apiService.setGroupDnd(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGroupDndAccept, this::onError);
        // This logs as soon as the request is subscribed, before any reply arrives.
        LogUtils.e(TAG, "SETDND-----");
    }

    private void onGroupDndAccept(MsgGroupDnd groupDnd) {
        if (!groupDnd.isFailed()) {
            getView().onMsgGroupDnd(groupDnd);
            // Uses the group id (decrypted) and flag echoed back in the response, not the values
            // from the request.
            setLocalDnd(Utils.de(groupDnd.getGroupId(), InjaMsgListActPresenter.MSG_KEY), groupDnd.isDnd());
        } else {
            // A null argument means failure, both here and when onError reports a transport error.
            getView().onMsgGroupDnd(null);
        }
    }

    private void onError(Throwable throwable) {
        getView().onMsgGroupDnd(null);
    }

    /**
     * 处理点击事件
     * @param urlMsgId urlMsgId
     */
    public void clickUrlMsg(String urlMsgId) {
        // The id is sent exactly as given, without Utils.en. Both the reply and any error are
        // ignored.
        apiService.clickUrlMsg(urlMsgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClickUrlMsg, this::onClickUrlMsgError);
    }

    private void onClickUrlMsg(retrofit2.Response<ResponseBody> response) {
    }

    private void onClickUrlMsgError(Throwable t) {
    }

}
