/*
 * Binds the verify-select-bank activity's list, search bar, refresh layout and empty-state
 * container from a root view into its fields, and releases them in unbind. Each lookup is required
 * and typed, so a layout that lacks one of these ids, or holds another view type under it, fails
 * here at construction and not later in onBindView.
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

public class InjaVerifySelectBankActivity_ViewBinding implements Unbinder {
  private InjaVerifySelectBankActivity target;

  public InjaVerifySelectBankActivity_ViewBinding(InjaVerifySelectBankActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InjaVerifySelectBankActivity_ViewBinding(InjaVerifySelectBankActivity target, View source) {
    this.target = target;

    target.rlvBankInfo = Utils.findRequiredViewAsType(source, R.id.rlv_bank, "field 'rlvBankInfo'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
    target.srlBankCard = Utils.findRequiredViewAsType(source, R.id.srl_bank_info, "field 'srlBankCard'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InjaVerifySelectBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvBankInfo = null;
    target.searchBar = null;
    target.srlBankCard = null;
    target.llEmpty = null;
  }
}
