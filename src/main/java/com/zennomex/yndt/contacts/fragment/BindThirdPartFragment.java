/*
 * Lists the account's linked QQ, WeChat and Weibo logins and lets the user link or unlink each
 * one. On bind, the presenter fetches the current links, and onThirdPartInfos fills each row with
 * the linked nickname or a go-bind label. A row tap looks up its link: if there is none, it starts
 * a UMeng platform authorization whose listener passes the id and access token to the presenter's
 * bindThirdPart; if there is one, a dialog confirms before unBindThirdPart is called.
 * tvNeedUpdate, needRemoveInfo and nickName carry state from the tap to the presenter callbacks,
 * which then refresh the tapped row.
 */
package com.zennomex.yndt.contacts.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.bean.BindThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.TipDialog;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;
import com.zennomex.yndt.contacts.presenter.BindThirdPartFragmentPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

public class BindThirdPartFragment extends BaseFragment<BindThirdPartFragmentPresenter, IBindThirdPartFragment> implements IBindThirdPartFragment {


    private static final String TAG = "BindThirdPartFragment";
    @BindView(R2.id.yndt_rlt_qq)
    RelativeLayout rltQQ;
    @BindView(R2.id.yndt_rlt_wechat)
    RelativeLayout rltWeChat;
    @BindView(R2.id.yndt_rlt_weibo)
    RelativeLayout rltWeiBo;
    @BindView(R2.id.yndt_tv_qq)
    TextView tvQQ;
    @BindView(R2.id.yndt_tv_wechat)
    TextView tvWeChat;
    @BindView(R2.id.yndt_tv_weibo)
    TextView tvWeibo;

    /**
     * Text view of the last tapped row. The bind and unbind success callbacks write to it, so each
     * click handler sets it before any request starts.
     */
    private TextView tvNeedUpdate;
    /**
     * Links as last returned by the presenter. It stays null until onThirdPartInfos first runs,
     * and getThirdPartInfo and onUnBindSuccess read it after that.
     */
    private ArrayList<BindThirdPartInfo> thirdPartInfos;
    /**
     * Link the user chose to remove. onUnBindSuccess drops it from thirdPartInfos, so a later tap
     * on that row starts a new bind instead of another unbind.
     */
    private BindThirdPartInfo needRemoveInfo;
    /**
     * Nickname from the last completed platform authorization. It is shown on the tapped row once
     * the server bind succeeds.
     */
    private String nickName;

    public static BindThirdPartFragment newInstance() {
        return new BindThirdPartFragment();
    }


    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // Rows are shown or hidden before the load starts. The loading indicator stays up until
        // one of the presenter callbacks dismisses it.
        initView();
        showLoading();
        getPresenter().getThirdPartInfos();
    }

    private void initView() {
        rltQQ.setVisibility(isQQLoginEnable() ? View.VISIBLE : View.GONE);
        rltWeChat.setVisibility(isWeChatLoginEnable() ? View.VISIBLE : View.GONE);
        rltWeiBo.setVisibility(isWeiboLoginEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * These three protected checks decide which rows initView shows; a subclass can override them.
     */
    protected boolean isQQLoginEnable() {

        return "[]".contains("qq");
    }

    protected boolean isWeChatLoginEnable() {

        return "[]".contains("weixin");
    }

    protected boolean isWeiboLoginEnable() {
        return "[]".contains("weibo");
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.yndt_contact_fragment_bind_third;
    }

    @Override
    protected BindThirdPartFragmentPresenter createPresenter() {
        return new BindThirdPartFragmentPresenter();
    }

    @Override
    protected IBindThirdPartFragment createView() {
        return this;
    }

    @Override
    public void onThirdPartInfos(ArrayList<BindThirdPartInfo> thirdPartInfos) {
        // Replaces any earlier list. Lookups use the app codes "qq", "wechat" and "sina", the same
        // codes passed to bindThirdPart.
        this.thirdPartInfos = thirdPartInfos;
        dismissLoading();
        setNickName(tvQQ, "qq");
        setNickName(tvWeChat, "wechat");
        setNickName(tvWeibo, "sina");
    }

    @OnClick(R2.id.yndt_rlt_weibo)
    void onWeiboClick(View view) {
        tvNeedUpdate = tvWeibo;
        // No entry for "sina" means the row is unbound, so the tap starts authorization; otherwise
        // it asks whether to unlink.
        final BindThirdPartInfo thirdPartInfo = getThirdPartInfo("sina");
        if (thirdPartInfo == null) {
            startLoginByWeiBo();
        } else {
            unBindThirdPart(thirdPartInfo);
        }
    }

    @OnClick(R2.id.yndt_rlt_wechat)
    void onWechatClick(View view) {
        final BindThirdPartInfo thirdPartInfo = getThirdPartInfo("wechat");
        tvNeedUpdate = tvWeChat;
        if (thirdPartInfo == null) {
            startLoginByWeChat();
        } else {
            unBindThirdPart(thirdPartInfo);
        }
    }

    @OnClick(R2.id.yndt_rlt_qq)
    void onQQClick(View view) {
        final BindThirdPartInfo thirdPartInfo = getThirdPartInfo("qq");
        tvNeedUpdate = tvQQ;
        if (thirdPartInfo == null) {
            startLoginByQQ();
        } else {
            unBindThirdPart(thirdPartInfo);
        }
    }

    private void unBindThirdPart(final BindThirdPartInfo bindThirdPartInfo) {
        // Recorded here because the unbind success callback carries no reference to the link that
        // was removed.
        needRemoveInfo =bindThirdPartInfo;
        new TipDialog.Builder()
                .setTitle(Utils.getString(R.string.base_ubind_ok))
                .setContent(Utils.getString(R.string.base_unbind_ok_tip))
                .setCancelText(Utils.getString(R.string.base_cancel))
                .setOkText(Utils.getString(R.string.base_ok))
                .setOnCancelClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnOkClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the OK button sends the request and shows loading; cancel just
                        // closes the dialog.
                        showLoading();
                        getPresenter().unBindThirdPart(bindThirdPartInfo);
                    }
                })
                .build(getContext())
                .show();
    }

    //微信登录
    public void startLoginByWeChat() {
        // Asks UMeng to authorize before fetching user info, so the result map carries an access
        // token along with the profile.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }


    //QQ登陆
    public void startLoginByQQ() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
    }

    //新浪微博
    public void startLoginByWeiBo() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * Shared by all three login methods. onComplete branches on the platform's enum name to pick
     * the id key ("uid" for SINA, "openid" for WEIXIN and QQ) and the app code sent to the
     * presenter.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.e(TAG, platform.toString());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.e(TAG, platform.toString() + "complate");

            // only the keys are logged, the values hold tokens
            for (String key : data.keySet()) {
                LogUtils.e(TAG, "===" + key);
            }
            showLoading();
            // For example, a WEIXIN result sends data's "openid" and "accessToken" with code
            // "wechat", and keeps "name" for the row text.
            if (platform.toString().equals("SINA")) { //微博
                getPresenter().bindThirdPart(data.get("uid"), data.get("accessToken"), "sina");
                nickName = data.get("name");
            } else if (platform.toString().equals("WEIXIN")) {   //微信
                getPresenter().bindThirdPart(data.get("openid"), data.get("accessToken"), "wechat");
                nickName = data.get("name");
            } else if (platform.toString().equals("QQ")) { //QQ
                getPresenter().bindThirdPart(data.get("openid"), data.get("accessToken"), "qq");
                nickName = data.get("name");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels are only logged. No loading indicator was shown for the
            // authorization itself, so there is none to dismiss.
            LogUtils.e(TAG, platform.toString() + "++++" + action + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.e(TAG, platform.toString() + "----" + action);
        }
    };


    @Override
    public void onUnBindSuccess() {
        dismissLoading();
        // tvNeedUpdate is null only if no row has been tapped. Removing needRemoveInfo keeps the
        // cached list in step with the row label without fetching it again.
        if (tvNeedUpdate != null) {
            tvNeedUpdate.setText(Utils.getString(R.string.base_go_bind));
            thirdPartInfos.remove(needRemoveInfo);
        }
    }

    @Override
    public void onUnBindError(String message) {
        dismissLoading();
        Toast(message);
    }

    @Override
    public void onBindThirdPartSuccess() {
        dismissLoading();
        // The row shows the authorized nickname at once. The list is then fetched again, so a
        // later tap finds the new link and offers to unlink it.
        if (tvNeedUpdate != null) {
            tvNeedUpdate.setText(nickName);
        }
        getPresenter().getThirdPartInfos();
        Toast(Utils.getString(R.string.base_bind_success));
    }

    @Override
    public void onBindThirdPartError(String message) {
        dismissLoading();
        Toast(message);
    }


    /**
     * Falls back to the go-bind label when appCode has no entry in thirdPartInfos.
     */
    private void setNickName(TextView tv, String appCode) {
        BindThirdPartInfo thirdPartInfo = getThirdPartInfo(appCode);
        if (thirdPartInfo != null) {
            tv.setText(thirdPartInfo.getOpenName());
        } else {
            tv.setText(R.string.base_go_bind);
        }
    }

    /**
     * Linear search that returns the first entry whose app code equals appCode, or null. appCode
     * is the receiver of equals, so an entry with a null code simply fails to match.
     */
    private BindThirdPartInfo getThirdPartInfo(String appCode) {
        for (BindThirdPartInfo thirdPartInfo : thirdPartInfos) {
            if (appCode.equals(thirdPartInfo.getAppCode())) {
                return thirdPartInfo;
            }
        }
        return null;
    }


    @Override
    public void onThirdPartError(String message) {
        dismissLoading();
        Toast(message);
    }
}
