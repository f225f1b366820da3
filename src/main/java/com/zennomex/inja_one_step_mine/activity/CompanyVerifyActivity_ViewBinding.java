/*
 * Connects CompanyVerifyActivity's view fields to the views in its layout and routes two view
 * events to it. A click on the next-step button calls goNext, and a change on the policy checkbox
 * calls onCheckPolicyProtocol with the new checked state. The constructor looks up each view once
 * and fails fast when a required id is missing. It keeps the two views that carry listeners so
 * unbind can detach them, and unbind then clears the activity's fields; unbind may run only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaStepView;
import com.zennomex.inja_one_step_mine.R;

public class CompanyVerifyActivity_ViewBinding implements Unbinder {
  private CompanyVerifyActivity target;

  private View btnNextStepBound;

  private View cbPolicyProtocolBound;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public CompanyVerifyActivity_ViewBinding(CompanyVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyVerifyActivity_ViewBinding(final CompanyVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    target.clNotice = Utils.findRequiredViewAsType(source, R.id.cl_notice, "field 'clNotice'", ConstraintLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.isv = Utils.findRequiredViewAsType(source, R.id.isv, "field 'isv'", InjaStepView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'goNext'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepBound = view;
    // The debouncing listener ignores further clicks until the main thread has run again after a
    // click, so a quick double tap calls goNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goNext();
      }
    });
    target.viewBottomBg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'viewBottomBg'");
    target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    view = Utils.findRequiredView(source, R.id.cb_policy_protocol, "field 'cbPolicyProtocol' and method 'onCheckPolicyProtocol'");
    target.cbPolicyProtocol = Utils.castView(view, R.id.cb_policy_protocol, "field 'cbPolicyProtocol'", CheckBox.class);
    cbPolicyProtocolBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckPolicyProtocol(isChecked);
      }
    });
    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_policy_protocol, "field 'tvPolicyProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyVerifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.clNotice = null;
    target.tvNotice = null;
    target.isv = null;
    target.btnNextStep = null;
    target.viewBottomBg = null;
    target.viewPadding = null;
    target.cbPolicyProtocol = null;
    target.tvPolicyProtocol = null;

    // Detaching the listeners removes the views' references to the activity, whose fields were
    // just cleared.
    btnNextStepBound.setOnClickListener(null);
    btnNextStepBound = null;
    ((CompoundButton) cbPolicyProtocolBound).setOnCheckedChangeListener(null);
    cbPolicyProtocolBound = null;
  }
}
