/*
 * Binds EmployeeCertificationActivity's refresh layout, list and add button to views in its
 * layout, and clears them again. The one-argument constructor uses the window's decor view as the
 * root. Lookups are required, so a missing view or a view of the wrong type fails at bind time.
 * The add button calls addClick through a debouncing listener.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployeeCertificationActivity_ViewBinding implements Unbinder {
  private EmployeeCertificationActivity target;

  private View btnAdd;

  public EmployeeCertificationActivity_ViewBinding(EmployeeCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeCertificationActivity_ViewBinding(EmployeeCertificationActivity target, View source) {
    this.target = target;

    target.srlEmployeeCertification = Utils.findRequiredViewAsType(source, R.id.srl_employee_certification, "field 'srlEmployeeCertification'", SmartRefreshLayout.class);
    target.rvEmployeeCertification = Utils.findRequiredViewAsType(source, R.id.rv_employee_certification, "field 'rvEmployeeCertification'", RecyclerView.class);
    btnAdd = Utils.findRequiredView(source, R.id.btn_add, "method 'addClick'");
    btnAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeCertificationActivity target = this.target;
    // The target reference doubles as the bound flag: once it is null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlEmployeeCertification = null;
    target.rvEmployeeCertification = null;

    btnAdd.setOnClickListener(null);
    btnAdd = null;
  }
}
