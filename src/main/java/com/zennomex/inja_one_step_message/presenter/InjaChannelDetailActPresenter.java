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
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_message.activity.IInjaChannelDetailActivity;
import com.zennomex.inja_one_step_message.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * Presenter for the channel detail screen: server calls plus the local TMessageGroup row of the
 * current owner.
 */
public class InjaChannelDetailActPresenter extends BasePresenter<IInjaChannelDetailActivity> {
    private static final String TAG = "InjaChannelDetailActPre";
    private ApiService apiService;
    private TMessageGroupDao tMessageGroupDao;
    private String mOwnerId;

    public InjaChannelDetailActPresenter() {
        mOwnerId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        tMessageGroupDao = GreenDaoManager.getInstance().getDaoSession().getTMessageGroupDao();
    }

    private TMessageGroup getLocalGroup(String groupId) {
        return tMessageGroupDao.queryBuilder()
                .where(TMessageGroupDao.Properties.GroupId.eq(groupId),
                        TMessageGroupDao.Properties.OwnerId.eq(mOwnerId))
                .unique();
    }

    public void setToTop(MsgGroupInfo msgGroupInfo, int status) {
        TMessageGroup messageGroup = getLocalGroup(msgGroupInfo.getGroupId());
        if (messageGroup != null) {
            messageGroup.setStatus(status);
            messageGroup.setTopTime(System.currentTimeMillis());
            tMessageGroupDao.insertOrReplace(messageGroup);
        }
    }

    public boolean isToTop(MsgGroupInfo msgGroupInfo) {
        TMessageGroup messageGroup = getLocalGroup(msgGroupInfo.getGroupId());
        return messageGroup != null && 1 == messageGroup.getStatus();
    }

    public boolean isDnd(MsgGroupInfo msgGroupInfo) {
        TMessageGroup messageGroup = getLocalGroup(msgGroupInfo.getGroupId());
        return messageGroup != null && messageGroup.getDnd() != null && messageGroup.getDnd();
    }

    public void setChannelSubscribe(String groupId) {
        apiService.setChannelSubscribe(Utils.en(groupId, InjaMsgListActPresenter.MSG_KEY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChannelSubscribeAccept, this::onChannelSubscribeError);
    }

    private void onChannelSubscribeAccept(Response response) {
        getView().onChannelSubscribe(!response.isFailed(), response.getMessage());
    }

    private void onChannelSubscribeError(Throwable throwable) {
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
        if (!groupInfo.isFailed()) {
            getView().onMsgGroupInfoAccept(true, groupInfo);
        } else {
            getView().onMsgGroupInfoAccept(false, null);
        }
    }

    private void onMsgGroupInfoError(Throwable throwable) {
        getView().onMsgGroupInfoAccept(false, null);
    }

    private void setLocalDnd(String groupId, boolean dnd) {
        TMessageGroup messageGroup = getLocalGroup(groupId);
        if (messageGroup != null) {
            messageGroup.setDnd(dnd);
            tMessageGroupDao.insertOrReplace(messageGroup);
        }
    }

    /**
     * The local flag changes only after the server accepts.
     */
    public void setDnd(MsgGroupInfo msgGroupInfo, boolean dnd) {
        MsgGroupDnd req = new MsgGroupDnd();
        req.setGroupId(Utils.en(msgGroupInfo.getGroupId(), InjaMsgListActPresenter.MSG_KEY));
        req.setDnd(dnd);
        apiService.setGroupDnd(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groupDnd -> onGroupDndAccept(groupDnd, msgGroupInfo.getGroupId()), this::onGroupDndError);
    }

    private void onGroupDndAccept(MsgGroupDnd groupDnd, String groupId) {
        if (!groupDnd.isFailed()) {
            setLocalDnd(groupId, groupDnd.isDnd());
            getView().onMsgGroupDnd(groupDnd);
        } else {
            getView().onMsgGroupDnd(null);
        }
    }

    private void onGroupDndError(Throwable throwable) {
        getView().onMsgGroupDnd(null);
    }

    /**
     * Reports the click on a link card; the result is not used.
     */
    public void clickUrlMsg(String urlMsgId) {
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
