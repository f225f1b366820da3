/*
 * Binds MineFragment's annotated view fields to views found by id in the given layout root. It
 * attaches debounced click listeners that call onDownloadClick, onTenantChangeClick and
 * onCardBusinessClick. unbind reverses this by nulling every bound field and removing the three
 * listeners, and it may run only once per binding.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.PointView;
import com.zennomex.yndt.contacts.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * The clicked views are kept here, apart from the fragment fields, so unbind can remove their
   * listeners.
   */
  private View rltNewVersionsView;

  private View rltTenantView;

  /**
   * The business card view has no field on the fragment, so this is the only reference to it.
   */
  private View cardBusinessView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // the wrong type, so the layout must contain every id listed here.
    target.rcvApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_apps, "field 'rcvApps'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.yndt_tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.yndt_tv_company, "field 'tvCompany'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.yndt_tv_position, "field 'tvPosition'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.yndt_iv_avatar, "field 'ivAvatar'", ImageView.class);
    // The view is found once, then cast for the field and reused for the click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.yndt_rlt_new_versions, "field 'rltNewVersions' and method 'onDownloadClick'");
    target.rltNewVersions = Utils.castView(view, R.id.yndt_rlt_new_versions, "field 'rltNewVersions'", RelativeLayout.class);
    rltNewVersionsView = view;
    // Debounced so that rapid repeated taps run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    target.tvNewVersions = Utils.findRequiredViewAsType(source, R.id.yndt_tv_new_versions, "field 'tvNewVersions'", TextView.class);
    target.pointView = Utils.findRequiredViewAsType(source, R.id.yndt_view_point, "field 'pointView'", PointView.class);
    target.ivBusinesscardBg = Utils.findRequiredViewAsType(source, R.id.yndt_iv_businesscard_bg, "field 'ivBusinesscardBg'", ImageView.class);
    target.mContainerBackgroundImage = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_card_bg, "field 'mContainerBackgroundImage'", RelativeLayout.class);
    target.tvLoginNow = Utils.findRequiredViewAsType(source, R.id.tv_login_now, "field 'tvLoginNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_tenant, "field 'rltTenant' and method 'onTenantChangeClick'");
    target.rltTenant = Utils.castView(view, R.id.rlt_tenant, "field 'rltTenant'", RelativeLayout.class);
    rltTenantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along because onTenantChangeClick takes a View parameter.
        target.onTenantChangeClick(p0);
      }
    });
    target.tvTenant = Utils.findRequiredViewAsType(source, R.id.tv_current_tenant, "field 'tvTenant'", TextView.class);
    // Only the click handler is bound for yndt_card_business, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.yndt_card_business, "method 'onCardBusinessClick'");
    cardBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardBusinessClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Fails on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.rcvApps = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvPosition = null;
    target.ivAvatar = null;
    target.rltNewVersions = null;
    target.tvNewVersions = null;
    target.pointView = null;
    target.ivBusinesscardBg = null;
    target.mContainerBackgroundImage = null;
    target.tvLoginNow = null;
    target.rltTenant = null;
    target.tvTenant = null;

    // Removing the listeners means the views no longer hold this binding's anonymous listeners,
    // which reference the fragment.
    rltNewVersionsView.setOnClickListener(null);
    rltNewVersionsView = null;
    rltTenantView.setOnClickListener(null);
    rltTenantView = null;
    cardBusinessView.setOnClickListener(null);
    cardBusinessView = null;
  }
}
