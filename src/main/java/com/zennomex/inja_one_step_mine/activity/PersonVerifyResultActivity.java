/*
 * Shows the outcome of a personal identity verification, received as a parcelable
 * InjaSavePersonVerifyResponse under "INTENT_VERIFY_INFO", and offers quash or update actions.
 * onBindView reads that extra and picks one of two presentations from the auth status: a progress
 * view with quash and back controls, or an error view showing the response's comment content with
 * update and back controls. Both actions copy the stored response into a request, show loading,
 * and hand the request to the presenter. The presenter replies through the onUpdate and onQuash
 * callbacks, which dismiss loading and, on success, save the returned response as JSON in
 * verification preferences before leaving.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.R2;
import com.zennomex.inja_one_step_mine.presenter.PersonVerifyResultPresenter;
import com.huawei.agconnect.apms.instrument.AppInstrumentation;
import com.huawei.agconnect.apms.instrument.TraceManager;

/**
 * The route path lets the router open this screen by string. Without the INTENT_VERIFY_INFO extra
 * the screen keeps its layout defaults and both action handlers do nothing.
 */
@Route(path = "/injaMine/injaPersonVerifyResultActivity")
public class PersonVerifyResultActivity extends BaseActivity<PersonVerifyResultPresenter, IPersonVerifyResultActivity> implements IPersonVerifyResultActivity {

  @BindView(R2.id.iv_result_icon)
  ImageView ivResultIcon;
  @BindView(R2.id.tv_result)
  TextView tvResult;
  @BindView(R2.id.tv_result_info)
  TextView tvResultInfo;
  @BindView(R2.id.cl_ctrl)
  ConstraintLayout clCtrl;
  /**
   * Named tvBack but bound to btn_back, whose click also runs goBack.
   */
  @BindView(R2.id.btn_back)
  TextView tvBack;
  @BindView(R2.id.cl_update)
  ConstraintLayout clUpdate;
  @BindView(R2.id.btn_quash)
  TextView tvQuash;

  private static final int VERIFY_RESULT_CODE = 0x1001;
  /**
   * The response this screen was opened with. It is null when the extra is missing, and then
   * onBindView changes nothing and the action methods return without sending a request.
   */
  private InjaSavePersonVerifyResponse verifyResponse;
  /**
   * Created in onBindView and used only to turn successful responses into JSON for preferences.
   */
  private Gson mGson;

  @Override
  protected Object setLayout() {
    return R.layout.inja_activity_person_verify_result;
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    mGson = new Gson();
    readIntent();
    if (verifyResponse != null) {
      // MANUAL_CHECK and CHANGE count as in progress; any other status, including null, takes the
      // error branch. Calling equals on the literal avoids a NullPointerException when the status
      // is null. Example: authStatus "CHANGE" shows the progress icon and cl_ctrl and hides
      // cl_update.
      if ("MANUAL_CHECK".equals(verifyResponse.getAuthStatus()) || "CHANGE".equals(verifyResponse.getAuthStatus())) {
        ivResultIcon.setImageResource(R.drawable.inja_icon_result_progress);
        tvResult.setText(Utils.getString(R.string.inja_verify_result_progress));
        tvResultInfo.setText(Utils.getString(R.string.inja_verify_result_progress_info));
        tvResultInfo.setTextColor(Utils.getColor(R.color.inja_text_hint_9AA3AE));
        clCtrl.setVisibility(View.VISIBLE);
        clUpdate.setVisibility(View.GONE);
      } else {
        ivResultIcon.setImageResource(R.drawable.inja_icon_result_error);
        tvResult.setText(Utils.getString(R.string.inja_verify_result_error));
        tvResultInfo.setText(verifyResponse.getCommentContent());
        tvResultInfo.setTextColor(Utils.getColor(R.color.inja_color_EF2D22));
        clCtrl.setVisibility(View.GONE);
        clUpdate.setVisibility(View.VISIBLE);
      }
    }
  }

  private void readIntent() {
    // Returns null when the intent has no such extra, which onBindView and both action handlers
    // check before use.
    verifyResponse = getIntent().getParcelableExtra("INTENT_VERIFY_INFO");
  }

  @Override
  protected PersonVerifyResultPresenter createPresenter() {
    return new PersonVerifyResultPresenter();
  }

  @Override
  protected IPersonVerifyResultActivity createView() {
    return this;
  }

  @Override
  public void onUpdateVerifyInfo(InjaSavePersonVerifyResponse response) {
    dismissLoading();
    if (!response.isFailed()) {
      SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(response));
      Intent intent = new Intent(this, PersonVerifyActivity.class);
      intent.putExtra("INTENT_VERIFY_INFO", verifyResponse);
      startActivity(intent);
      finish();
    } else {
      // On failure the response message is shown and the screen stays open, so the user can try
      // again.
      Toast(response.getMessage());
    }
  }

  @Override
  public void onUpdateVerifyInfoError() {
    dismissLoading();
  }

  @Override
  public void onQuashVerifyInfo(InjaSavePersonVerifyResponse response) {
    dismissLoading();
    if (!response.isFailed()) {
      // On success the returned response is stored and the screen simply closes.
      SPConfigVerify.putString("sp_inja_person_verify_info", mGson.toJson(response));
      finish();
    } else {
      Toast(response.getMessage());
    }
  }

  @Override
  public void onQuashVerifyInfoError() {
    dismissLoading();
  }

  @OnClick(R2.id.btn_quash)
  public void doQuashVerify() {
    // Copies every identifying and document field of the loaded response, including token and
    // object version number, into the request, so the presenter acts on that same record.
    if (verifyResponse != null) {
      InjaSavePersonVerifyRequest request = new InjaSavePersonVerifyRequest();
      request.setIdType(verifyResponse.getIdType());
      request.setPersonalAuthFlowId(verifyResponse.getPersonalAuthFlowId());
      request.setReverseAttachmentUrl(verifyResponse.getReverseAttachmentUrl());
      request.setInvalidDate(verifyResponse.getInvalidDate());
      request.setRealName(verifyResponse.getRealName());
      request.setObverseAttachmentUrl(verifyResponse.getObverseAttachmentUrl());
      request.setPersonalBasicId(verifyResponse.getPersonalBasicId());
      request.setIssueDate(verifyResponse.getIssueDate());
      request.setIdNum(verifyResponse.getIdNum());
      request.set_token(verifyResponse.get_token());
      request.setAuthWay(verifyResponse.getAuthWay());
      request.setObjectVersionNumber(verifyResponse.getObjectVersionNumber());
      // Loading is shown before the call, and each presenter callback dismisses it.
      showLoading();
      getPresenter().doQuashVerifyInfo(request);
    }
  }

  /**
   * Both back buttons, one in each control group, share this handler.
   */
  @OnClick({R2.id.btn_back, R2.id.btn_update_back})
  public void goBack() {
    onBackPressed();
  }

  @OnClick(R2.id.btn_update)
  public void doUpdateVerify() {
    // Builds the same request as doQuashVerify; only the presenter method that receives it
    // differs.
    if (verifyResponse != null) {
      InjaSavePersonVerifyRequest request = new InjaSavePersonVerifyRequest();
      request.setIdType(verifyResponse.getIdType());
      request.setPersonalAuthFlowId(verifyResponse.getPersonalAuthFlowId());
      request.setReverseAttachmentUrl(verifyResponse.getReverseAttachmentUrl());
      request.setInvalidDate(verifyResponse.getInvalidDate());
      request.setRealName(verifyResponse.getRealName());
      request.setObverseAttachmentUrl(verifyResponse.getObverseAttachmentUrl());
      request.setPersonalBasicId(verifyResponse.getPersonalBasicId());
      request.setIssueDate(verifyResponse.getIssueDate());
      request.setIdNum(verifyResponse.getIdNum());
      request.set_token(verifyResponse.get_token());
      request.setAuthWay(verifyResponse.getAuthWay());
      request.setObjectVersionNumber(verifyResponse.getObjectVersionNumber());
      showLoading();
      getPresenter().updateVerifyInfo(request);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Each lifecycle override wraps its super call in begin and end tracing calls; here the trace
    // starts before super.onCreate so that call falls inside the measured span.
    TraceManager.startActivityTrace(getClass().getName());
    super.onCreate(savedInstanceState);
    AppInstrumentation.onActivityCreateEnd();
  }

  @Override
  protected void onRestart() {
    AppInstrumentation.onActivityRestartBegin(getClass().getName());
    super.onRestart();
    AppInstrumentation.onActivityRestartEnd();
  }

  @Override
  protected void onResume() {
    AppInstrumentation.onActivityResumeBegin(getClass().getName());
    super.onResume();
    AppInstrumentation.onActivityResumeEnd();
  }

  @Override
  protected void onStart() {
    AppInstrumentation.onActivityStartBegin(getClass().getName());
    super.onStart();
    AppInstrumentation.onActivityStartEnd();
  }
}
