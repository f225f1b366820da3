/*
 * Looks up the console tab's views in source, stores ten of them in the fragment's fields and
 * wires six click targets to the fragment's selectTenant, selectRole, search and scan methods. The
 * six clicked views are also kept in this object's own fields. Two of them (iv_search and iv_sao)
 * have no field on the fragment, and unbind needs all six to detach their listeners. unbind then
 * nulls the fragment's fields and these references, and it can run only once after the
 * constructor.
 */
package com.zennomex.inja_one_step_console.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennomex.hippius.R;

/**
 * Written by hand in the style of the generated bindings: binds the console tab's views and its
 * search, scan, tenant and role click handlers.
 */
public class InjaConsoleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private InjaConsoleFragment target;

  private View viewTvTenantName;

  private View viewClRole;

  private View viewIvTenantDown;

  private View viewIvSearchSmall;

  private View viewIvSearch;

  private View viewIvSao;

  public InjaConsoleFragment_ViewBinding(final InjaConsoleFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: findRequiredView fetches the view once, castView types it
    // for the fragment field, and the same instance gets the listener and is saved for unbind.
    View view;
    target.rvConsole = Utils.findRequiredViewAsType(source, R.id.rv_console, "field 'rvConsole'", RecyclerView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a missing-view error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_tenant_name, "field 'tvTenantName' and method 'selectTenant'");
    target.tvTenantName = Utils.castView(view, R.id.tv_tenant_name, "field 'tvTenantName'", TextView.class);
    viewTvTenantName = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive while its shared enabled
    // flag is off, until a reset posted to the main thread runs, so a quick double tap calls
    // selectTenant once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTenant();
      }
    });
    target.nsvConsole = Utils.findRequiredViewAsType(source, R.id.nsv_console, "field 'nsvConsole'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.cl_role, "field 'clRole' and method 'selectRole'");
    target.clRole = Utils.castView(view, R.id.cl_role, "field 'clRole'", ConstraintLayout.class);
    viewClRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRole();
      }
    });
    // The tenant name text and this down arrow both call selectTenant, so tapping either opens the
    // same selection.
    view = Utils.findRequiredView(source, R.id.iv_tenant_down, "field 'ivTenantDown' and method 'selectTenant'");
    target.ivTenantDown = Utils.castView(view, R.id.iv_tenant_down, "field 'ivTenantDown'", ImageView.class);
    viewIvTenantDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTenant();
      }
    });
    target.ivRoleDown = Utils.findRequiredViewAsType(source, R.id.iv_role_down, "field 'ivRoleDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_small, "field 'ivSearchSmall' and method 'search'");
    target.ivSearchSmall = Utils.castView(view, R.id.iv_search_small, "field 'ivSearchSmall'", ImageView.class);
    viewIvSearchSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    // iv_search and iv_sao are bound for clicks only; the fragment has no field for them, so
    // viewIvSearch and viewIvSao are the only references kept.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sao, "method 'scan'");
    viewIvSao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    InjaConsoleFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsole = null;
    target.tvRole = null;
    target.refresh = null;
    target.tvTenantName = null;
    target.nsvConsole = null;
    target.clRole = null;
    target.ivTenantDown = null;
    target.ivRoleDown = null;
    target.ivSearchSmall = null;
    target.ivTopBg = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // fragment.
    viewTvTenantName.setOnClickListener(null);
    viewTvTenantName = null;
    viewClRole.setOnClickListener(null);
    viewClRole = null;
    viewIvTenantDown.setOnClickListener(null);
    viewIvTenantDown = null;
    viewIvSearchSmall.setOnClickListener(null);
    viewIvSearchSmall = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvSao.setOnClickListener(null);
    viewIvSao = null;
  }
}
