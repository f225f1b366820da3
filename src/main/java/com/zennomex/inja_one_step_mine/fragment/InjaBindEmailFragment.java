/*
 * First screen of email binding. It collects the address, asks the presenter to send a captcha,
 * and on success opens InjaBindEmailVerifyFragment with the address and the captcha key. The email
 * field has no bound field of its own; the text-changed callback caches its text in email and also
 * toggles the clear icon and the verify button. Loading is shown before the request and dismissed
 * in both presenter callbacks.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.bean.Captcha;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.presenter.InjaBindEmailPresenter;

public class InjaBindEmailFragment extends
    BaseFragment<InjaBindEmailPresenter, IInjaBindEmailFragment> implements IInjaBindEmailFragment {
  @BindView(R.id.btn_verify)
  Button btnVerify;
  @BindView(R.id.iv_clear)
  ImageView ivClear;

  /**
   * Updated on every edit, so doBindEmail sends the text the field holds at that moment.
   */
  private String email;

  @OnTextChanged(value = R.id.edit_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onPasswordChanged(Editable editable) {
    email = editable.toString();
    if (StringUtils.isEmpty(email)) {
      ivClear.setVisibility(View.GONE);
      btnVerify.setEnabled(false);
    } else {
      ivClear.setVisibility(View.VISIBLE);
      btnVerify.setEnabled(true);
    }
  }

  @OnClick(R.id.btn_verify)
  public void doBindEmail() {
    showLoading();
    getPresenter().sendEmailCaptcha(email);
  }

  @Override
  public void doSendCaptchaSuccess(Captcha captcha) {
    dismissLoading();
    // Passes the cached address and the key from the returned Captcha on to the verify page.
    startWithPop(InjaBindEmailVerifyFragment.newInstance(email, captcha.getCaptchaKey()));
  }

  @Override
  public void doSendCaptchaError(String msg) {
    dismissLoading();
    // Shows the presenter's message and keeps the user on this page so they can retry.
    Toast(msg);
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected Object setLayout() {
    return R.layout.inja_fragment_bind_email;
  }

  @Override
  protected InjaBindEmailPresenter createPresenter() {
    return new InjaBindEmailPresenter();
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {

  }

  @Override
  protected IInjaBindEmailFragment createView() {
    return this;
  }
}
