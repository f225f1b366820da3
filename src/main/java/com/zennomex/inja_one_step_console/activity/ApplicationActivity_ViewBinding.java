/*
 * Binds the views of ApplicationActivity's layout to its fields and click handlers, and undoes
 * that binding in unbind. The two-argument constructor looks up each view by id under a source
 * view, and the one-argument form uses the activity window's decor view as that source. The four
 * clickable views are also kept in fields here, so unbind can remove their listeners after
 * clearing the target's view fields. Both tv_edit and tv_add_application call onEditClick, so they
 * behave the same. unbind can run only once, because a second call throws.
 */
package com.zennomex.inja_one_step_console.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennomex.inja_one_step_console.R;

public class ApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private ApplicationActivity target;

  /**
   * Holds the iv_close view so unbind can remove its click listener.
   */
  private View view7f0800b6;

  /**
   * Holds the tv_finish view so unbind can remove its click listener.
   */
  private View view7f0801ab;

  /**
   * Holds the tv_edit view so unbind can remove its click listener.
   */
  private View view7f0801ae;

  /**
   * Holds the tv_add_application view so unbind can remove its click listener.
   */
  private View view7f08029a;

  /**
   * Uses the whole window as the search root, so the activity's content view must be set before
   * this runs.
   */
  public ApplicationActivity_ViewBinding(ApplicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationActivity_ViewBinding(final ApplicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error's message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0800b6 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap cannot close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0801ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onFinishClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.ctllBar = Utils.findRequiredViewAsType(source, R.id.ctll_bar, "field 'ctllBar'", CollapsingToolbarLayout.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'tabMenu'", TabLayout.class);
    target.rcvApps = Utils.findRequiredViewAsType(source, R.id.rcv_apps, "field 'rcvApps'", RecyclerView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice_common_app, "field 'tvNotice'", TextView.class);
    target.rcvCommonApps = Utils.findRequiredViewAsType(source, R.id.rcv_common_app, "field 'rcvCommonApps'", RecyclerView.class);
    // This view sends its clicks to onEditClick, the same handler as tv_edit.
    view = Utils.findRequiredView(source, R.id.tv_add_application, "field 'tvAddApps' and method 'onEditClick'");
    target.tvAddApps = Utils.castView(view, R.id.tv_add_application, "field 'tvAddApps'", TextView.class);
    view7f08029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // Kept as a plain View, so no cast is needed.
    target.viewBorder = Utils.findRequiredView(source, R.id.view_border, "field 'viewBorder'");
  }

  @Override
  public void unbind() {
    ApplicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call fails at the check above
    // rather than partly unbinding again.
    this.target = null;

    target.ivClose = null;
    target.tvEdit = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.appBarLayout = null;
    target.ctllBar = null;
    target.tabMenu = null;
    target.rcvApps = null;
    target.tvNotice = null;
    target.rcvCommonApps = null;
    target.tvAddApps = null;
    target.viewBorder = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity alive.
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0801ae.setOnClickListener(null);
    view7f0801ae = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f08029a.setOnClickListener(null);
    view7f08029a = null;
  }
}
