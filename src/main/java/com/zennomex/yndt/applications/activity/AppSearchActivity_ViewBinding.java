/*
 * Connects AppSearchActivity's ten view fields to views found by id under a root view, wires the
 * delete and cancel views to onHistoryClean and onCancelClick, and adds a TextWatcher on the
 * search box that forwards afterTextChanged to onSearchChanged. The three extra view fields and
 * the watcher keep whatever the constructor attached, so unbind can detach exactly those
 * listeners, and it then nulls every bound field. Unbind is allowed once, with target serving as
 * the bound flag.
 */
package com.zennomex.yndt.applications.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.yndt.applications.R;

public class AppSearchActivity_ViewBinding implements Unbinder {
  private AppSearchActivity target;

  /**
   * These fields keep the views that received listeners, so unbind can remove them later.
   */
  private View view2131493363;

  private View view2131493361;

  private View view2131493011;

  private TextWatcher watcher;

  @UiThread
  public AppSearchActivity_ViewBinding(AppSearchActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSearchActivity_ViewBinding(final AppSearchActivity target, View source) {
    this.target = target;

    View view;
    target.rltBar = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_bar, "field 'rltBar'", RelativeLayout.class);
    target.tvHotSearch = Utils.findRequiredViewAsType(source, R.id.yndt_tv_hot_search, "field 'tvHotSearch'", TextView.class);
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.yndt_tv_search_history, "field 'tvSearchHistory'", TextView.class);
    // The delete view is found once and serves both as the tvDelete field and as the click target;
    // castView checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.yndt_tv_delete, "field 'tvDelete' and method 'onHistoryClean'");
    target.tvDelete = Utils.castView(view, R.id.yndt_tv_delete, "field 'tvDelete'", TextView.class);
    view2131493363 = view;
    // DebouncingOnClickListener drops taps arriving in quick succession, so one rapid double tap
    // clears history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClean();
      }
    });
    target.rcvHotHistory = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_hot_search, "field 'rcvHotHistory'", RecyclerView.class);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.yndt_edt_search, "field 'edtSearch'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.yndt_ll_history, "field 'llHistory'", LinearLayout.class);
    target.rcvApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_apps, "field 'rcvApps'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.yndt_empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.yndt_tv_cancel, "method 'onCancelClick'");
    view2131493361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    // The search box is looked up again by the same id to attach the watcher; only
    // afterTextChanged is forwarded, so onSearchChanged sees each edit's final text.
    view = Utils.findRequiredView(source, R.id.yndt_edt_search, "method 'onSearchChanged'");
    view2131493011 = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rltBar = null;
    target.tvHotSearch = null;
    target.tvSearchHistory = null;
    target.tvDelete = null;
    target.rcvHotHistory = null;
    target.rcvSearchHistory = null;
    target.edtSearch = null;
    target.llHistory = null;
    target.rcvApps = null;
    target.emptyView = null;

    // Detaching the click listeners and the watcher stops these views from calling into the
    // activity after its fields are cleared.
    view2131493363.setOnClickListener(null);
    view2131493363 = null;
    view2131493361.setOnClickListener(null);
    view2131493361 = null;
    ((TextView) view2131493011).removeTextChangedListener(watcher);
    watcher = null;
    view2131493011 = null;
  }
}
