/*
 * ButterKnife binding for PersonVerifySuccessActivity. The constructor finds each view by id,
 * casts it, stores it in the activity's field, and attaches click handlers for the jump, notice
 * and update views. unbind reverses all of this once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class PersonVerifySuccessActivity_ViewBinding implements Unbinder {
  private PersonVerifySuccessActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View btnJumpView;
  private View btnDiverVerifyView;
  private View btnUpdateVerifyView;

  /**
   * Searches the whole window by using the decor view as the lookup root.
   */
  public PersonVerifySuccessActivity_ViewBinding(PersonVerifySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonVerifySuccessActivity_ViewBinding(final PersonVerifySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvInfo'", RecyclerView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    // Looked up once as a plain View, because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btnJump' and method 'goBack'");
    target.btnJump = Utils.castView(view, R.id.btn_jump, "field 'btnJump'", Button.class);
    btnJumpView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.nsvInfo = Utils.findRequiredViewAsType(source, R.id.nsv_info, "field 'nsvInfo'", NestedScrollView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.btn_diver_verify, "field 'tvDiverVerify' and method 'doDiverVerify'");
    target.tvDiverVerify = Utils.castView(view, R.id.btn_diver_verify, "field 'tvDiverVerify'", TextView.class);
    btnDiverVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDiverVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_verify, "field 'tvUpdateVerify' and method 'doUpdateVerify'");
    target.tvUpdateVerify = Utils.castView(view, R.id.btn_update_verify, "field 'tvUpdateVerify'", TextView.class);
    btnUpdateVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdateVerify();
      }
    });
  }

  @Override
  public void unbind() {
    PersonVerifySuccessActivity target = this.target;
    // A second unbind call throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInfo = null;
    target.tvJump = null;
    target.btnJump = null;
    target.nsvInfo = null;
    target.bottomView = null;
    target.tvDiverVerify = null;
    target.tvUpdateVerify = null;

    // Listeners are removed so the views no longer hold references to the activity.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
    btnDiverVerifyView.setOnClickListener(null);
    btnDiverVerifyView = null;
    btnUpdateVerifyView.setOnClickListener(null);
    btnUpdateVerifyView = null;
  }
}
