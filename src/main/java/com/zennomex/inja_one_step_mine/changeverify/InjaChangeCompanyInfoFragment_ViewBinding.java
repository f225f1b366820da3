/*
 * Wires an InjaChangeCompanyInfoFragment to the views of its inflated layout and later undoes that
 * wiring. The constructor looks up each view by id inside the root view it is given and stores it
 * in a field of the fragment. Some views also get a click listener or a text watcher that forwards
 * events to a method of the fragment. The views and watchers that received listeners are also kept
 * in this object's own fields. unbind() reads them to detach exactly those listeners and then
 * drops every reference in both directions, so it must come after the constructor and may run only
 * once.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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

public class InjaChangeCompanyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the "still bound" marker: it is non-null from the constructor until unbind()
   * swaps it to null, and unbind() refuses to run when it is already null.
   */
  private InjaChangeCompanyInfoFragment target;

  /**
   * Listener-bearing views are held here rather than read back from the fragment because unbind()
   * nulls the fragment's fields first and still needs these references afterward to detach
   * listeners. The photo-background view has no fragment field at all.
   */
  private View companyNatureView;
  private View cardTypeView;
  private View companyNameView;
  /**
   * The watcher instance is kept because removeTextChangedListener only removes the exact object
   * that was added; building a fresh TextWatcher in unbind() would leave this one attached.
   */
  private TextWatcher companyNameWatcher;
  private View socialCodeView;
  private TextWatcher socialCodeWatcher;
  private View legalPersonView;
  private TextWatcher legalPersonWatcher;
  private View checkCompanyView;
  private View businessStatusView;
  private View countrySignInView;
  private View provincesView;
  private View establishmentView;
  private View issueDateView;
  private View expirationDateView;
  private View currencyView;
  private View companyTypeView;
  private View ratepayerTypeView;
  private View otherCompanyNameView;
  private TextWatcher otherCompanyNameWatcher;
  private View otherSocialCodeView;
  private TextWatcher otherSocialCodeWatcher;
  private View otherLegalPersonView;
  private TextWatcher otherLegalPersonWatcher;
  private View shortNameView;
  private TextWatcher shortNameWatcher;
  private View nameEnView;
  private TextWatcher nameEnWatcher;
  private View dunBraddockCodeView;
  private TextWatcher dunBraddockCodeWatcher;
  private View registerAddressView;
  private TextWatcher registerAddressWatcher;
  private View registeredCapitalView;
  private TextWatcher registeredCapitalWatcher;
  private View paidInCapitalView;
  private TextWatcher paidInCapitalWatcher;
  private View businessScopeView;
  private TextWatcher businessScopeWatcher;
  private View accountingEntityView;
  private TextWatcher accountingEntityWatcher;
  private View otherAccountingEntityView;
  private TextWatcher otherAccountingEntityWatcher;
  private View companyPhotoBgView;

  /**
   * source must be the root that contains every id used below. Each lookup is a required one, so a
   * layout lacking any of these ids, or holding a view of a different class, makes the constructor
   * throw at that point. Any fields and listeners set before the failing lookup stay in place,
   * because nothing is rolled back.
   */
  public InjaChangeCompanyInfoFragment_ViewBinding(final InjaChangeCompanyInfoFragment target,
      View source) {
    this.target = target;

    // A single local is reused for every view that needs both a fragment field and a listener; it
    // is reassigned before each use, so its value only matters between one findRequiredView call
    // and the listener setup that follows.
    View view;
    // Views that only need a typed field use the combined find-and-cast call, and this object
    // keeps no reference to them, since there is no listener to remove later.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // The lookup and the cast are split here because the untyped View is also needed for the
    // listener and for the saved reference. The description text covers both the field and the
    // method, so a failure message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_company_nature_content, "field 'tvCompanyNature' and method 'selectCompanyNature'");
    target.tvCompanyNature = Utils.castView(view, R.id.tv_company_nature_content, "field 'tvCompanyNature'", TextView.class);
    // Saved so unbind() can call setOnClickListener(null) on this same view.
    companyNatureView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a double tap opens
    // the company-nature selection at most once per debounce window. doClick ignores v and always
    // calls the same fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCompanyNature();
      }
    });
    // Same click pattern as above, forwarding taps on the card-type text to the fragment's
    // selectCardType().
    view = Utils.findRequiredView(source, R.id.tv_card_type_content, "field 'tvCardType' and method 'selectCardType'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type_content, "field 'tvCardType'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCardType();
      }
    });
    // The photo and its upload label are bound as plain fields only. Taps on the photo area are
    // handled through the separate background view bound at the end of the constructor.
    target.ivCompanyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_company_photo, "field 'ivCompanyPhoto'", ImageView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_front, "field 'tvUpload'", TextView.class);
    // First of the text fields whose edits are pushed to the fragment. The fragment method
    // receives the live Editable after every change, including changes made in code with setText,
    // and not only after typing.
    view = Utils.findRequiredView(source, R.id.edit_company_name, "field 'editCompanyName' and method 'onCompanyChanged'");
    target.editCompanyName = Utils.castView(view, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    companyNameView = view;
    // Only afterTextChanged forwards anything; beforeTextChanged and onTextChanged are
    // deliberately empty. If onCompanyChanged edits the Editable it is given, Android calls
    // afterTextChanged again, so that handler must stop once the text is stable or it will loop.
    companyNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onCompanyChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(companyNameWatcher);
    // The social credit code field follows the same watcher pattern and forwards each finished
    // edit to onSocialCodeChanged.
    view = Utils.findRequiredView(source, R.id.edit_social_credit_code, "field 'editSocialCreditCode' and method 'onSocialCodeChanged'");
    target.editSocialCreditCode = Utils.castView(view, R.id.edit_social_credit_code, "field 'editSocialCreditCode'", EditText.class);
    socialCodeView = view;
    socialCodeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onSocialCodeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(socialCodeWatcher);
    // The legal person field uses the same pattern, but it forwards to onLegalRepNameChanged; the
    // method name differs from the field name, so search by the method when tracing this handler.
    view = Utils.findRequiredView(source, R.id.edit_legal_person, "field 'editLegalPerson' and method 'onLegalRepNameChanged'");
    target.editLegalPerson = Utils.castView(view, R.id.edit_legal_person, "field 'editLegalPerson'", EditText.class);
    legalPersonView = view;
    legalPersonWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onLegalRepNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(legalPersonWatcher);
    // From here to the check button, the views are bound as fields only; the fragment is left to
    // show, hide or fill them itself.
    target.tvOtherCardNotice = Utils.findRequiredViewAsType(source, R.id.tv_other_company_card_notice, "field 'tvOtherCardNotice'", TextView.class);
    // Bound as a plain View with no cast, so only View methods such as setVisibility are available
    // on it without a cast in the fragment.
    target.viewOtherCardNoticeBorder = Utils.findRequiredView(source, R.id.view_bottom_border, "field 'viewOtherCardNoticeBorder'");
    target.tvOcrNotice = Utils.findRequiredViewAsType(source, R.id.tv_info_notice, "field 'tvOcrNotice'", TextView.class);
    target.ivOcrNotice = Utils.findRequiredViewAsType(source, R.id.iv_info_notice, "field 'ivOcrNotice'", ImageView.class);
    target.clCompanyMainInfo = Utils.findRequiredViewAsType(source, R.id.cl_company_main_info, "field 'clCompanyMainInfo'", ConstraintLayout.class);
    target.clCheckCompany = Utils.findRequiredViewAsType(source, R.id.cl_check_company, "field 'clCheckCompany'", ConstraintLayout.class);
    target.clCompanyDetails = Utils.findRequiredViewAsType(source, R.id.cl_company_details, "field 'clCompanyDetails'", ConstraintLayout.class);
    target.tvSocialCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_social_credit_code, "field 'tvSocialCreditCode'", TextView.class);
    // The check button goes through castView with Button.class, so a layout that puts a non-Button
    // view under this id fails here instead of at first use.
    view = Utils.findRequiredView(source, R.id.btn_check_company, "field 'btnCheckCompany' and method 'checkCompanyInfo'");
    target.btnCheckCompany = Utils.castView(view, R.id.btn_check_company, "field 'btnCheckCompany'", Button.class);
    checkCompanyView = view;
    // Each accepted tap calls checkCompanyInfo() on the fragment; the debounce keeps a quick
    // double tap from starting two checks back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkCompanyInfo();
      }
    });
    // The business status text forwards taps to selectRegisterStatus(), whose name does not match
    // the field name.
    view = Utils.findRequiredView(source, R.id.tv_business_status_content, "field 'tvBusinessStatus' and method 'selectRegisterStatus'");
    target.tvBusinessStatus = Utils.castView(view, R.id.tv_business_status_content, "field 'tvBusinessStatus'", TextView.class);
    businessStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRegisterStatus();
      }
    });
    // Country and province are two separate pickers, each with its own handler. Any link between
    // them, such as the province list depending on the chosen country, would have to be kept
    // inside the fragment.
    view = Utils.findRequiredView(source, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn' and method 'selectCountry'");
    target.tvCountrySignIn = Utils.castView(view, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn'", TextView.class);
    countrySignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provinces_content, "field 'tvProvinces' and method 'selectProvinces'");
    target.tvProvinces = Utils.castView(view, R.id.tv_provinces_content, "field 'tvProvinces'", TextView.class);
    provincesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinces();
      }
    });
    // Establishment, issue and expiration dates each get their own tap handler, so each date
    // picker can apply its own limits without this object knowing about them.
    view = Utils.findRequiredView(source, R.id.tv_establishment_content, "field 'tvEstablishment' and method 'selectEstablishmentDate'");
    target.tvEstablishment = Utils.castView(view, R.id.tv_establishment_content, "field 'tvEstablishment'", TextView.class);
    establishmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEstablishmentDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_date, "field 'tvIssueDate' and method 'selectIssueDate'");
    target.tvIssueDate = Utils.castView(view, R.id.tv_issue_date, "field 'tvIssueDate'", TextView.class);
    issueDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIssueDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expiration_date, "field 'tvExpirationDate' and method 'selectExpirationDate'");
    target.tvExpirationDate = Utils.castView(view, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    expirationDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectExpirationDate();
      }
    });
    // Currency, company type and ratepayer type are more selection rows, using the same
    // click-to-method forwarding.
    view = Utils.findRequiredView(source, R.id.tv_currency_content, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = Utils.castView(view, R.id.tv_currency_content, "field 'tvCurrency'", TextView.class);
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCurrency();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_type_content, "field 'tvCompanyType' and method 'selectCompanyType'");
    target.tvCompanyType = Utils.castView(view, R.id.tv_company_type_content, "field 'tvCompanyType'", TextView.class);
    companyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCompanyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ratepayer_type_content, "field 'tvRatepayerType' and method 'selectRatepayerType'");
    target.tvRatepayerType = Utils.castView(view, R.id.tv_ratepayer_type_content, "field 'tvRatepayerType'", TextView.class);
    ratepayerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRatepayerType();
      }
    });
    // The SwitchView from the base library gets no listener here, so any reaction to toggling it
    // must be set up by the fragment after binding; unbind() only nulls the field.
    target.clOtherCompanyInfo = Utils.findRequiredViewAsType(source, R.id.cl_other_company_info, "field 'clOtherCompanyInfo'", ConstraintLayout.class);
    target.swMicroEnterprises = Utils.findRequiredViewAsType(source, R.id.switch_micro_enterprises, "field 'swMicroEnterprises'", SwitchView.class);
    // The "other company" group repeats the name, code and legal-person watchers with separate
    // fields and separate fragment methods. Edits here never reach the handlers of the main group
    // above.
    view = Utils.findRequiredView(source, R.id.edit_other_company_name, "field 'editOtherCompanyName' and method 'onOtherCompanyNameChanged'");
    target.editOtherCompanyName = Utils.castView(view, R.id.edit_other_company_name, "field 'editOtherCompanyName'", EditText.class);
    otherCompanyNameView = view;
    otherCompanyNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherCompanyNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(otherCompanyNameWatcher);
    // The handler is onOtherCompanyCodeChanged, not a name built from the field's name, so match
    // on the method name when tracing it.
    view = Utils.findRequiredView(source, R.id.edit_other_social_credit_code, "field 'editOtherSocialCreditCode' and method 'onOtherCompanyCodeChanged'");
    target.editOtherSocialCreditCode = Utils.castView(view, R.id.edit_other_social_credit_code, "field 'editOtherSocialCreditCode'", EditText.class);
    otherSocialCodeView = view;
    otherSocialCodeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherCompanyCodeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(otherSocialCodeWatcher);
    // This forwards to onOtherLegalPersonChanged and is independent of the main legal person
    // watcher.
    view = Utils.findRequiredView(source, R.id.edit_other_legal_person, "field 'editOtherLegalPerson' and method 'onOtherLegalPersonChanged'");
    target.editOtherLegalPerson = Utils.castView(view, R.id.edit_other_legal_person, "field 'editOtherLegalPerson'", EditText.class);
    otherLegalPersonView = view;
    otherLegalPersonWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherLegalPersonChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(otherLegalPersonWatcher);
    // The details section starts here: short name, English name, code, address, capital, paid-in
    // capital and scope each forward every finished edit to their own handler.
    view = Utils.findRequiredView(source, R.id.edit_details_for_short_content, "field 'editDetailsForShortContent' and method 'onCompanyShortNameChanged'");
    target.editDetailsForShortContent = Utils.castView(view, R.id.edit_details_for_short_content, "field 'editDetailsForShortContent'", EditText.class);
    shortNameView = view;
    shortNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onCompanyShortNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(shortNameWatcher);
    view = Utils.findRequiredView(source, R.id.edit_details_name_en, "field 'editDetailsNameEN' and method 'onCompanyEnNameChanged'");
    target.editDetailsNameEN = Utils.castView(view, R.id.edit_details_name_en, "field 'editDetailsNameEN'", EditText.class);
    nameEnView = view;
    nameEnWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onCompanyEnNameChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEnWatcher);
    // The code field is a plain EditText, so any format or length limits come from the layout or
    // from onDunBraddockCodeChanged, not from this binding.
    view = Utils.findRequiredView(source, R.id.edit_dun_braddock_code, "field 'editDunBraddockCode' and method 'onDunBraddockCodeChanged'");
    target.editDunBraddockCode = Utils.castView(view, R.id.edit_dun_braddock_code, "field 'editDunBraddockCode'", EditText.class);
    dunBraddockCodeView = view;
    dunBraddockCodeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onDunBraddockCodeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(dunBraddockCodeWatcher);
    // The address field forwards to onRegisterAddressChanged, whose name differs from the field
    // name editDetailsAddress.
    view = Utils.findRequiredView(source, R.id.edit_details_address, "field 'editDetailsAddress' and method 'onRegisterAddressChanged'");
    target.editDetailsAddress = Utils.castView(view, R.id.edit_details_address, "field 'editDetailsAddress'", EditText.class);
    registerAddressView = view;
    registerAddressWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onRegisterAddressChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(registerAddressWatcher);
    // Registered capital and paid-in capital are watched separately, so a rule that compares the
    // two must read both fields in the fragment, since each handler is given only its own
    // Editable.
    view = Utils.findRequiredView(source, R.id.edit_registered_capital, "field 'editRegisteredCapital' and method 'onRegisterCapitalChanged'");
    target.editRegisteredCapital = Utils.castView(view, R.id.edit_registered_capital, "field 'editRegisteredCapital'", EditText.class);
    registeredCapitalView = view;
    registeredCapitalWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onRegisterCapitalChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(registeredCapitalWatcher);
    view = Utils.findRequiredView(source, R.id.edit_paid_in_capital, "field 'editPaidInCapital' and method 'onPaidInCapitalChanged'");
    target.editPaidInCapital = Utils.castView(view, R.id.edit_paid_in_capital, "field 'editPaidInCapital'", EditText.class);
    paidInCapitalView = view;
    paidInCapitalWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onPaidInCapitalChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(paidInCapitalWatcher);
    // The business scope watcher is the last one in the details section.
    view = Utils.findRequiredView(source, R.id.edit_business_scope, "field 'editBusinessScope' and method 'onBusinessScopeChanged'");
    target.editBusinessScope = Utils.castView(view, R.id.edit_business_scope, "field 'editBusinessScope'", EditText.class);
    businessScopeView = view;
    businessScopeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onBusinessScopeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(businessScopeWatcher);
    // The group-enterprise flag, its switch and the accounting-entity container are bound as
    // fields only. Showing the accounting-entity input when the switch is on is left to the
    // fragment.
    target.tvGroupEnterpriseFlag = Utils.findRequiredViewAsType(source, R.id.tv_group_enterprise_flag, "field 'tvGroupEnterpriseFlag'", TextView.class);
    target.switchGroupEnterprise = Utils.findRequiredViewAsType(source, R.id.switch_group_enterprise, "field 'switchGroupEnterprise'", SwitchView.class);
    target.clAccountingEntity = Utils.findRequiredViewAsType(source, R.id.cl_accounting_entity, "field 'clAccountingEntity'", ConstraintLayout.class);
    // The accounting-entity input is watched like the other text fields, whether or not its
    // container is currently visible.
    view = Utils.findRequiredView(source, R.id.edit_accounting_entity, "field 'editAccountingEntity' and method 'onAccountingEntityChanged'");
    target.editAccountingEntity = Utils.castView(view, R.id.edit_accounting_entity, "field 'editAccountingEntity'", EditText.class);
    accountingEntityView = view;
    accountingEntityWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountingEntityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(accountingEntityWatcher);
    // This is the "other" copy of the group-enterprise block, with its own flag, switch, container
    // and watched input.
    target.tvOtherGroupEnterpriseFlag = Utils.findRequiredViewAsType(source, R.id.tv_other_group_enterprise_flag, "field 'tvOtherGroupEnterpriseFlag'", TextView.class);
    target.switchOtherGroupEnterprise = Utils.findRequiredViewAsType(source, R.id.switch_other_group_enterprise, "field 'switchOtherGroupEnterprise'", SwitchView.class);
    target.clOtherAccountingEntity = Utils.findRequiredViewAsType(source, R.id.cl_other_accounting_entity, "field 'clOtherAccountingEntity'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_other_accounting_entity, "field 'editOtherAccountingEntity' and method 'onOtherAccountingEntityChanged'");
    target.editOtherAccountingEntity = Utils.castView(view, R.id.edit_other_accounting_entity, "field 'editOtherAccountingEntity'", EditText.class);
    otherAccountingEntityView = view;
    otherAccountingEntityWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.onOtherAccountingEntityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(otherAccountingEntityWatcher);
    // Bound for its click only: the description names a method and no field, nothing is assigned
    // on the fragment, and the view is kept here just so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_company_photo_bg, "method 'takeCompanyCardPhoto'");
    companyPhotoBgView = view;
    // Taps on the photo background call takeCompanyCardPhoto(); the debounce keeps a burst of taps
    // from starting the capture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeCompanyCardPhoto();
      }
    });
  }

  /**
   * Undoes the constructor in three steps: clear the marker, null the fragment's fields, then
   * detach and drop each listener. Every fragment field assigned in the constructor is set back to
   * null, so the fragment must not touch these views after calling this.
   */
  @Override
  public void unbind() {
    InjaChangeCompanyInfoFragment target = this.target;
    // A second call, or a call after the marker was already cleared, fails loudly here instead of
    // dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any other work, so even if a later line throws, a retry is
    // rejected instead of running half the cleanup twice.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // itself lives on, for example between view teardown and re-creation.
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

    // Each listener captured the fragment as a final local, so leaving it attached would keep the
    // fragment reachable from the view. Clearing the listener and then our own reference breaks
    // both links.
    companyNatureView.setOnClickListener(null);
    companyNatureView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    ((TextView) companyNameView).removeTextChangedListener(companyNameWatcher);
    // Removal above used the stored instance, which is the only way it can match; once removed,
    // the watcher and its view are dropped here.
    companyNameWatcher = null;
    companyNameView = null;
    ((TextView) socialCodeView).removeTextChangedListener(socialCodeWatcher);
    socialCodeWatcher = null;
    socialCodeView = null;
    ((TextView) legalPersonView).removeTextChangedListener(legalPersonWatcher);
    legalPersonWatcher = null;
    legalPersonView = null;
    // The check button is detached the same way as the other click-bound views; after this, taps
    // still queued in the debounce window have no listener to reach.
    checkCompanyView.setOnClickListener(null);
    checkCompanyView = null;
    businessStatusView.setOnClickListener(null);
    businessStatusView = null;
    countrySignInView.setOnClickListener(null);
    countrySignInView = null;
    provincesView.setOnClickListener(null);
    provincesView = null;
    establishmentView.setOnClickListener(null);
    establishmentView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    expirationDateView.setOnClickListener(null);
    expirationDateView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
    companyTypeView.setOnClickListener(null);
    companyTypeView = null;
    ratepayerTypeView.setOnClickListener(null);
    ratepayerTypeView = null;
    ((TextView) otherCompanyNameView).removeTextChangedListener(otherCompanyNameWatcher);
    otherCompanyNameWatcher = null;
    otherCompanyNameView = null;
    ((TextView) otherSocialCodeView).removeTextChangedListener(otherSocialCodeWatcher);
    otherSocialCodeWatcher = null;
    otherSocialCodeView = null;
    ((TextView) otherLegalPersonView).removeTextChangedListener(otherLegalPersonWatcher);
    otherLegalPersonWatcher = null;
    otherLegalPersonView = null;
    ((TextView) shortNameView).removeTextChangedListener(shortNameWatcher);
    shortNameWatcher = null;
    shortNameView = null;
    ((TextView) nameEnView).removeTextChangedListener(nameEnWatcher);
    nameEnWatcher = null;
    nameEnView = null;
    ((TextView) dunBraddockCodeView).removeTextChangedListener(dunBraddockCodeWatcher);
    dunBraddockCodeWatcher = null;
    dunBraddockCodeView = null;
    ((TextView) registerAddressView).removeTextChangedListener(registerAddressWatcher);
    registerAddressWatcher = null;
    registerAddressView = null;
    ((TextView) registeredCapitalView).removeTextChangedListener(registeredCapitalWatcher);
    registeredCapitalWatcher = null;
    registeredCapitalView = null;
    ((TextView) paidInCapitalView).removeTextChangedListener(paidInCapitalWatcher);
    paidInCapitalWatcher = null;
    paidInCapitalView = null;
    ((TextView) businessScopeView).removeTextChangedListener(businessScopeWatcher);
    businessScopeWatcher = null;
    businessScopeView = null;
    ((TextView) accountingEntityView).removeTextChangedListener(accountingEntityWatcher);
    accountingEntityWatcher = null;
    accountingEntityView = null;
    ((TextView) otherAccountingEntityView).removeTextChangedListener(otherAccountingEntityWatcher);
    otherAccountingEntityWatcher = null;
    otherAccountingEntityView = null;
    // The click-only photo background is cleared last. It has no fragment field, so this is the
    // only reference to it that unbind() needs to drop.
    companyPhotoBgView.setOnClickListener(null);
    companyPhotoBgView = null;
  }
}
