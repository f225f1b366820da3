/*
 * Binds views of the mine screen layout to fields of an InjaMineFragment and wires click handlers
 * for its menu entries, following ButterKnife's Unbinder contract. The constructor looks up each
 * required view in the source view and casts the typed ones into the fragment's fields. Each
 * clickable view gets a DebouncingOnClickListener that forwards clicks to a fragment method, and
 * is also kept in a private field of this binding. unbind may run once: it nulls the fragment's
 * view fields and removes every stored listener, so the views no longer reference the fragment.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.RoundAngleImageView;
import com.zennomex.inja_one_step_mine.R;

public class InjaMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private InjaMineFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the other view fields below serve
   * the same purpose for their own views.
   */
  private View view7f0b00ec;

  private View view7f0b00da;

  private View view7f0b0271;

  private View view7f0b025d;

  private View view7f0b052c;

  private View view7f0b04b4;

  private View view7f0b04a7;

  private View view7f0b05a6;

  private View view7f0b0545;

  private View view7f0b0522;

  private View view7f0b04a5;

  private View view7f0b0527;

  public InjaMineFragment_ViewBinding(final InjaMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type. A layout change that drops one of these ids therefore fails here, not
    // later as a null field.
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'ivHeadImage'", RoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // This view is both a fragment field and a click target, so it is looked up once with a
    // description naming both, then cast separately.
    view = Utils.findRequiredView(source, R.id.cl_employee_certification, "field 'clEmployeeCertification' and method 'goEmployeeCertificationPage'");
    target.clEmployeeCertification = Utils.castView(view, R.id.cl_employee_certification, "field 'clEmployeeCertification'", ConstraintLayout.class);
    view7f0b00ec = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goEmployeeCertificationPage();
      }
    });
    // From here on the views are only click targets and not fragment fields, so the lookup needs
    // no cast.
    view = Utils.findRequiredView(source, R.id.cl_base_info, "method 'goBaseInfo'");
    view7f0b00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBaseInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_verify, "method 'goCompanyVerify'");
    view7f0b0271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCompanyVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_company, "method 'goJoinCompanyPage'");
    view7f0b025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goJoinCompanyPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_title, "method 'goInvoiceTitle'");
    view7f0b052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvoiceTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_management, "method 'goBackCardInfo'");
    view7f0b04b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackCardInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_and_security, "method 'goAccountAndSecurity'");
    view7f0b04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccountAndSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'goSetting'");
    view7f0b05a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'goMessage'");
    view7f0b0545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'goHelpCenter'");
    view7f0b0522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'goAboutUs'");
    view7f0b04a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_to_register, "method 'goInvitation'");
    view7f0b0527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvitation();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the statements below can still null
    // the fragment's fields.
    InjaMineFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old view hierarchy be collected while the fragment instance
    // lives on.
    target.ivHeadImage = null;
    target.tvName = null;
    target.ivType = null;
    target.tvCompany = null;
    target.clEmployeeCertification = null;

    // Removing each listener breaks the reference from the view to the fragment held by the
    // anonymous listener. The field is then nulled, so this binding holds no view either.
    view7f0b00ec.setOnClickListener(null);
    view7f0b00ec = null;
    view7f0b00da.setOnClickListener(null);
    view7f0b00da = null;
    view7f0b0271.setOnClickListener(null);
    view7f0b0271 = null;
    view7f0b025d.setOnClickListener(null);
    view7f0b025d = null;
    view7f0b052c.setOnClickListener(null);
    view7f0b052c = null;
    view7f0b04b4.setOnClickListener(null);
    view7f0b04b4 = null;
    view7f0b04a7.setOnClickListener(null);
    view7f0b04a7 = null;
    view7f0b05a6.setOnClickListener(null);
    view7f0b05a6 = null;
    view7f0b0545.setOnClickListener(null);
    view7f0b0545 = null;
    view7f0b0522.setOnClickListener(null);
    view7f0b0522 = null;
    view7f0b04a5.setOnClickListener(null);
    view7f0b04a5 = null;
    view7f0b0527.setOnClickListener(null);
    view7f0b0527 = null;
  }
}
