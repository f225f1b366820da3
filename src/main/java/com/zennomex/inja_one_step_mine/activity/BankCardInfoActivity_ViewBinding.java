/*
 * Connects BankCardInfoActivity's list, refresh layout, empty view and header bar fields to the
 * layout, and routes btn_add clicks to addClick through a debouncing listener. Unbind clears the
 * four fields and detaches that listener, and it throws if called twice.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  private View btnAddView;

  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl_bank_card = Utils.findRequiredViewAsType(source, R.id.srl_bank_card, "field 'srl_bank_card'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addClick'");
    // Kept only so that unbind can remove the listener, which captures the activity.
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl_bank_card = null;
    target.ll_empty = null;
    target.headerBar = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
