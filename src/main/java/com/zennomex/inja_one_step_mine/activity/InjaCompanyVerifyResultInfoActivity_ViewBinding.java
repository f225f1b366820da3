/*
 * Assigns the six view fields of InjaCompanyVerifyResultInfoActivity from its layout, with no
 * click handlers, and nulls them again on unbind. The one-argument form looks the views up in the
 * activity's window decor view, and each lookup requires the id to exist with a view of the
 * field's type.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;

public class InjaCompanyVerifyResultInfoActivity_ViewBinding implements Unbinder {
  private InjaCompanyVerifyResultInfoActivity target;

  public InjaCompanyVerifyResultInfoActivity_ViewBinding(
      InjaCompanyVerifyResultInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaCompanyVerifyResultInfoActivity_ViewBinding(
      InjaCompanyVerifyResultInfoActivity target, View source) {
    this.target = target;

    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    target.tabCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tab_company_info, "field 'tabCompanyInfo'", TabLayout.class);
    target.rvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.rcv_company_info, "field 'rvCompanyInfo'", RecyclerView.class);
    // Field and id names differ here; trace tvVerifyStatus through the tv_verify_success id in the
    // layout.
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_success, "field 'tvVerifyStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    InjaCompanyVerifyResultInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields read null.
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.headerBar = null;
    target.tabCompanyInfo = null;
    target.rvCompanyInfo = null;
    target.tvVerifyStatus = null;
  }
}
