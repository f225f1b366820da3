/*
 * Wires the invoice title editing screen's views to EditInvoiceTitleActivity: its two action
 * buttons, nine text fields and several layout containers. The constructor looks up each view
 * under a root and assigns it to an activity field. It attaches a debounced click listener to each
 * button and a text watcher to each text field, and each of these forwards to its own activity
 * method. Views that carry a listener are kept with that listener, so that unbind can first null
 * all of the activity's fields and then detach exactly what was attached. A second call to unbind
 * throws.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;

public class EditInvoiceTitleActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. A null value here means unbind has already run.
   */
  private EditInvoiceTitleActivity target;

  /**
   * The two views without a watcher partner are the buttons, which carry click listeners.
   */
  private View view2131624244;

  private View view2131624245;

  /**
   * Each text field is stored together with its watcher, because removeTextChangedListener needs
   * the same watcher object that was added.
   */
  private View view2131624229;

  private TextWatcher view2131624229TextWatcher;

  private View view2131624230;

  private TextWatcher view2131624230TextWatcher;

  private View view2131624231;

  private TextWatcher view2131624231TextWatcher;

  private View view2131624232;

  private TextWatcher view2131624232TextWatcher;

  private View view2131624235;

  private TextWatcher view2131624235TextWatcher;

  private View view2131624236;

  private TextWatcher view2131624236TextWatcher;

  private View view2131624238;

  private TextWatcher view2131624238TextWatcher;

  private View view2131624241;

  private TextWatcher view2131624241TextWatcher;

  private View view2131624243;

  private TextWatcher view2131624243TextWatcher;

  /**
   * Uses the activity window's decor view as the search root. Calling this before the content view
   * is set makes the first required lookup throw.
   */
  public EditInvoiceTitleActivity_ViewBinding(EditInvoiceTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in a fixed order: buttons first, then the text fields, then the containers and
   * check boxes. A lookup failure throws at that point and leaves later fields unassigned.
   */
  public EditInvoiceTitleActivity_ViewBinding(final EditInvoiceTitleActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'deleteInvoiceTitle'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    view2131624244 = view;
    // The debounced listener ignores a second tap that arrives while the first is still being
    // dispatched, so deleteInvoiceTitle is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteInvoiceTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveInvoiceTitle'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131624245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveInvoiceTitle();
      }
    });
    // Bound only to a field. Nothing is attached to it, so nothing about it is stored for unbind.
    target.v_interval = Utils.findRequiredView(source, R.id.v_interval, "field 'v_interval'");
    target.sw_invoice = Utils.findRequiredViewAsType(source, R.id.sw_invoice, "field 'sw_invoice'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.edit_invoice_title, "field 'edit_invoice_title' and method 'onInvoiceTitleChanged'");
    target.edit_invoice_title = Utils.castView(view, R.id.edit_invoice_title, "field 'edit_invoice_title'", EditText.class);
    view2131624229 = view;
    // Only afterTextChanged forwards. The activity receives the full current text after every
    // edit, not the changed range.
    view2131624229TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onInvoiceTitleChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624229TextWatcher);
    // This follows the same pattern as the invoice title field. The watcher's afterTextChanged
    // hands the whole Editable to onTaxIdChanged.
    view = Utils.findRequiredView(source, R.id.edit_tax_id, "field 'edit_tax_id' and method 'onTaxIdChanged'");
    target.edit_tax_id = Utils.castView(view, R.id.edit_tax_id, "field 'edit_tax_id'", EditText.class);
    view2131624230 = view;
    view2131624230TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTaxIdChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624230TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_deposit_bank, "field 'edit_deposit_bank' and method 'onDepositBankChanged'");
    target.edit_deposit_bank = Utils.castView(view, R.id.edit_deposit_bank, "field 'edit_deposit_bank'", EditText.class);
    view2131624231 = view;
    view2131624231TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onDepositBankChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624231TextWatcher);
    // This view's field is edit_bank_account_num, but its watcher forwards to
    // onBankAccountChanged, so the handler name does not follow the field name.
    view = Utils.findRequiredView(source, R.id.edit_bank_account_num, "field 'edit_bank_account_num' and method 'onBankAccountChanged'");
    target.edit_bank_account_num = Utils.castView(view, R.id.edit_bank_account_num, "field 'edit_bank_account_num'", EditText.class);
    view2131624232 = view;
    view2131624232TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onBankAccountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624232TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_reg_phone, "field 'edit_reg_phone' and method 'onRegPhoneChanged'");
    target.edit_reg_phone = Utils.castView(view, R.id.edit_reg_phone, "field 'edit_reg_phone'", EditText.class);
    view2131624235 = view;
    view2131624235TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegPhoneChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624235TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_reg_address, "field 'edit_reg_address' and method 'onRegAddrChanged'");
    target.edit_reg_address = Utils.castView(view, R.id.edit_reg_address, "field 'edit_reg_address'", EditText.class);
    view2131624236 = view;
    view2131624236TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegAddrChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624236TextWatcher);
    // Every text field here gets its own watcher instance. This lets unbind remove each one
    // independently from its own view.
    view = Utils.findRequiredView(source, R.id.edit_payee_email, "field 'edit_payee_email' and method 'onPayeeEmailChanged'");
    target.edit_payee_email = Utils.castView(view, R.id.edit_payee_email, "field 'edit_payee_email'", EditText.class);
    view2131624238 = view;
    view2131624238TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPayeeEmailChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624238TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_payee_phone, "field 'edit_payee_phone' and method 'onPayeePhoneChanged'");
    target.edit_payee_phone = Utils.castView(view, R.id.edit_payee_phone, "field 'edit_payee_phone'", EditText.class);
    view2131624241 = view;
    view2131624241TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPayeePhoneChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624241TextWatcher);
    // The id looked up here is edit_billing_address, but the view is stored in the activity field
    // edit_payee_address and forwards to onBillingAddressChanged.
    view = Utils.findRequiredView(source, R.id.edit_billing_address, "field 'edit_payee_address' and method 'onBillingAddressChanged'");
    target.edit_payee_address = Utils.castView(view, R.id.edit_billing_address, "field 'edit_payee_address'", EditText.class);
    view2131624243 = view;
    view2131624243TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onBillingAddressChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624243TextWatcher);
    // The containers and check boxes are assigned without handlers, so unbind only clears their
    // activity fields.
    target.clInvoiceTitleType = Utils.findRequiredViewAsType(source, R.id.cl_title_type, "field 'clInvoiceTitleType'", ConstraintLayout.class);
    target.clTitleTypePerson = Utils.findRequiredViewAsType(source, R.id.cl_person_title, "field 'clTitleTypePerson'", ConstraintLayout.class);
    // castView-style checks apply here too: a view under this id that is not a CheckBox makes
    // binding throw.
    target.cbTitleTypePerson = Utils.findRequiredViewAsType(source, R.id.cb_person_title, "field 'cbTitleTypePerson'", CheckBox.class);
    target.clTitleTypeCompany = Utils.findRequiredViewAsType(source, R.id.cl_company_title, "field 'clTitleTypeCompany'", ConstraintLayout.class);
    target.cbTitleTypeCompany = Utils.findRequiredViewAsType(source, R.id.cb_company_title, "field 'cbTitleTypeCompany'", CheckBox.class);
    target.clCompanyInfo = Utils.findRequiredViewAsType(source, R.id.cl_company_info, "field 'clCompanyInfo'", ConstraintLayout.class);
    target.clPersonAddress = Utils.findRequiredViewAsType(source, R.id.cl_person_address, "field 'clPersonAddress'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the fields can still be cleared after this.target
    // is set to null.
    EditInvoiceTitleActivity target = this.target;
    // Guards against a repeated unbind. The second call finds this.target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is cleared here, including the field-only
    // ones.
    target.btn_delete = null;
    target.btn_save = null;
    target.v_interval = null;
    target.sw_invoice = null;
    target.edit_invoice_title = null;
    target.edit_tax_id = null;
    target.edit_deposit_bank = null;
    target.edit_bank_account_num = null;
    target.edit_reg_phone = null;
    target.edit_reg_address = null;
    target.edit_payee_email = null;
    target.edit_payee_phone = null;
    target.edit_payee_address = null;
    target.clInvoiceTitleType = null;
    target.clTitleTypePerson = null;
    target.cbTitleTypePerson = null;
    target.clTitleTypeCompany = null;
    target.cbTitleTypeCompany = null;
    target.clCompanyInfo = null;
    target.clPersonAddress = null;

    // The click listener is detached before the view reference is dropped, because without the
    // reference it could not be reached afterwards.
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131624245.setOnClickListener(null);
    view2131624245 = null;
    ((TextView) view2131624229).removeTextChangedListener(view2131624229TextWatcher);
    // Watcher removal on the line above relies on this stored instance. Once it is removed, both
    // references can be released.
    view2131624229TextWatcher = null;
    view2131624229 = null;
    ((TextView) view2131624230).removeTextChangedListener(view2131624230TextWatcher);
    view2131624230TextWatcher = null;
    view2131624230 = null;
    ((TextView) view2131624231).removeTextChangedListener(view2131624231TextWatcher);
    view2131624231TextWatcher = null;
    view2131624231 = null;
    ((TextView) view2131624232).removeTextChangedListener(view2131624232TextWatcher);
    view2131624232TextWatcher = null;
    view2131624232 = null;
    ((TextView) view2131624235).removeTextChangedListener(view2131624235TextWatcher);
    view2131624235TextWatcher = null;
    view2131624235 = null;
    ((TextView) view2131624236).removeTextChangedListener(view2131624236TextWatcher);
    view2131624236TextWatcher = null;
    view2131624236 = null;
    ((TextView) view2131624238).removeTextChangedListener(view2131624238TextWatcher);
    view2131624238TextWatcher = null;
    view2131624238 = null;
    ((TextView) view2131624241).removeTextChangedListener(view2131624241TextWatcher);
    view2131624241TextWatcher = null;
    view2131624241 = null;
    ((TextView) view2131624243).removeTextChangedListener(view2131624243TextWatcher);
    // This releases the last stored watcher and view. Afterwards this binding holds no views, and
    // its activity holds none of the views bound here.
    view2131624243TextWatcher = null;
    view2131624243 = null;
  }
}
