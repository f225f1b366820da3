/*
 * Connects an InjaSelectBankActivity to its views: the two-argument constructor looks up the
 * search bar, refresh layout, list and empty-state container under the given root and stores each
 * one in the activity's fields, and unbind clears them again. The one-argument constructor uses
 * the activity window's decor view as that root, so it must run after the content view is set.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaSearchBar;
import com.zennomex.inja_one_step_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InjaSelectBankActivity_ViewBinding implements Unbinder {
  private InjaSelectBankActivity target;

  public InjaSelectBankActivity_ViewBinding(InjaSelectBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaSelectBankActivity_ViewBinding(InjaSelectBankActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_bank_info, "field 'srl'", SmartRefreshLayout.class);
    target.rlvBankInfo = Utils.findRequiredViewAsType(source, R.id.rlv_bank_info, "field 'rlvBankInfo'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InjaSelectBankActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.srl = null;
    target.rlvBankInfo = null;
    target.llEmpty = null;
  }
}
