/*
 * Attaches InjaSelectAccountBankActivity's four views, found by ID, to its fields, and clears them
 * again on unbind. It sets no click handlers; the activity sets all its listeners itself.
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

public class InjaSelectAccountBankActivity_ViewBinding implements Unbinder {
  private InjaSelectAccountBankActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public InjaSelectAccountBankActivity_ViewBinding(InjaSelectAccountBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaSelectAccountBankActivity_ViewBinding(InjaSelectAccountBankActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the view is absent or of
    // another type.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_bank_info, "field 'srl'", SmartRefreshLayout.class);
    target.rlvBankInfo = Utils.findRequiredViewAsType(source, R.id.rlv_bank_info, "field 'rlvBankInfo'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InjaSelectAccountBankActivity target = this.target;
    // Unbinding twice throws rather than repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.srl = null;
    target.rlvBankInfo = null;
    target.llEmpty = null;
  }
}
