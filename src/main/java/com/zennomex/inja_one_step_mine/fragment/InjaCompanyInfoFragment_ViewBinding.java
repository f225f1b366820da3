/*
 * Binds a fragment to the views of an inflated layout using ButterKnife. The constructor looks up
 * each view by id under the root view passed in, stores it in a field of the fragment, and
 * attaches debounced click listeners or text watchers that forward events to fragment methods.
 * This class keeps its own untyped references to every view that got a listener, plus each watcher
 * instance. unbind() later uses those references to detach the listeners and null the fragment's
 * fields. The constructor must run once on a layout that contains every required id, and unbind()
 * may succeed only once per instance.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind() when
 * its views go away, without knowing the individual fields.
 */
public class InjaCompanyInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and cleared at the start of unbind(),
   * so a null value means the bindings were already released and a second unbind() must fail.
   */
  private InjaCompanyInfoFragment target;

  /**
   * Each view that gets a click listener is also kept here as a plain View, independent of the
   * fragment's typed field, so unbind() can still reach it to clear the listener after the
   * fragment fields are nulled.
   */
  private View view7f0b04e5;

  private View view7f0b04c7;

  private View view7f0b019e;

  /**
   * The watcher instance is stored because removeTextChangedListener only detaches the exact
   * object that was added; a freshly created watcher in unbind() would leave this one attached.
   */
  private TextWatcher view7f0b019eTextWatcher;

  private View view7f0b01c4;

  private TextWatcher view7f0b01c4TextWatcher;

  private View view7f0b01ab;

  private TextWatcher view7f0b01abTextWatcher;

  private View view7f0b007b;

  private View view7f0b04c1;

  private View view7f0b04f2;

  private View view7f0b0579;

  private View view7f0b0513;

  private View view7f0b0533;

  private View view7f0b0514;

  private View view7f0b04f5;

  private View view7f0b04ea;

  private View view7f0b057c;

  private View view7f0b01b1;

  private TextWatcher view7f0b01b1TextWatcher;

  private View view7f0b01b3;

  private TextWatcher view7f0b01b3TextWatcher;

  private View view7f0b01b2;

  private TextWatcher view7f0b01b2TextWatcher;

  private View view7f0b01a5;

  private TextWatcher view7f0b01a5TextWatcher;

  private View view7f0b01a6;

  private TextWatcher view7f0b01a6TextWatcher;

  private View view7f0b01a7;

  private TextWatcher view7f0b01a7TextWatcher;

  private View view7f0b01a4;

  private TextWatcher view7f0b01a4TextWatcher;

  private View view7f0b01c0;

  private TextWatcher view7f0b01c0TextWatcher;

  private View view7f0b01b4;

  private TextWatcher view7f0b01b4TextWatcher;

  private View view7f0b019c;

  private TextWatcher view7f0b019cTextWatcher;

  private View view7f0b0195;

  private TextWatcher view7f0b0195TextWatcher;

  private View view7f0b01b0;

  private TextWatcher view7f0b01b0TextWatcher;

  private View view7f0b04f1;

  private View view7f0b0578;

  private View view7f0b0270;

  /**
   * Runs every lookup and listener registration eagerly, in layout order, so source must already
   * hold the inflated views. The first required id that is absent or of the wrong class makes
   * ButterKnife throw, and the fragment is then left only partly bound. The target parameter is
   * final because every anonymous listener below captures it to forward events.
   */
  public InjaCompanyInfoFragment_ViewBinding(final InjaCompanyInfoFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a field assignment and a
    // listener, so the same found instance is cast for the field and kept untyped for unbind().
    View view;
    // Finds and casts in a single call; the quoted description ends up in the exception message if
    // the id is missing or the view is not a NestedScrollView.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Looked up untyped first because the view is needed twice: once cast to TextView for the
    // fragment field, and once as a View for the click listener and the view7f0b04e5 reference.
    view = Utils.findRequiredView(source, R.id.tv_company_nature_content, "field 'tvCompanyNature' and method 'selectCompanyNature'");
    // castView checks the class and throws with the given description if the layout declares a
    // different widget type under this id.
    target.tvCompanyNature = Utils.castView(view, R.id.tv_company_nature_content, "field 'tvCompanyNature'", TextView.class);
    // Saved so unbind() can call setOnClickListener(null) on this exact view.
    view7f0b04e5 = view;
    // DebouncingOnClickListener forwards a click only when no other debounced click is still
    // pending, so a quick double tap reaches selectCompanyNature() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called with no arguments; the clicked view v is ignored, so the fragment cannot tell
        // which bound view fired it.
        target.selectCompanyNature();
      }
    });
    // Same find, cast, store, listen sequence as above, forwarding clicks to selectCardType().
    view = Utils.findRequiredView(source, R.id.tv_card_type_content, "field 'tvCardType' and method 'selectCardType'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type_content, "field 'tvCardType'", TextView.class);
    view7f0b04c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCardType();
      }
    });
    // These two views receive no listener here; they are stored on the fragment only and are
    // cleared by unbind().
    target.ivCompanyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_company_photo, "field 'ivCompanyPhoto'", ImageView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_front, "field 'tvUpload'", TextView.class);
    // The first text field: only afterTextChanged forwards, so the fragment sees the whole edited
    // text once per change rather than the before and during callbacks.
    view = Utils.findRequiredView(source, R.id.edit_company_name, "field 'editCompanyName' and method 'onCompanyChanged'");
    target.editCompanyName = Utils.castView(view, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    view7f0b019e = view;
    // beforeTextChanged and onTextChanged are left empty on purpose; TextWatcher requires all
    // three methods.
    view7f0b019eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Passes the live Editable buffer. If onCompanyChanged edits s, Android calls
        // afterTextChanged again, so the fragment method must stop editing once the text is
        // already in the form it wants, or it will recurse.
        target.onCompanyChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b019eTextWatcher);
    // Same watcher pattern, forwarding every completed edit to onSocialCodeChanged.
    view = Utils.findRequiredView(source, R.id.edit_social_credit_code, "field 'editSocialCreditCode' and method 'onSocialCodeChanged'");
    target.editSocialCreditCode = Utils.castView(view, R.id.edit_social_credit_code, "field 'editSocialCreditCode'", EditText.class);
    view7f0b01c4 = view;
    view7f0b01c4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSocialCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01c4TextWatcher);
    // Same watcher pattern, forwarding to onLegalRepNameChanged.
    view = Utils.findRequiredView(source, R.id.edit_legal_person, "field 'editLegalPerson' and method 'onLegalRepNameChanged'");
    target.editLegalPerson = Utils.castView(view, R.id.edit_legal_person, "field 'editLegalPerson'", EditText.class);
    view7f0b01ab = view;
    view7f0b01abTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onLegalRepNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01abTextWatcher);
    // From here the views are read-only fields for the fragment: no listeners are attached, so
    // unbind() only nulls them.
    target.tvOtherCardNotice = Utils.findRequiredViewAsType(source, R.id.tv_other_company_card_notice, "field 'tvOtherCardNotice'", TextView.class);
    // Stored as a plain View with no cast, so any widget class under this id is accepted.
    target.viewOtherCardNoticeBorder = Utils.findRequiredView(source, R.id.view_bottom_border, "field 'viewOtherCardNoticeBorder'");
    target.tvOcrNotice = Utils.findRequiredViewAsType(source, R.id.tv_info_notice, "field 'tvOcrNotice'", TextView.class);
    target.ivOcrNotice = Utils.findRequiredViewAsType(source, R.id.iv_info_notice, "field 'ivOcrNotice'", ImageView.class);
    target.clCompanyMainInfo = Utils.findRequiredViewAsType(source, R.id.cl_company_main_info, "field 'clCompanyMainInfo'", ConstraintLayout.class);
    target.clCheckCompany = Utils.findRequiredViewAsType(source, R.id.cl_check_company, "field 'clCheckCompany'", ConstraintLayout.class);
    target.clCompanyDetails = Utils.findRequiredViewAsType(source, R.id.cl_company_details, "field 'clCompanyDetails'", ConstraintLayout.class);
    // tvSocialCreditCode is a separate view from editSocialCreditCode and has no watcher.
    target.tvSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_social_credit_code, "field 'tvSocialCreditCode'", TextView.class);
    // Cast to Button rather than TextView, so the layout must declare a Button or a subclass here,
    // otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.btn_check_company, "field 'btnCheckCompany' and method 'checkCompanyInfo'");
    target.btnCheckCompany = Utils.castView(view, R.id.btn_check_company, "field 'btnCheckCompany'", Button.class);
    view7f0b007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The button click reaches checkCompanyInfo() through the same debounced path as the
        // picker fields.
        target.checkCompanyInfo();
      }
    });
    // Bound to selectRegisterStatus, a name that differs from the field name tvBusinessStatus; the
    // method string in the description is what appears in an error.
    view = Utils.findRequiredView(source, R.id.tv_business_status_content, "field 'tvBusinessStatus' and method 'selectRegisterStatus'");
    target.tvBusinessStatus = Utils.castView(view, R.id.tv_business_status_content, "field 'tvBusinessStatus'", TextView.class);
    view7f0b04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegisterStatus();
      }
    });
    // selectCountry() has two entry points: this content view and the label view bound later under
    // tv_country_sign_in. A tap on either one ends in the same call.
    view = Utils.findRequiredView(source, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn' and method 'selectCountry'");
    target.tvCountrySignIn = Utils.castView(view, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn'", TextView.class);
    view7f0b04f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    // selectProvinces() is likewise reachable from two views: this one and the tv_provinces label
    // bound near the end.
    view = Utils.findRequiredView(source, R.id.tv_provinces_content, "field 'tvProvinces' and method 'selectProvinces'");
    target.tvProvinces = Utils.castView(view, R.id.tv_provinces_content, "field 'tvProvinces'", TextView.class);
    view7f0b0579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinces();
      }
    });
    // The three date fields each forward to their own select method; nothing here links them or
    // checks their order.
    view = Utils.findRequiredView(source, R.id.tv_establishment_content, "field 'tvEstablishment' and method 'selectEstablishmentDate'");
    target.tvEstablishment = Utils.castView(view, R.id.tv_establishment_content, "field 'tvEstablishment'", TextView.class);
    view7f0b0513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEstablishmentDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_date, "field 'tvIssueDate' and method 'selectIssueDate'");
    target.tvIssueDate = Utils.castView(view, R.id.tv_issue_date, "field 'tvIssueDate'", TextView.class);
    view7f0b0533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIssueDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expiration_date, "field 'tvExpirationDate' and method 'selectExpirationDate'");
    target.tvExpirationDate = Utils.castView(view, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    view7f0b0514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectExpirationDate();
      }
    });
    // Same pattern, forwarding to selectCurrency().
    view = Utils.findRequiredView(source, R.id.tv_currency_content, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency_content, "field 'tvCurrency'", TextView.class);
    view7f0b04f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCurrency();
      }
    });
    // Same pattern, forwarding to selectCompanyType().
    view = Utils.findRequiredView(source, R.id.tv_company_type_content, "field 'tvCompanyType' and method 'selectCompanyType'");
    target.tvCompanyType = Utils.castView(view, R.id.tv_company_type_content, "field 'tvCompanyType'", TextView.class);
    view7f0b04ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCompanyType();
      }
    });
    // Same pattern, forwarding to selectRatepayerType().
    view = Utils.findRequiredView(source, R.id.tv_ratepayer_type_content, "field 'tvRatepayerType' and method 'selectRatepayerType'");
    target.tvRatepayerType = Utils.castView(view, R.id.tv_ratepayer_type_content, "field 'tvRatepayerType'", TextView.class);
    view7f0b057c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRatepayerType();
      }
    });
    // clOtherCompanyInfo groups a second set of edit fields whose watchers below call the onOther…
    // methods, separate from the main company fields.
    target.clOtherCompanyInfo = Utils.findRequiredViewAsType(source, R.id.cl_other_company_info, "field 'clOtherCompanyInfo'", ConstraintLayout.class);
    // SwitchView is the project's own widget; no listener is attached here, so the fragment has to
    // register any toggle handling itself.
    target.swMicroEnterprises = Utils.findRequiredViewAsType(source, R.id.switch_micro_enterprises, "field 'swMicroEnterprises'", SwitchView.class);
    // Forwards to onOtherCompanyNameChanged, not onCompanyChanged, so edits here do not reach the
    // main name handler.
    view = Utils.findRequiredView(source, R.id.edit_other_company_name, "field 'editOtherCompanyName' and method 'onOtherCompanyNameChanged'");
    target.editOtherCompanyName = Utils.castView(view, R.id.edit_other_company_name, "field 'editOtherCompanyName'", EditText.class);
    view7f0b01b1 = view;
    view7f0b01b1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherCompanyNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01b1TextWatcher);
    // Forwards to onOtherCompanyCodeChanged.
    view = Utils.findRequiredView(source, R.id.edit_other_social_credit_code, "field 'editOtherSocialCreditCode' and method 'onOtherCompanyCodeChanged'");
    target.editOtherSocialCreditCode = Utils.castView(view, R.id.edit_other_social_credit_code, "field 'editOtherSocialCreditCode'", EditText.class);
    view7f0b01b3 = view;
    view7f0b01b3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherCompanyCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01b3TextWatcher);
    // Forwards to onOtherLegalPersonChanged.
    view = Utils.findRequiredView(source, R.id.edit_other_legal_person, "field 'editOtherLegalPerson' and method 'onOtherLegalPersonChanged'");
    target.editOtherLegalPerson = Utils.castView(view, R.id.edit_other_legal_person, "field 'editOtherLegalPerson'", EditText.class);
    view7f0b01b2 = view;
    view7f0b01b2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherLegalPersonChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01b2TextWatcher);
    // The detail fields from here on each have their own watcher and handler; the field name and
    // the method name differ, as with onCompanyShortNameChanged.
    view = Utils.findRequiredView(source, R.id.edit_details_for_short_content, "field 'editDetailsForShortContent' and method 'onCompanyShortNameChanged'");
    target.editDetailsForShortContent = Utils.castView(view, R.id.edit_details_for_short_content, "field 'editDetailsForShortContent'", EditText.class);
    view7f0b01a5 = view;
    view7f0b01a5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCompanyShortNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01a5TextWatcher);
    // Forwards to onCompanyEnNameChanged.
    view = Utils.findRequiredView(source, R.id.edit_details_name_en, "field 'editDetailsNameEN' and method 'onCompanyEnNameChanged'");
    target.editDetailsNameEN = Utils.castView(view, R.id.edit_details_name_en, "field 'editDetailsNameEN'", EditText.class);
    view7f0b01a6 = view;
    view7f0b01a6TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCompanyEnNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01a6TextWatcher);
    // Forwards to onDunBraddockCodeChanged.
    view = Utils.findRequiredView(source, R.id.edit_dun_braddock_code, "field 'editDunBraddockCode' and method 'onDunBraddockCodeChanged'");
    target.editDunBraddockCode = Utils.castView(view, R.id.edit_dun_braddock_code, "field 'editDunBraddockCode'", EditText.class);
    view7f0b01a7 = view;
    view7f0b01a7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onDunBraddockCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01a7TextWatcher);
    // Forwards to onRegisterAddressChanged.
    view = Utils.findRequiredView(source, R.id.edit_details_address, "field 'editDetailsAddress' and method 'onRegisterAddressChanged'");
    target.editDetailsAddress = Utils.castView(view, R.id.edit_details_address, "field 'editDetailsAddress'", EditText.class);
    view7f0b01a4 = view;
    view7f0b01a4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegisterAddressChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01a4TextWatcher);
    // Forwards the raw text to onRegisterCapitalChanged; no numeric parsing or filtering happens
    // in this class.
    view = Utils.findRequiredView(source, R.id.edit_registered_capital, "field 'editRegisteredCapital' and method 'onRegisterCapitalChanged'");
    target.editRegisteredCapital = Utils.castView(view, R.id.edit_registered_capital, "field 'editRegisteredCapital'", EditText.class);
    view7f0b01c0 = view;
    view7f0b01c0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegisterCapitalChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01c0TextWatcher);
    // Forwards to onPaidInCapitalChanged, again as raw text.
    view = Utils.findRequiredView(source, R.id.edit_paid_in_capital, "field 'editPaidInCapital' and method 'onPaidInCapitalChanged'");
    target.editPaidInCapital = Utils.castView(view, R.id.edit_paid_in_capital, "field 'editPaidInCapital'", EditText.class);
    view7f0b01b4 = view;
    view7f0b01b4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPaidInCapitalChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01b4TextWatcher);
    // Forwards to onBusinessScopeChanged.
    view = Utils.findRequiredView(source, R.id.edit_business_scope, "field 'editBusinessScope' and method 'onBusinessScopeChanged'");
    target.editBusinessScope = Utils.castView(view, R.id.edit_business_scope, "field 'editBusinessScope'", EditText.class);
    view7f0b019c = view;
    view7f0b019cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onBusinessScopeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b019cTextWatcher);
    // The group-enterprise flag, switch and container are bound without listeners.
    target.tvGroupEnterpriseFlag = Utils.findRequiredViewAsType(source, R.id.tv_group_enterprise_flag, "field 'tvGroupEnterpriseFlag'", TextView.class);
    target.switchGroupEnterprise = Utils.findRequiredViewAsType(source, R.id.switch_group_enterprise, "field 'switchGroupEnterprise'", SwitchView.class);
    target.clAccountingEntity = Utils.findRequiredViewAsType(source, R.id.cl_accounting_entity, "field 'clAccountingEntity'", ConstraintLayout.class);
    // Forwards to onAccountingEntityChanged.
    view = Utils.findRequiredView(source, R.id.edit_accounting_entity, "field 'editAccountingEntity' and method 'onAccountingEntityChanged'");
    target.editAccountingEntity = Utils.castView(view, R.id.edit_accounting_entity, "field 'editAccountingEntity'", EditText.class);
    view7f0b0195 = view;
    view7f0b0195TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountingEntityChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b0195TextWatcher);
    // The second group-enterprise set mirrors the first, again without listeners on the switch.
    target.tvOtherGroupEnterpriseFlag = Utils.findRequiredViewAsType(source, R.id.tv_other_group_enterprise_flag, "field 'tvOtherGroupEnterpriseFlag'", TextView.class);
    target.switchOtherGroupEnterprise = Utils.findRequiredViewAsType(source, R.id.switch_other_group_enterprise, "field 'switchOtherGroupEnterprise'", SwitchView.class);
    target.clOtherAccountingEntity = Utils.findRequiredViewAsType(source, R.id.cl_other_accounting_entity, "field 'clOtherAccountingEntity'", ConstraintLayout.class);
    // Forwards to onOtherAccountingEntityChanged, the last of the text watchers registered here.
    view = Utils.findRequiredView(source, R.id.edit_other_accounting_entity, "field 'editOtherAccountingEntity' and method 'onOtherAccountingEntityChanged'");
    target.editOtherAccountingEntity = Utils.castView(view, R.id.edit_other_accounting_entity, "field 'editOtherAccountingEntity'", EditText.class);
    view7f0b01b0 = view;
    view7f0b01b0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherAccountingEntityChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01b0TextWatcher);
    // This view exists only to receive clicks. It is never written to a fragment field, so
    // view7f0b04f1 is the only reference unbind() has to clear it.
    view = Utils.findRequiredView(source, R.id.tv_country_sign_in, "method 'selectCountry'");
    view7f0b04f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    // Label view for selectProvinces(); as with the country label, only view7f0b0578 holds it.
    view = Utils.findRequiredView(source, R.id.tv_provinces, "method 'selectProvinces'");
    view7f0b0578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinces();
      }
    });
    // Clicks land on iv_company_photo_bg, not on ivCompanyPhoto, which has no listener. Whether a
    // tap on the photo reaches takeCompanyCardPhoto() therefore depends on how the two views
    // overlap in the layout.
    view = Utils.findRequiredView(source, R.id.iv_company_photo_bg, "method 'takeCompanyCardPhoto'");
    view7f0b0270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The last registration; once the constructor returns, the fragment fields and all
        // listeners are live.
        target.takeCompanyCardPhoto();
      }
    });
  }

  /**
   * Reverses the constructor: it releases the fragment reference, nulls the fragment's view
   * fields, then detaches each click listener and watcher through the references saved here.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be written to after this.target is cleared on
    // the next lines.
    InjaCompanyInfoFragment target = this.target;
    // A second call finds target null and throws. For example, calling unbind() from two teardown
    // callbacks fails on the second call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, this binder no longer reaches
    // the fragment.
    this.target = null;

    // Nulling the fragment's fields stops it from holding destroyed views; any code that uses
    // these fields after unbind() will get a NullPointerException.
    target.nsv = null;
    target.tvCompanyNature = null;
    target.tvCardType = null;
    target.ivCompanyPhoto = null;
    target.tvUpload = null;
    target.editCompanyName = null;
    target.editSocialCreditCode = null;
    target.editLegalPerson = null;
    target.tvOtherCardNotice = null;
    target.viewOtherCardNoticeBorder = null;
    target.tvOcrNotice = null;
    target.ivOcrNotice = null;
    target.clCompanyMainInfo = null;
    target.clCheckCompany = null;
    target.clCompanyDetails = null;
    target.tvSocialCreditCode = null;
    target.btnCheckCompany = null;
    target.tvBusinessStatus = null;
    target.tvCountrySignIn = null;
    target.tvProvinces = null;
    target.tvEstablishment = null;
    target.tvIssueDate = null;
    target.tvExpirationDate = null;
    target.tvCurrency = null;
    target.tvCompanyType = null;
    target.tvRatepayerType = null;
    target.clOtherCompanyInfo = null;
    target.swMicroEnterprises = null;
    target.editOtherCompanyName = null;
    target.editOtherSocialCreditCode = null;
    target.editOtherLegalPerson = null;
    target.editDetailsForShortContent = null;
    target.editDetailsNameEN = null;
    target.editDunBraddockCode = null;
    target.editDetailsAddress = null;
    target.editRegisteredCapital = null;
    target.editPaidInCapital = null;
    target.editBusinessScope = null;
    target.tvGroupEnterpriseFlag = null;
    target.switchGroupEnterprise = null;
    target.clAccountingEntity = null;
    target.editAccountingEntity = null;
    target.tvOtherGroupEnterpriseFlag = null;
    target.switchOtherGroupEnterprise = null;
    target.clOtherAccountingEntity = null;
    target.editOtherAccountingEntity = null;

    // Detaching matters because each anonymous listener captures target; while one stays attached,
    // the views keep the fragment reachable.
    view7f0b04e5.setOnClickListener(null);
    view7f0b04e5 = null;
    // The order of detaching follows the constructor and has no dependencies between steps.
    view7f0b04c7.setOnClickListener(null);
    view7f0b04c7 = null;
    ((TextView) view7f0b019e).removeTextChangedListener(view7f0b019eTextWatcher);
    // The watcher field is cleared only after removal on the line above, which needs the same
    // instance.
    view7f0b019eTextWatcher = null;
    // Dropping the untyped reference lets the view be collected together with its layout.
    view7f0b019e = null;
    ((TextView) view7f0b01c4).removeTextChangedListener(view7f0b01c4TextWatcher);
    view7f0b01c4TextWatcher = null;
    view7f0b01c4 = null;
    ((TextView) view7f0b01ab).removeTextChangedListener(view7f0b01abTextWatcher);
    view7f0b01abTextWatcher = null;
    view7f0b01ab = null;
    // The Button's listener is cleared through view7f0b007b, because target.btnCheckCompany has
    // already been nulled above.
    view7f0b007b.setOnClickListener(null);
    view7f0b007b = null;
    view7f0b04c1.setOnClickListener(null);
    view7f0b04c1 = null;
    // tvCountrySignIn's listener; the label view for the same method is cleared separately near
    // the end.
    view7f0b04f2.setOnClickListener(null);
    view7f0b04f2 = null;
    view7f0b0579.setOnClickListener(null);
    view7f0b0579 = null;
    view7f0b0513.setOnClickListener(null);
    view7f0b0513 = null;
    view7f0b0533.setOnClickListener(null);
    view7f0b0533 = null;
    view7f0b0514.setOnClickListener(null);
    view7f0b0514 = null;
    view7f0b04f5.setOnClickListener(null);
    view7f0b04f5 = null;
    view7f0b04ea.setOnClickListener(null);
    view7f0b04ea = null;
    view7f0b057c.setOnClickListener(null);
    view7f0b057c = null;
    ((TextView) view7f0b01b1).removeTextChangedListener(view7f0b01b1TextWatcher);
    // Same pattern as the first set: remove the watcher first, then drop both references.
    view7f0b01b1TextWatcher = null;
    view7f0b01b1 = null;
    ((TextView) view7f0b01b3).removeTextChangedListener(view7f0b01b3TextWatcher);
    view7f0b01b3TextWatcher = null;
    view7f0b01b3 = null;
    ((TextView) view7f0b01b2).removeTextChangedListener(view7f0b01b2TextWatcher);
    view7f0b01b2TextWatcher = null;
    view7f0b01b2 = null;
    ((TextView) view7f0b01a5).removeTextChangedListener(view7f0b01a5TextWatcher);
    view7f0b01a5TextWatcher = null;
    view7f0b01a5 = null;
    ((TextView) view7f0b01a6).removeTextChangedListener(view7f0b01a6TextWatcher);
    view7f0b01a6TextWatcher = null;
    view7f0b01a6 = null;
    ((TextView) view7f0b01a7).removeTextChangedListener(view7f0b01a7TextWatcher);
    view7f0b01a7TextWatcher = null;
    view7f0b01a7 = null;
    ((TextView) view7f0b01a4).removeTextChangedListener(view7f0b01a4TextWatcher);
    view7f0b01a4TextWatcher = null;
    view7f0b01a4 = null;
    ((TextView) view7f0b01c0).removeTextChangedListener(view7f0b01c0TextWatcher);
    view7f0b01c0TextWatcher = null;
    view7f0b01c0 = null;
    ((TextView) view7f0b01b4).removeTextChangedListener(view7f0b01b4TextWatcher);
    view7f0b01b4TextWatcher = null;
    view7f0b01b4 = null;
    ((TextView) view7f0b019c).removeTextChangedListener(view7f0b019cTextWatcher);
    view7f0b019cTextWatcher = null;
    view7f0b019c = null;
    ((TextView) view7f0b0195).removeTextChangedListener(view7f0b0195TextWatcher);
    view7f0b0195TextWatcher = null;
    view7f0b0195 = null;
    ((TextView) view7f0b01b0).removeTextChangedListener(view7f0b01b0TextWatcher);
    // Last text watcher removed; after this no watcher added in the constructor is still attached.
    view7f0b01b0TextWatcher = null;
    view7f0b01b0 = null;
    // These two label views have no fragment field, so these are their only cleanup steps.
    view7f0b04f1.setOnClickListener(null);
    view7f0b04f1 = null;
    view7f0b0578.setOnClickListener(null);
    view7f0b0578 = null;
    // Final step; after it every reference this binder held is null, and only the fragment's own
    // references to the views remain.
    view7f0b0270.setOnClickListener(null);
    view7f0b0270 = null;
  }
}
