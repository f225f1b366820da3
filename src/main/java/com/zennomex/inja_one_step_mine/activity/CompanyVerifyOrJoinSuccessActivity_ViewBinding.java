/*
 * Binds the success screen's result and countdown labels to the activity's fields and sends clicks
 * on the jump button, through a debouncing listener, to goBack. The button is kept only so unbind
 * can remove its listener. unbind clears both label fields and throws if it is called a second
 * time.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class CompanyVerifyOrJoinSuccessActivity_ViewBinding implements Unbinder {
  private CompanyVerifyOrJoinSuccessActivity target;

  private View btnJumpBound;

  public CompanyVerifyOrJoinSuccessActivity_ViewBinding(CompanyVerifyOrJoinSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyVerifyOrJoinSuccessActivity_ViewBinding(final CompanyVerifyOrJoinSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    // The button has no field on the activity, so the view is only looked up, not cast.
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'goBack'");
    btnJumpBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyVerifyOrJoinSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvJump = null;

    btnJumpBound.setOnClickListener(null);
    btnJumpBound = null;
  }
}
