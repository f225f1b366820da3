/*
 * Binds the annotated view fields of AccountLogOffActivity to views found under a root view, and
 * wires the next and switch views to the activity's next and switchPhone methods through debounced
 * click listeners. It keeps the target and the two clickable views so that unbind can clear every
 * field and detach both listeners. unbind may run only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class AccountLogOffActivity_ViewBinding implements Unbinder {
  private AccountLogOffActivity target;

  private View btnNextView;
  private View tvSwitchView;

  public AccountLogOffActivity_ViewBinding(AccountLogOffActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogOffActivity_ViewBinding(AccountLogOffActivity target, View source) {
    this.target = target;

    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    // findRequiredView throws if the id is not found. The raw view is kept in btnNextView because
    // unbind still needs it after the field has been cleared.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // which limits repeated captcha requests from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });

    target.tv_verify_type = Utils.findRequiredViewAsType(source,R.id.tv_verify_type,"field 'tv_verify_type'",TextView.class);


    // Same pattern as the next button: the view is kept in tvSwitchView so its listener can be
    // removed in unbind.
    View tvSwitch = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'switchPhone'");
    target.tv_switch = Utils.castView(tvSwitch, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    tvSwitchView = tvSwitch;

    tvSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPhone();
      }
    });

    target.tv_log_off_txt = Utils.findRequiredViewAsType(source,R.id.tv_log_off_txt,"field 'tv_log_off_txt'",TextView.class);

    target.cl_phone = Utils.findRequiredViewAsType(source,R.id.cl_phone,"field 'cl_phone'",ConstraintLayout.class);

    target.cl_email = Utils.findRequiredViewAsType(source,R.id.cl_email,"field 'cl_email'",ConstraintLayout.class);

    target.edit_email = Utils.findRequiredViewAsType(source,R.id.edit_email,"field 'edit_email'",TextView.class);

    // ivClear2 is bound only as a field and gets no click handler here.
    target.ivClear2 = Utils.findRequiredViewAsType(source,R.id.iv_clear_edit2,"field 'ivClear2'",ImageView.class);

  }

  @Override
  public void unbind() {
    AccountLogOffActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPhoneCode = null;
    target.editPhone = null;
    target.btnNext = null;
    target.tv_verify_type = null;
    target.tv_switch = null;
    target.tv_log_off_txt = null;
    target.cl_phone = null;
    target.cl_email = null;
    target.edit_email = null;
    target.ivClear2 = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
  }
}
