/*
 * Connects ThirdBindA0Fragment's views and handlers to a given root view, and unbind undoes it.
 * The constructor looks up each required view by id, casts it into the fragment's field and
 * attaches the listener for its annotated method. The country label, login button and two clear
 * icons get debounced clicks, the phone and password fields get after-text watchers, and the
 * visibility box gets a checked-change listener. Each view and watcher is also kept in a field
 * here, so unbind can detach exactly the listeners it added.
 */
package com.zennomex.yndt.login.bind;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class ThirdBindA0Fragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private ThirdBindA0Fragment target;

    private View view2131493285;
    /**
     * Watchers are kept alongside the views because removeTextChangedListener needs the same
     * instance that was added.
     */
    private TextWatcher view2131493015TextWatcher;
    private View view2131493015;
    private TextWatcher view2131493014TextWatcher;
    private View view2131493014;
    private View view2131492920;
    private View view2131493088;
    private View view2131493106;
    private View view2131492937;

    @UiThread
    public ThirdBindA0Fragment_ViewBinding(final ThirdBindA0Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView fail with the quoted field and method names if the id is
        // missing from the layout or the view has another type.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCode'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        view2131493285 = view;
        // DebouncingOnClickListener ignores further taps until the current click has been handled,
        // so a quick double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtAccount' and method 'onAccountChanged'");
        target.edtAccount = Utils.castView(view, R.id.edt_phone, "field 'edtAccount'", EditText.class);
        view2131493015 = view;
        // Only afterTextChanged forwards to the fragment, matching the AFTER_TEXT_CHANGED callback
        // it asked for; the other two callbacks stay empty.
        view2131493015TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAccountChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493015TextWatcher);
        view = Utils.findRequiredView(source, R.id.edt_password, "field 'edtPassword' and method 'onPasswordChanged'");
        target.edtPassword = Utils.castView(view, R.id.edt_password, "field 'edtPassword'", EditText.class);
        view2131493014 = view;
        // The same pattern drives onPasswordChanged, which toggles the password clear icon and
        // visibility box.
        view2131493014TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPasswordChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493014TextWatcher);
        // The login button is bound to onBindClick, so each debounced click goes through the phone
        // check before startLogin.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBindClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        view2131492920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_account_cancel, "field 'ivAccountCancel' and method 'onEditAccountCancel'");
        target.ivAccountCancel = Utils.castView(view, R.id.iv_account_cancel, "field 'ivAccountCancel'", ImageView.class);
        view2131493088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditAccountCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_cancel, "field 'ivPasswordCancel' and method 'onPasswordCancel'");
        target.ivPasswordCancel = Utils.castView(view, R.id.iv_password_cancel, "field 'ivPasswordCancel'", ImageView.class);
        view2131493106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPasswordCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow' and method 'onPasswordHideShow'");
        target.checkBoxHideShow = Utils.castView(view, R.id.cb_pwd_hide_show, "field 'checkBoxHideShow'", CheckBox.class);
        view2131492937 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordHideShow(p1);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second call finds
        // null and throws instead of clearing twice.
        ThirdBindA0Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment fields are nulled, so after unbinding the fragment no longer holds these
        // views.
        target.tvCountryCode = null;
        target.edtAccount = null;
        target.edtPassword = null;
        target.btnLogin = null;
        target.ivAccountCancel = null;
        target.ivPasswordCancel = null;
        target.checkBoxHideShow = null;

        // Each listener is removed from the view it was set on before that reference is dropped,
        // so the views stop calling back into the fragment.
        view2131493285.setOnClickListener(null);
        view2131493285 = null;
        ((TextView) view2131493015).removeTextChangedListener(view2131493015TextWatcher);
        view2131493015TextWatcher = null;
        view2131493015 = null;
        ((TextView) view2131493014).removeTextChangedListener(view2131493014TextWatcher);
        view2131493014TextWatcher = null;
        view2131493014 = null;
        view2131492920.setOnClickListener(null);
        view2131492920 = null;
        view2131493088.setOnClickListener(null);
        view2131493088 = null;
        view2131493106.setOnClickListener(null);
        view2131493106 = null;

        ((CompoundButton) view2131492937).setOnCheckedChangeListener(null);
        view2131492937 = null;
    }
}
