/*
 * Attaches InjaMoreLoginMethodDialog's two click handlers to its view: tv_login_qq calls doQQLogin
 * and tv_cancel calls cancel, each through a debouncing listener. Both views are kept in fields so
 * unbind can detach their listeners; the dialog has no bound fields to clear.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaMoreLoginMethodDialog_ViewBinding implements Unbinder {
  private InjaMoreLoginMethodDialog target;

  /**
   * Holds the tv_login_qq view so unbind can detach its listener.
   */
  private View view2131362083;

  /**
   * Holds the tv_cancel view so unbind can detach its listener.
   */
  private View view2131362064;

  public InjaMoreLoginMethodDialog_ViewBinding(InjaMoreLoginMethodDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'doQQLogin'");
    view2131362083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQQLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131362064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    InjaMoreLoginMethodDialog target = this.target;
    // Only the first unbind works; later calls throw since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362083.setOnClickListener(null);
    view2131362083 = null;
    view2131362064.setOnClickListener(null);
    view2131362064 = null;
  }
}
