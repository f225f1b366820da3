/*
 * Wires the account-security screen's views to AccountSecurityActivity: the constructor looks up
 * five views into the activity's fields and attaches click listeners to twelve views, and unbind
 * reverses all of it. Several actions can be reached from two views each, such as modifyPhone from
 * tv_phone and tv_1 or changePwd from tv_3 and tv_change_password, while fingerLogin and logout
 * have one view each. Each clickable view is kept in a private field so that unbind can detach its
 * listener later. Unbind may be called at most once, after the constructor has run.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind call is
   * detected.
   */
  private AccountSecurityActivity target;

  private View tvPhoneView;

  private View tvEmailView;

  private View clFingerLoginView;

  private View tvGestureLoginView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tvChangePasswordView;

  private View tv4View;

  private View tvAccountCancellationView;

  private View btnLogoutView;

  private View tv6View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole layout
   * can be found; the window must already have its content set.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message: findRequiredView throws if the id
    // is absent, and castView throws if the view is not a TextView, so a layout change fails at
    // bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'modifyPhone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released on the main thread, so a fast double tap calls modifyPhone once. The anonymous
    // class captures target, which is why unbind clears every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email' and method 'modifyEmail'");
    target.tv_email = Utils.castView(view, R.id.tv_email, "field 'tv_email'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_finger_login, "field 'clFingerLogin' and method 'fingerLogin'");
    target.clFingerLogin = Utils.castView(view, R.id.cl_finger_login, "field 'clFingerLogin'", ConstraintLayout.class);
    clFingerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fingerLogin();
      }
    });
    // Bound as a plain field with no listener; finger-login clicks are handled on clFingerLogin
    // instead.
    target.tvFingerLogin = Utils.findRequiredViewAsType(source, R.id.tv_finger_login, "field 'tvFingerLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gesture_login, "field 'tvGestureLogin' and method 'gestureLogin'");
    target.tvGestureLogin = Utils.castView(view, R.id.tv_gesture_login, "field 'tvGestureLogin'", TextView.class);
    tvGestureLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureLogin();
      }
    });
    // From here on, views are looked up only for their listeners and are not assigned to activity
    // fields; tv_1 repeats the modifyPhone action already bound to tv_phone.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'modifyPhone'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'modifyEmail'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'changePwd'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'changePwd'");
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'accountCancellation'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountCancellation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_cancellation, "method 'accountCancellation'");
    tvAccountCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountCancellation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // tv_6 is a second trigger for gestureLogin, alongside tv_gesture_login.
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'gestureLogin'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureLogin();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of reaching the view fields below,
    // which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any later access from the activity sees null rather
    // than a detached view.
    target.tv_phone = null;
    target.tv_email = null;
    target.clFingerLogin = null;
    target.tvFingerLogin = null;
    target.tvGestureLogin = null;

    // Removing each listener drops the view's reference to the captured activity, so retained
    // views cannot keep the destroyed activity alive; each field is then nulled so this binding
    // stops holding the views.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    clFingerLoginView.setOnClickListener(null);
    clFingerLoginView = null;
    tvGestureLoginView.setOnClickListener(null);
    tvGestureLoginView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tvAccountCancellationView.setOnClickListener(null);
    tvAccountCancellationView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
  }
}
