/*
 * Runs the personal page of the app: avatar, nickname, current tenant name with a verification
 * badge, and entries that open other screens or, when logged out, the login route. The fragment
 * asks InjaMineFragmentPresenter for the invite code and the employee certification check on first
 * resume, on user info and on tenant or role changes from the host activity. Results come back
 * through the IMineFragment callbacks onGetInviteCodeSuccess and onEnableECSuccess. The current
 * tenant id and name are shared state between the first resume and the tenant listener.
 * getCompanyVerifyStatus reads the cached status for that tenant from SPConfigVerify, parsing it
 * with the Gson created in onBindView.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.IBaseHomeActivity;
import com.zennomex.baselibrary.bean.AppMaintenanceList;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InviteCodeResponse;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.fragment.BaseAppFragment;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.InjaInvitationCodeDialog;
import com.zennomex.baselibrary.widget.RoundAngleImageView;
import com.zennomex.hippius.R;
import com.zennomex.inja_one_step_mine.activity.AboutUsActivity;
import com.zennomex.inja_one_step_mine.activity.AccountSecurityActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyInviteCodeActivity;
import com.zennomex.inja_one_step_mine.activity.CompanyVerifyActivity;
import com.zennomex.inja_one_step_mine.activity.EmployeeCertificationActivity;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultActivity;
import com.zennomex.inja_one_step_mine.activity.InjaCompanyVerifyResultInfoActivity;
import com.zennomex.inja_one_step_mine.activity.SettingActivity;
import com.zennomex.inja_one_step_mine.activity.UserInfoActivity;
import com.zennomex.inja_one_step_mine.presenter.InjaMineFragmentPresenter;
import com.zennomex.webview.WebActivity;

import java.util.ArrayList;

/**
 * Registered under this path so other modules can obtain the fragment through ARouter without
 * referencing the class.
 */
@Route(path = "/injaMine/injaMineFragment")
public class InjaMineFragment extends BaseAppFragment<InjaMineFragmentPresenter, IMineFragment> implements
    IMineFragment {
  @BindView(R.id.iv_head_image)
  RoundAngleImageView ivHeadImage;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.tv_company)
  TextView tvCompany;

  @BindView(R.id.iv_type)
  ImageView ivType;

  @BindView(R.id.cl_employee_certification)
  ConstraintLayout clEmployeeCertification;

  /**
   * The id is read from Hippius config on first resume and then updated by the tenant listener;
   * the name is set only by that listener, so it stays null until a tenant change arrives.
   */
  private String currentTenantId;
  private String currentTenantName;

  /**
   * Null until a successful response with a non-empty code; later failed or empty responses keep
   * the old value, and onBindView resets it to null when logged out.
   */
  private String inviteCode = null;

  InjaInvitationCodeDialog dialog;

  private Gson mGson;

  /**
   * Parsed from the per-tenant cache and handed on unchanged by goCompanyVerify, so the receiver
   * can get null when nothing is cached.
   */
  private InjaCompanyVerifyStatus injaCompanyVerifyStatus;

  @Override
  public void onUserInfo(UserInfo userInfo, ArrayList<TenantUserInfo> tenantUsers) {
    // The invite code and certification requests are gated on Utils.isFastClick(), while the
    // avatar and nickname update for any non-null user.
    if (userInfo != null) {
      if (Utils.isFastClick()) {
        getPresenter().getInviteCode();
        checkEnableEmployeeCertification();
      }
      ImageLoadUtils.loadImage(ivHeadImage,
          userInfo.getImageUrl(), com.zennomex.inja_one_step_mine.R.drawable.inja_mine_default_head
      );
      tvName.setText(userInfo.getNickName());
    }
  }

  @Override
  public void onGetInviteCodeSuccess(InviteCodeResponse response) {
    if (response != null && !response.isFailed() && !StringUtils.isEmpty(response.getInvitationCode())) {
      inviteCode = response.getInvitationCode();
    }
  }

  @Override
  public void onCompanyStatusUpdate(CompanyVerifyStatus companyVerifyStatus) {
    // The event's content is ignored; the status is re-read from the cache for whichever tenant is
    // current.
    getCompanyVerifyStatus();
  }

  @Override
  public void onMainTenantUpdate(TenantUserInfo tenantUserInfo) {

  }

  /**
   * Reads the verification status cached for the current tenant. For tenant id "42" the key is
   * "sp_company_verify_status42". The tenant name is set first, so it updates even when this
   * returns early. With no tenant id, or no cached JSON, the badge stays as it was; without cached
   * JSON the status is cleared.
   */
  private void getCompanyVerifyStatus() {
    tvCompany.setText(currentTenantName);
    if (StringUtils.isEmpty(currentTenantId)) {
      return;
    }
    String companyVerifyStatusStr = SPConfigVerify
        .getString("sp_company_verify_status" + currentTenantId, "");
    if (!StringUtils.isEmpty(companyVerifyStatusStr)){
      injaCompanyVerifyStatus = mGson.fromJson(companyVerifyStatusStr, InjaCompanyVerifyStatus.class);
    } else {
      injaCompanyVerifyStatus = null;
      return;
    }
    // The badge is hidden for UNAUTHENTICATED and AUTHENTICATING; any other value shows it,
    // including a null enterprise status, since equals on a null argument returns false.
    if ("UNAUTHENTICATED".equals(injaCompanyVerifyStatus.getEnterpriseStatus()) || "AUTHENTICATING".equals(injaCompanyVerifyStatus.getEnterpriseStatus())) {
      ivType.setVisibility(View.GONE);
    } else {
      ivType.setVisibility(View.VISIBLE);
    }

  }
  /**
   * Marks work meant to happen once per fragment instance: the first onResume fetches the invite
   * code and certification and loads the tenant id, while later resumes only refresh the status.
   */
  boolean isFirstResume = true;

  @Override
  public void onResume() {
    if (isFirstResume) {
      isFirstResume = false;
      // Requests are sent only when there is a user and a non-empty access token.
      if (getPresenter().getUser() != null && !StringUtils.isEmpty(Hippius.getAccessToken())) {
        getPresenter().getInviteCode();
        checkEnableEmployeeCertification();
      }
      // Read only here; after this the tenant listener is the only thing that changes the tenant
      // id.
      currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }
    // Runs on every resume, so a status cached while another screen was in front is shown on
    // return.
    getCompanyVerifyStatus();
    super.onResume();
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {

    LogUtils.e("InjaMineFragment","onBindView");
    // getCompanyVerifyStatus uses this instance, so parsing before this point would dereference a
    // null Gson.
    mGson = new Gson();
    // Logged-out state: shows the default head and login prompts, and drops any stale invitation
    // code so the invitation entry does nothing.
    if (getPresenter().getUser() == null || Hippius.getAccessToken() == null || Hippius.getAccessToken().isEmpty()) {
      ivHeadImage.setImageDrawable(Utils.getDrawable(com.zennomex.inja_one_step_mine.R.drawable.inja_mine_default_head));
      tvName.setText(getString(com.zennomex.inja_one_step_mine.R.string.inja_login_and_register));
      tvCompany.setText(getString(com.zennomex.inja_one_step_mine.R.string.inja_login_info));
      inviteCode = null;
    }
    // The listener is registered only when the host implements IBaseHomeActivity; under any other
    // host the tenant id comes only from the first resume, and the name stays unset.
    if (getActivity() instanceof IBaseHomeActivity){
      ((IBaseHomeActivity) getActivity()).addTenantChangeListener(new IBaseHomeActivity.OnTenantChangeListener() {
        @Override
        public void onTenantChange(String tenantId, String tenantName) {
          currentTenantId = tenantId;
          currentTenantName = tenantName;
          tvCompany.setText(tenantName);
          // An empty tenant id still updates the shown name, but skips the status, invite code and
          // certification refresh.
          if (StringUtils.isEmpty(currentTenantId)) {
            return;
          }
          getCompanyVerifyStatus();
          getPresenter().getInviteCode();
          checkEnableEmployeeCertification();
        }

        @Override
        public void onRoleChange(String role) {
          // An empty role is ignored; any other role re-runs the certification check, whose result
          // shows or hides clEmployeeCertification in onEnableECSuccess.
          if (StringUtils.isEmpty(role)) {
            return;
          }
          checkEnableEmployeeCertification();
        }
      });
    }
  }

  private void checkEnableEmployeeCertification() {
    getPresenter().checkEmployeeCertification();
  }

  @Override
  public void onEnableECSuccess(boolean isEnable) {
    clEmployeeCertification.setVisibility(isEnable ? View.VISIBLE : View.GONE);
  }

  @OnClick(R.id.cl_user_info)
  public void goBaseInfo() {
    // Treated as logged out when there is no user or the access token is null or empty; in that
    // case the login route opens instead of the profile screen.
    if (getPresenter().getUser() == null || Hippius.getAccessToken() == null || Hippius.getAccessToken().isEmpty()){
      ARouter.getInstance().build("/injaLogin/injaLoginActivity").navigation();
    } else {
      startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }
  }

  @OnClick(R.id.ll_company_verify)
  public void goCompanyVerify(){
    goInjaCompanyVerifyPage(injaCompanyVerifyStatus);
  }

  @OnClick(R.id.ll_join_company)
  public void goJoinCompanyPage(){
    startActivity(new Intent(getActivity(), CompanyInviteCodeActivity.class));
  }

  private void goCompanyVerifyPage(){
    startActivity(new Intent(getActivity(), CompanyVerifyActivity.class));
  }

  private void goCompanyResultPage(){
    startActivity(new Intent(getActivity(), InjaCompanyVerifyResultActivity.class));
  }

  private void goCompanyResultInfoPage(){
    startActivity(new Intent(getActivity(), InjaCompanyVerifyResultInfoActivity.class));
  }

  /**
   * 个人抬头
   */
  @OnClick(R.id.ll_invoice_title)
  public void goInvoiceTitle(){
    ARouter.getInstance().build("/injaMine/injaInvoiceTitleActivity")
        .withBoolean("is_company", false)
        .navigation();
  }

  /**
   * 银行卡信息
   */
  @OnClick(R.id.ll_bank_card_info)
  public void goBackCardInfo(){
    ARouter.getInstance().build("/injaMine/injaBankCardInfoActivity")
        .withBoolean("is_company", false)
        .navigation();
  }

  @OnClick(R.id.ll_account_and_security)
  public void goAccountAndSecurity(){
    startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
  }

  @OnClick(R.id.ll_setting)
  public void goSetting(){
    startActivity(new Intent(getActivity(), SettingActivity.class));
  }

  @OnClick(R.id.ll_message)
  public void goMessage(){
    Intent  intent = new Intent();
    // On Android 8.0 and later, the package goes in Settings.EXTRA_APP_PACKAGE and NEW_TASK is
    // added; older releases are given the package and uid under the app_package and app_uid
    // extras, without that flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
    } else {
      intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
      intent.putExtra("app_package", getActivity().getPackageName());
      intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
    }
    startActivity(intent);
  }

  @OnClick(R.id.ll_help_center)
  public void goHelpCenter(){
    // When no help center URL is configured, the tap does nothing.
    if (!StringUtils.isEmpty(Utils.getHelpCenterUrl())){
      WebActivity.startActivity(getActivity(), Utils.getHelpCenterUrl());
    }
  }

  @OnClick(R.id.ll_about_us)
  public void goAboutUs(){
    startActivity(new Intent(getActivity(), AboutUsActivity.class));
  }

  @OnClick(R.id.cl_employee_certification)
  public void goEmployeeCertificationPage(){
    startActivity(new Intent(getActivity(), EmployeeCertificationActivity.class));
  }

  @OnClick(R.id.cl_invitation_code)
  public void goInvitation() {
    // With no code received yet, the tap does nothing.
    if (!StringUtils.isEmpty(inviteCode)){
      // The dialog is rebuilt whenever it is not open, so it shows the current code. Its copy
      // action reads inviteCode when tapped, not when the dialog was built.
      if (dialog == null || !dialog.isShow()) {
        dialog = new InjaInvitationCodeDialog.Builder()
            .setContent(inviteCode)
            .setOnOkClickListener(() -> {
              ClipboardManager cmb = (ClipboardManager) getActivity()
                  .getSystemService(Context.CLIPBOARD_SERVICE);
              // The label is inja, and the copied value is the inviteCode current at tap time; a
              // toast confirms the copy.
              cmb.setPrimaryClip(ClipData.newPlainText("inja", inviteCode));
              Toast(Utils.getString(com.zennomex.inja_one_step_mine.R.string.base_has_copy));
            })
            .build();
      }
      if (!dialog.isShow()) {
        dialog.show(getActivity().getSupportFragmentManager());
      }
    }

  }

  @Override
  protected Object setLayout() {
    return com.zennomex.inja_one_step_mine.R.layout.inja_fragment_mine;
  }

  @Override
  protected BasePresenter createPresenter() {
    return new InjaMineFragmentPresenter();
  }

  @Override
  protected int setStatusBarView() {
    return com.zennomex.inja_one_step_mine.R.id.status_bar_view;
  }

  @Override
  protected AppMaintenanceList.MaintenanceInfo getMaintenanceInfo(String pageUrl) {
    // Returns null for every page URL, so this page supplies no maintenance info.
    return null;
  }

  @Override
  protected IBaseFragment createView() {
    return this;
  }
}
