/*
 * Shows the post-login landing screen: a welcome line whose company-name part is coloured, and
 * several choice buttons. Every choice posts a sticky LoginSuccessEvent and then finishes the host
 * activity; the join choice also opens the invite-code activity first. The enterprise choice is
 * asynchronous: it shows a loading indicator and asks InjaLandingPresenter for the user and
 * company data. The presenter answers through onError or onGetCompanyVerifyInfoSuccess, and each
 * of these dismisses the indicator, posts the event and finishes.
 */
package com.zennomex.inja_one_step_login.landing;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.LoginSuccessEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_login.R2;

import java.util.Objects;

public class InjaLandingFragment extends BaseFragment<InjaLandingPresenter, IInjaLandingFragment> implements IInjaLandingFragment {

    @BindView(R2.id.tv_welcome_txt)
    TextView tvWelcomeTxt;

    /**
     * 以下两个变量匹配 "欢迎使用"+本公司名字
     */
    private String welcomeStr = Utils.getString(R.string.inja_welcome_use);

    private String injaNameStr = Utils.getString(R.string.inja_name);

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        hideSoftInput();
        // Example: with a four-character welcome and a two-character name, the span covers indices
        // 4 to 6, colouring only the name; exclusive bounds keep text inserted later at either
        // edge uncoloured.
        String combineStr = welcomeStr + injaNameStr;
        SpannableString styledText = new SpannableString(combineStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Utils.getColor(com.zennomex.inja_one_step_login.R.color.inja_main_color));
        styledText.setSpan(foregroundColorSpan, welcomeStr.length(), welcomeStr.length() + injaNameStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWelcomeTxt.setText(styledText);
        // A transparent highlight colour hides any selection highlight over the styled text.
        tvWelcomeTxt.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected Object setLayout() {
        return com.zennomex.inja_one_step_login.R.layout.inja_fragment_landing;
    }

    @Override
    protected InjaLandingPresenter createPresenter() {
        return new InjaLandingPresenter();
    }

    @Override
    protected IInjaLandingFragment createView() {
        // The presenter reports back to this fragment through the returned view, which is why
        // onError and onGetCompanyVerifyInfoSuccess are public.
        return this;
    }

    /**
     * inja我要加入跳转
     */
    @OnClick(R2.id.cl_join_company)
    public void doJoinCompany() {
        RxBus.get().postSticky(new LoginSuccessEvent());
        // Navigation starts from the current activity before that activity is finished.
        ARouter.getInstance().build("/injaMine/injaCompanyInviteCodeActivity").navigation(getActivity());
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * inja企业入驻跳转
     */
    @OnClick(R2.id.cl_enterprise_settlement)
    public void doEnterpriseSettlement() {
        // The loading indicator stays up until the presenter calls onError or
        // onGetCompanyVerifyInfoSuccess.
        showLoading();
        getPresenter().getUserInfo();
    }


    @Override
    public void onError() {
        dismissLoading();
        // A failure still ends the login flow normally: the event is posted and the activity
        // closes, and only the company step is skipped.
        Toast(Utils.getString(com.zennomex.inja_one_step_login.R.string.inja_request_company_verify_info_error));
        RxBus.get().postSticky(new LoginSuccessEvent());
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onGetCompanyVerifyInfoSuccess(final InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        dismissLoading();
        //首先要post事件 登录成功事件
        RxBus.get().postSticky(new LoginSuccessEvent());
        // Navigation to the verification page runs before the finish, so the page is opened from a
        // live activity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goInjaCompanyVerifyPage(injaCompanyVerifyStatus);
                Objects.requireNonNull(getActivity()).finish();
            }
        });
    }

    /**
     * inja成为司机跳转
     */
    @OnClick(R2.id.cl_become_driver)
    public void doBecomeDriver() {
        // The driver, shopping and home choices only announce the login and close the landing
        // screen.
        RxBus.get().postSticky(new LoginSuccessEvent());
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * inja去逛逛
     */
    @OnClick(R2.id.cl_shopping)
    public void doShopping() {
        RxBus.get().postSticky(new LoginSuccessEvent());
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * 去首页
     */
    @OnClick({R2.id.tv_go_home_page, R2.id.iv_go_home_page})
    public void goHomePage() {
        RxBus.get().postSticky(new LoginSuccessEvent());
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    protected int setStatusBarView() {
        return com.zennomex.inja_one_step_login.R.id.status_bar_view;
    }

}
