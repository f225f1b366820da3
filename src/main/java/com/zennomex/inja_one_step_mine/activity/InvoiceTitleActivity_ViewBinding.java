/*
 * Binds InvoiceTitleActivity's list, refresh layout, empty-state container, header bar and add
 * button from a root view, and sends add-button clicks to addClick through a debouncing listener.
 * The button's view is also kept in its own field, so unbind can detach the listener after the
 * activity's fields are nulled.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceTitleActivity_ViewBinding implements Unbinder {
  private InvoiceTitleActivity target;

  /**
   * Kept apart from target.btnAdd so that the listener can still be removed after that field is
   * cleared.
   */
  private View btnAddView;

  public InvoiceTitleActivity_ViewBinding(InvoiceTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceTitleActivity_ViewBinding(final InvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srl_invoice_title = Utils.findRequiredViewAsType(source, R.id.srl_invoice_title, "field 'srl_invoice_title'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next message, so a
    // fast double tap starts only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleActivity target = this.target;
    // Throws on a repeat call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srl_invoice_title = null;
    target.ll_empty = null;
    target.headerBar = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
