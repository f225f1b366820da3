/*
 * Binds the UserInfoActivity fields to views under a source view and wires clicks and text changes
 * to the activity's handlers. Several actions can be reached from more than one view:
 * selectBirthday from two, verifyByName from three, and modifyEmail, modifyPhone, selectCountry
 * and selectProvinces from two each. The views that serve only as click targets get no activity
 * field but are kept here so their listeners can be removed. unbind nulls the activity fields,
 * removes every listener and text watcher, and may be called only once.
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

import com.zennomex.baselibrary.widget.RoundAngleImageView;
import com.zennomex.inja_one_step_mine.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Every View field below holds a view that got a listener, so unbind can detach it;
   * tv_login_account has none because it is bound as a field only.
   */
  private View ivHeadImageView;

  private View editNameView;

  /**
   * Stored so unbind can remove exactly this watcher; removing a different instance would leave
   * the activity still attached to the EditText.
   */
  private TextWatcher editNameTextWatcher;

  private View tvGenderView;

  private View editAddressView;

  private TextWatcher editAddressTextWatcher;

  private View tvEmailView;

  private View tvPhoneView;

  private View tvVerifyByNameView;

  private View tvBirthdayContentView;

  private View btnSaveView;

  private View tvCountrySignInContentView;

  private View tvProvincesContentView;

  private View tvBirthdayView;

  private View tv9View;

  private View clPersonVerifyView;

  private View tv6View;

  private View tv5View;

  private View tvCountrySignInView;

  private View tvProvincesView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Resolves all ids from the window's decor view, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws at bind time if the id is missing, naming in the message the
    // field and method quoted here.
    view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'iv_head_image' and method 'headImageClick'");
    target.iv_head_image = Utils.castView(view, R.id.iv_head_image, "field 'iv_head_image'", RoundAngleImageView.class);
    ivHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'edit_name' and method 'onNameChanged'");
    target.edit_name = Utils.castView(view, R.id.edit_name, "field 'edit_name'", EditText.class);
    editNameView = view;
    // Only afterTextChanged forwards to the activity, which gets the final Editable after each
    // edit; the other two callbacks do nothing. The cast to TextView below works because EditText
    // is a TextView, which owns addTextChangedListener.
    editNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'genderClick'");
    target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderClick();
      }
    });
    // Bound the same way as edit_name, with its own watcher instance that forwards to
    // onAddressChanged.
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'edit_address' and method 'onAddressChanged'");
    target.edit_address = Utils.castView(view, R.id.edit_address, "field 'edit_address'", EditText.class);
    editAddressView = view;
    editAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAddressChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email' and method 'modifyEmail'");
    target.tv_email = Utils.castView(view, R.id.tv_email, "field 'tv_email'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'modifyPhone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    // Bound as a field only, with no listener, so unbind clears the field but has no listener to
    // detach.
    target.tv_login_account = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_by_name, "field 'tv_verify_by_name' and method 'verifyByName'");
    target.tv_verify_by_name = Utils.castView(view, R.id.tv_verify_by_name, "field 'tv_verify_by_name'", TextView.class);
    tvVerifyByNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyByName();
      }
    });
    // The birthday value view and the tv_birthday view bound further down both call
    // selectBirthday.
    view = Utils.findRequiredView(source, R.id.tv_birthday_content, "field 'tv_birthday_content' and method 'selectBirthday'");
    target.tv_birthday_content = Utils.castView(view, R.id.tv_birthday_content, "field 'tv_birthday_content'", TextView.class);
    tvBirthdayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    // The activity field tvCountrySignIn is the content view tv_country_sign_in_content; the
    // tv_country_sign_in view bound later has no field and also calls selectCountry.
    view = Utils.findRequiredView(source, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn' and method 'selectCountry'");
    target.tvCountrySignIn = Utils.castView(view, R.id.tv_country_sign_in_content, "field 'tvCountrySignIn'", TextView.class);
    tvCountrySignInContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // As with the country field, tvProvinces is the content view, and the plain tv_provinces view
    // also calls selectProvinces.
    view = Utils.findRequiredView(source, R.id.tv_provinces_content, "field 'tvProvinces' and method 'selectProvinces'");
    target.tvProvinces = Utils.castView(view, R.id.tv_provinces_content, "field 'tvProvinces'", TextView.class);
    tvProvincesContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvinces();
      }
    });
    // This view and those after it are bound only for clicks: the quoted text names just a method,
    // and no activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "method 'selectBirthday'");
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
    // verifyByName is reached from tv_verify_by_name, this view and cl_person_verify, so a change
    // to that action affects all three taps.
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'verifyByName'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyByName();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_person_verify, "method 'verifyByName'");
    clPersonVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyByName();
      }
    });
    // modifyPhone is also reached from tv_phone, and the tv_5 view below calls modifyEmail like
    // tv_email.
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'modifyPhone'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'modifyEmail'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_sign_in, "method 'selectCountry'");
    tvCountrySignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provinces, "method 'selectProvinces'");
    tvProvincesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvinces();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields first leaves it holding no views after unbind.
    target.iv_head_image = null;
    target.edit_name = null;
    target.tv_gender = null;
    target.edit_address = null;
    target.tv_email = null;
    target.tv_phone = null;
    target.tv_login_account = null;
    target.tv_verify_by_name = null;
    target.tv_birthday_content = null;
    target.btn_save = null;
    target.tvCountrySignIn = null;
    target.tvProvinces = null;

    // Each listener and watcher is detached before its view reference is dropped, because the
    // anonymous classes hold the activity and would keep it reachable from the views.
    ivHeadImageView.setOnClickListener(null);
    ivHeadImageView = null;
    ((TextView) editNameView).removeTextChangedListener(editNameTextWatcher);
    // The watcher is removed using the stored instance and only then nulled, since
    // removeTextChangedListener must be given the same object that was added.
    editNameTextWatcher = null;
    editNameView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    ((TextView) editAddressView).removeTextChangedListener(editAddressTextWatcher);
    editAddressTextWatcher = null;
    editAddressView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvVerifyByNameView.setOnClickListener(null);
    tvVerifyByNameView = null;
    tvBirthdayContentView.setOnClickListener(null);
    tvBirthdayContentView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvCountrySignInContentView.setOnClickListener(null);
    tvCountrySignInContentView = null;
    tvProvincesContentView.setOnClickListener(null);
    tvProvincesContentView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    clPersonVerifyView.setOnClickListener(null);
    clPersonVerifyView = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tvCountrySignInView.setOnClickListener(null);
    tvCountrySignInView = null;
    tvProvincesView.setOnClickListener(null);
    tvProvincesView = null;
  }
}
