/*
 * Wires the views of ApplicationActivity's layout into its fields and attaches click handlers to
 * five of them. The root view is either the activity window's decor view or a view passed in. Each
 * clickable view is also kept in a field of its own, so that unbind can detach its listener.
 * unbind clears every field and every listener, and it can succeed only once.
 */
package com.zennomex.yndt.applications.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.applications.R;

public class ApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means the bindings are already cleared.
   */
  private ApplicationActivity target;

  /**
   * This field and the four below exist only so that unbind can remove the click listeners it
   * attached.
   */
  private View ivCloseClickTarget;

  private View tvHomeClickTarget;

  private View tvCloseClickTarget;

  private View tvEditClickTarget;

  private View tvFinishClickTarget;

  @UiThread
  public ApplicationActivity_ViewBinding(ApplicationActivity target) {
    // Searching from the decor view lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationActivity_ViewBinding(final ApplicationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and this description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.yndt_iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.yndt_iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickTarget = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // The home text reuses onCloseClick, so tapping it does the same as the close icon. tvClose
    // below calls cancel instead.
    view = Utils.findRequiredView(source, R.id.yndt_tv_home, "field 'tvHome' and method 'onCloseClick'");
    target.tvHome = Utils.castView(view, R.id.yndt_tv_home, "field 'tvHome'", TextView.class);
    tvHomeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_tv_close, "field 'tvClose' and method 'cancel'");
    target.tvClose = Utils.castView(view, R.id.yndt_tv_close, "field 'tvClose'", TextView.class);
    tvCloseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_tv_edit, "field 'tvEdit' and method 'onEditClick'");
    target.tvEdit = Utils.castView(view, R.id.yndt_tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_tv_finish, "field 'tvFinish' and method 'onFinishClick'");
    target.tvFinish = Utils.castView(view, R.id.yndt_tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    // These three views get no listeners, so unbind only needs to null them.
    target.rcvApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_apps, "field 'rcvApps'", RecyclerView.class);
    target.rcvCommonApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_common_app, "field 'rcvCommonApps'", RecyclerView.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.yndt_tab_menu, "field 'tabMenu'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvHome = null;
    target.tvClose = null;
    target.tvEdit = null;
    target.tvFinish = null;
    target.rcvApps = null;
    target.rcvCommonApps = null;
    target.tabMenu = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    // Leaving them on the views would keep the activity reachable.
    ivCloseClickTarget.setOnClickListener(null);
    ivCloseClickTarget = null;
    tvHomeClickTarget.setOnClickListener(null);
    tvHomeClickTarget = null;
    tvCloseClickTarget.setOnClickListener(null);
    tvCloseClickTarget = null;
    tvEditClickTarget.setOnClickListener(null);
    tvEditClickTarget = null;
    tvFinishClickTarget.setOnClickListener(null);
    tvFinishClickTarget = null;
  }
}
