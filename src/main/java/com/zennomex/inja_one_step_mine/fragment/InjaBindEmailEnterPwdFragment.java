/*
 * Password-entry screen in the email-binding flow. Each edit shows the clear icon and enables the
 * verify button only while the field is non-empty. A checkbox switches the field between masked
 * and visible text. Tapping verify shows loading and hands the current password to the presenter's
 * checkPwd. Fields and listeners are wired by the generated binding class, and createPresenter and
 * createView supply BaseFragment with the presenter and with this fragment as its view.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.presenter.IInjaBindEmailEnterPwdPresenter;

public class InjaBindEmailEnterPwdFragment
    extends BaseFragment<IInjaBindEmailEnterPwdPresenter, IInjaBindEmailEnterPwdFragment>
    implements IInjaBindEmailEnterPwdFragment {
  @BindView(R.id.edit_pwd) EditText editPwd;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.btn_verify) Button btnVerify;

  @OnTextChanged(value = R.id.edit_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onPasswordChanged(Editable editable) {
    if (StringUtils.isEmpty(editable.toString())) {
      ivClear.setVisibility(View.GONE);
      btnVerify.setEnabled(false);
    } else {
      ivClear.setVisibility(View.VISIBLE);
      btnVerify.setEnabled(true);
    }
  }

  @OnCheckedChanged(R.id.cb_pwd_hide_show)
  void onPasswordHideShow(boolean checked) {
    // Both variants keep TYPE_CLASS_TEXT; checked shows the text plainly, unchecked masks it.
    editPwd.setInputType(checked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    // Puts the cursor back at the end of the text after the input type changes.
    editPwd.setSelection(editPwd.length());
  }

  @OnClick(R.id.iv_clear)
  public void clear() {
    // Setting empty text fires onPasswordChanged, which hides this icon and disables verify.
    editPwd.setText("");
  }

  @OnClick(R.id.btn_verify)
  public void doRegister() {
    showLoading();
    // Reads the field at tap time, so the password sent is exactly what is on screen.
    getPresenter().checkPwd(editPwd.getText().toString());
  }

  @Override
  protected int setStatusBarView() {
    return R.id.status_bar_view;
  }

  @Override
  protected Object setLayout() {
    return R.layout.inja_fragment_enter_pwd;
  }

  @Override
  protected IInjaBindEmailEnterPwdPresenter createPresenter() {
    return new IInjaBindEmailEnterPwdPresenter();
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {

  }

  @Override
  protected IInjaBindEmailEnterPwdFragment createView() {
    return this;
  }
}
