/*
 * Wires the verification activity's layout into its fields using ButterKnife's lookup helpers, and
 * attaches two listeners: a debounced click on the next-step button that calls goNext, and a
 * checked-change listener on the policy checkbox that passes the new state to
 * onCheckPolicyProtocol. The constructor does every lookup, and each required view must exist with
 * the expected type or the helper throws. unbind may run once; it nulls the activity's fields and
 * detaches both listeners.
 */
package com.zennomex.inja_one_step_mine.empcert;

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
import com.zennomex.baselibrary.widget.InjaThreeStepView;
import com.zennomex.inja_one_step_mine.R;

public class EmpCertCompanyVerifyActivity_ViewBinding implements Unbinder {
  private EmpCertCompanyVerifyActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view instance.
   */
  private View btnNextStepView;

  /**
   * Kept only so unbind can clear the checkbox's checked-change listener.
   */
  private View cbPolicyProtocolView;

  public EmpCertCompanyVerifyActivity_ViewBinding(EmpCertCompanyVerifyActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EmpCertCompanyVerifyActivity_ViewBinding(final EmpCertCompanyVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    target.clNotice = Utils.findRequiredViewAsType(source, R.id.cl_notice, "field 'clNotice'", ConstraintLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.isv = Utils.findRequiredViewAsType(source, R.id.isv, "field 'isv'", InjaThreeStepView.class);
    // Looked up untyped first so the same view can be cast into the field and also kept for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'goNext'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call goNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    target.viewBottomBg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'viewBottomBg'");
    target.viewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    view = Utils.findRequiredView(source, R.id.cb_policy_protocol, "field 'cbPolicyProtocol' and method 'onCheckPolicyProtocol'");
    target.cbPolicyProtocol = Utils.castView(view, R.id.cb_policy_protocol, "field 'cbPolicyProtocol'", CheckBox.class);
    cbPolicyProtocolView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the checkbox's new checked state, passed on unchanged.
        target.onCheckPolicyProtocol(p1);
      }
    });
    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_policy_protocol, "field 'tvPolicyProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    EmpCertCompanyVerifyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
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

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    ((CompoundButton) cbPolicyProtocolView).setOnCheckedChangeListener(null);
    cbPolicyProtocolView = null;
  }
}
