/*
 * Connects the bank card editing screen's layout views to fields and handlers on
 * EditBankCardInfoActivity, and later disconnects them. The constructor finds each required view
 * under a root view, stores it on the activity, and attaches a text watcher or click listener that
 * forwards events to an activity method. A view that carries a listener is also kept here with its
 * listener, so unbind can detach that same instance. unbind must run at most once: it clears the
 * activity's view fields and then removes every listener it attached.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.SwitchView;
import com.zennomex.inja_one_step_mine.R;

public class EditBankCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and events. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private EditBankCardInfoActivity target;

  /**
   * Only views that get a listener are kept in these fields, each paired with its watcher where it
   * has one. Views bound only to an activity field are not stored here.
   */
  private View view2131624240;

  private TextWatcher view2131624240TextWatcher;

  private View view2131624247;

  private TextWatcher view2131624247TextWatcher;

  private View view2131624249;

  private View view2131624250;

  private View view2131624253;

  private TextWatcher view2131624253TextWatcher;

  private View view2131624254;

  private View view2131624255;

  /**
   * Searches from the activity window's decor view, so this must run after the activity's content
   * view is set, or the required lookups below throw.
   */
  public EditBankCardInfoActivity_ViewBinding(EditBankCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup either returns the view or throws, naming the field and method from its
   * description string. A missing id or a wrong view type therefore stops binding partway through,
   * and fields later in the sequence stay unset.
   */
  public EditBankCardInfoActivity_ViewBinding(final EditBankCardInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_bank_account, "field 'edit_bank_account' and method 'onBankAccountChanged'");
    target.edit_bank_account = Utils.castView(view, R.id.edit_bank_account, "field 'edit_bank_account'", EditText.class);
    view2131624240 = view;
    // Only afterTextChanged forwards, passing the whole Editable after each edit. For example,
    // typing 2 after "622" calls onBankAccountChanged with "6222".
    view2131624240TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131624240TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_account_name, "field 'edit_account_name' and method 'onAccountNameChanged'");
    target.edit_account_name = Utils.castView(view, R.id.edit_account_name, "field 'edit_account_name'", EditText.class);
    view2131624247 = view;
    view2131624247TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624247TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'toSelectBank'");
    target.tv_bank_name = Utils.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    view2131624249 = view;
    // The debouncing listener drops a further click that arrives before the previous one has
    // finished dispatching, so a double tap calls toSelectBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSelectBank();
      }
    });
    // Field-only binding with no handler, so unbind only has to null the activity field.
    target.tv_bank_code = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tv_bank_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_of_deposit, "field 'tv_bank_of_deposit' and method 'toDepositBank'");
    target.tv_bank_of_deposit = Utils.castView(view, R.id.tv_bank_of_deposit, "field 'tv_bank_of_deposit'", TextView.class);
    view2131624250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toDepositBank();
      }
    });
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_remark, "field 'edit_remark' and method 'onPayeeNameChanged'");
    target.edit_remark = Utils.castView(view, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    view2131624253 = view;
    view2131624253TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPayeeNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131624253TextWatcher);
    target.sw_bank = Utils.findRequiredViewAsType(source, R.id.sw_bank, "field 'sw_bank'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'deleteBankInfo'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    view2131624254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteBankInfo();
      }
    });
    target.v_interval = Utils.findRequiredView(source, R.id.v_interval, "field 'v_interval'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveInvoiceTitle'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveInvoiceTitle();
      }
    });
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.sw_enable, "field 'swEnable'", SwitchView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before any other work, so a repeated unbind throws instead of
    // touching views that were already released.
    EditBankCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding onto its views after unbind.
    target.edit_bank_account = null;
    target.edit_account_name = null;
    target.tv_bank_name = null;
    target.tv_bank_code = null;
    target.tv_bank_of_deposit = null;
    target.tv_bank_no = null;
    target.edit_remark = null;
    target.sw_bank = null;
    target.btn_delete = null;
    target.v_interval = null;
    target.btn_save = null;
    target.swEnable = null;

    ((TextView) view2131624240).removeTextChangedListener(view2131624240TextWatcher);
    // The removal above matches the watcher by instance, which is why the watcher had to be
    // stored. After that, both references are dropped.
    view2131624240TextWatcher = null;
    view2131624240 = null;
    ((TextView) view2131624247).removeTextChangedListener(view2131624247TextWatcher);
    view2131624247TextWatcher = null;
    view2131624247 = null;
    // Removing the click listener releases the anonymous listener, which captures the activity.
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    ((TextView) view2131624253).removeTextChangedListener(view2131624253TextWatcher);
    view2131624253TextWatcher = null;
    view2131624253 = null;
    view2131624254.setOnClickListener(null);
    view2131624254 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
  }
}
