/*
 * Wires the views of InjaCompanyVerifyMethodFragment's layout to that fragment's fields and
 * handler methods, and later undoes the wiring. The constructor looks up each view by id inside
 * the source view and stores it on the target fragment. It then attaches either a debounced click
 * listener or a TextWatcher, each of which forwards to a method on the target. Every view that
 * gets a listener is also kept in a field here, together with its watcher, because unbind needs
 * those references to detach the listeners after clearing the fragment's fields. The constructor
 * runs once before unbind, and unbind may run only once.
 */
package com.zennomex.inja_one_step_mine.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the fragment and each view that has a listener until unbind; views that are only assigned
 * to the fragment are not kept here, since they have nothing to detach.
 */
public class InjaCompanyVerifyMethodFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private InjaCompanyVerifyMethodFragment target;

  private View view2131427948;

  private View view2131427951;

  private View view2131428532;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener; a freshly built
   * watcher would not match, and this one would stay attached.
   */
  private TextWatcher view2131428532TextWatcher;

  private View view2131428568;

  private View view2131428692;

  private TextWatcher view2131428692TextWatcher;

  private View view2131428614;

  private TextWatcher view2131428614TextWatcher;

  private View view2131428667;

  private TextWatcher view2131428667TextWatcher;

  private View view2131428585;

  private View view2131427963;

  /**
   * source is the root view to search. Every lookup is required, so a layout that lacks one of
   * these ids, or holds a view of another type under it, fails here with an exception whose
   * message names the field or method from the description string.
   */
  public InjaCompanyVerifyMethodFragment_ViewBinding(final InjaCompanyVerifyMethodFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_verify_method_content, "field 'tvVerifyMethodContent' and method 'selectVerifyMethod'");
    target.tvVerifyMethodContent = Utils.castView(view, R.id.tv_select_verify_method_content, "field 'tvVerifyMethodContent'", TextView.class);
    view2131427948 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has been re-enabled after
    // the previous one, so a fast double tap calls selectVerifyMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVerifyMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_verify_person_content, "field 'tvVerifyPersonContent' and method 'selectVerifyPerson'");
    target.tvVerifyPersonContent = Utils.castView(view, R.id.tv_select_verify_person_content, "field 'tvVerifyPersonContent'", TextView.class);
    view2131427951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVerifyPerson();
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name_content, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_bank_card_num, "field 'editBankCardNum' and method 'onBankCardNumChanged'");
    target.editBankCardNum = Utils.castView(view, R.id.edit_bank_card_num, "field 'editBankCardNum'", EditText.class);
    view2131428532 = view;
    // Only afterTextChanged forwards, handing the target the Editable once the change is applied;
    // this also fires for text set from code, so onBankCardNumChanged runs on programmatic changes
    // too.
    view2131428532TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onBankCardNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131428532TextWatcher);
    // Views bound without a listener are simply assigned; clearing the fragment field in unbind is
    // all the cleanup they need.
    target.clBankInfo = Utils.findRequiredViewAsType(source, R.id.cl_bank_info, "field 'clBankInfo'", ConstraintLayout.class);
    target.clSelectBank = Utils.findRequiredViewAsType(source, R.id.cl_select_bank, "field 'clSelectBank'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_deposit_bank_content, "field 'tvDepositBankContent' and method 'selectDepositBank'");
    target.tvDepositBankContent = Utils.castView(view, R.id.tv_deposit_bank_content, "field 'tvDepositBankContent'", TextView.class);
    view2131428568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDepositBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onNameChanged'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", EditText.class);
    view2131428692 = view;
    view2131428692TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131428692TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_card_num, "field 'editCardNum' and method 'onCardNumChanged'");
    target.editCardNum = Utils.castView(view, R.id.edit_card_num, "field 'editCardNum'", EditText.class);
    view2131428614 = view;
    view2131428614TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCardNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131428614TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum' and method 'onPhoneNumChanged'");
    target.editPhoneNum = Utils.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
    view2131428667 = view;
    view2131428667TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onPhoneNumChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131428667TextWatcher);
    target.clPersonInfo = Utils.findRequiredViewAsType(source, R.id.cl_verify_person_info, "field 'clPersonInfo'", ConstraintLayout.class);
    target.clSelectVerifyPerson = Utils.findRequiredViewAsType(source, R.id.cl_select_verify_person, "field 'clSelectVerifyPerson'", ConstraintLayout.class);
    // Bound as a plain View, so no cast is done and a view of any type under this id is accepted.
    target.selectVerifyMethodLine = Utils.findRequiredView(source, R.id.view_select_verify_method_line, "field 'selectVerifyMethodLine'");
    view = Utils.findRequiredView(source, R.id.tv_card_type_content, "field 'tvCardTypeContent' and method 'selectCardType'");
    target.tvCardTypeContent = Utils.castView(view, R.id.tv_card_type_content, "field 'tvCardTypeContent'", TextView.class);
    view2131428585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardType();
      }
    });
    target.elPhoto = Utils.findRequiredViewAsType(source, R.id.el_photo, "field 'elPhoto'", ExpandableLayout.class);
    target.ivFrontPhoto = Utils.findRequiredViewAsType(source, R.id.iv_front_photo, "field 'ivFrontPhoto'", ImageView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_front, "field 'tvUpload'", TextView.class);
    // Only a click handler is bound here, and no fragment field is set, so this reference exists
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_front_photo_bg, "method 'selectPhoto'");
    view2131427963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeated
    // call throws at the null check instead of running the cleanup twice.
    InjaCompanyVerifyMethodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that runs later sees null views, so any use of them
    // after unbind must check for null.
    target.tvVerifyMethodContent = null;
    target.tvVerifyPersonContent = null;
    target.tvCompanyName = null;
    target.editBankCardNum = null;
    target.clBankInfo = null;
    target.clSelectBank = null;
    target.tvDepositBankContent = null;
    target.editName = null;
    target.editCardNum = null;
    target.editPhoneNum = null;
    target.clPersonInfo = null;
    target.clSelectVerifyPerson = null;
    target.selectVerifyMethodLine = null;
    target.tvCardTypeContent = null;
    target.elPhoto = null;
    target.ivFrontPhoto = null;
    target.tvUpload = null;

    // Each listener is detached through its kept view reference before that reference is dropped;
    // for the text fields the exact watcher instance built in the constructor is the one removed.
    view2131427948.setOnClickListener(null);
    view2131427948 = null;
    view2131427951.setOnClickListener(null);
    view2131427951 = null;
    ((TextView) view2131428532).removeTextChangedListener(view2131428532TextWatcher);
    view2131428532TextWatcher = null;
    view2131428532 = null;
    view2131428568.setOnClickListener(null);
    view2131428568 = null;
    ((TextView) view2131428692).removeTextChangedListener(view2131428692TextWatcher);
    view2131428692TextWatcher = null;
    view2131428692 = null;
    ((TextView) view2131428614).removeTextChangedListener(view2131428614TextWatcher);
    view2131428614TextWatcher = null;
    view2131428614 = null;
    ((TextView) view2131428667).removeTextChangedListener(view2131428667TextWatcher);
    view2131428667TextWatcher = null;
    view2131428667 = null;
    view2131428585.setOnClickListener(null);
    view2131428585 = null;
    view2131427963.setOnClickListener(null);
    view2131427963 = null;
  }
}
