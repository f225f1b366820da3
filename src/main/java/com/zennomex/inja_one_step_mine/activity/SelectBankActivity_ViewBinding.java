/*
 * ButterKnife binding for SelectBankActivity. It takes the list and search bar from the window's
 * decor view, using ids from the base library's R class, and nulls them on unbind; no click
 * listeners are wired.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.InjaSearchBar;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_code, "field 'recyclerView'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBar = null;
  }
}
