/*
 * Connects a RegisterA2Fragment to its inflated layout by looking up the email and code rows, the
 * two buttons and the two edit fields by id and storing them in the fragment. Clicks on next and
 * get-code are forwarded to the fragment, and finished edits in the email and code fields go to
 * onEmailChanged and onCodeChanged. Every view that gets a listener, and each watcher, is also
 * kept here so unbind can remove them, clear the fragment's fields and drop the target. unbind
 * works once; after that it throws.
 */
package com.zennomex.yndt.login.register;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.login.R;

public class RegisterA2Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind checks this to reject a second call.
     */
    private RegisterA2Fragment target;

    /**
     * These references exist only so unbind can reach the views whose listeners it must remove.
     */
    private View view2131493302;
    private View view2131493295;
    /**
     * Kept as the same instance that was added, because removeTextChangedListener needs it.
     */
    private TextWatcher view2131493013TextWatcher;
    private View view2131493013;
    private TextWatcher view2131493007TextWatcher;
    private View view2131493007;

    @UiThread
    public RegisterA2Fragment_ViewBinding(final RegisterA2Fragment target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id or a wrong view type makes it throw, with the quoted
        // field name in the message.
        target.rltEmail = Utils.findRequiredViewAsType(source, R.id.rlt_email, "field 'rltEmail'", RelativeLayout.class);
        target.rltCode = Utils.findRequiredViewAsType(source, R.id.rlt_code, "field 'rltCode'", RelativeLayout.class);
        // The view is fetched once as a View for the listener, then cast with a type check for the
        // field.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onNextStep'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        view2131493302 = view;
        // The debouncing listener lets a fast double tap on next call onNextStep once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextStep(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        view2131493295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCaptcha();
            }
        });
        // The email field feeds onEmailChanged, which decides whether get-code is enabled.
        view = Utils.findRequiredView(source, R.id.edt_email, "field 'edtEmail' and method 'onEmailChanged'");
        target.edtEmail = Utils.castView(view, R.id.edt_email, "field 'edtEmail'", EditText.class);
        view2131493013 = view;
        // Only the after-change callback forwards, passing the edited Editable; the before and
        // during callbacks are empty.
        view2131493013TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onEmailChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493013TextWatcher);
        // The code field shares its handler with no other view; onCodeChanged only re-checks
        // whether next can be enabled.
        view = Utils.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha' and method 'onCodeChanged'");
        target.edtCaptcha = Utils.castView(view, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
        view2131493007 = view;
        view2131493007TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onCodeChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493007TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterA2Fragment target = this.target;
        // Without this guard, a second call would fail on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown below, so any repeat call is rejected at the check.
        this.target = null;

        // Nulling the fragment's fields releases the old view tree even though the fragment stays
        // alive.
        target.rltEmail = null;
        target.rltCode = null;
        target.tvNextStep = null;
        target.tvGetCaptcha = null;
        target.edtEmail = null;
        target.edtCaptcha = null;

        // Each anonymous listener keeps the target, so the listeners are removed to stop the views
        // from keeping the fragment reachable.
        view2131493302.setOnClickListener(null);
        view2131493302 = null;
        view2131493295.setOnClickListener(null);
        view2131493295 = null;
        ((TextView) view2131493013).removeTextChangedListener(view2131493013TextWatcher);
        // After the watcher is removed, the watcher and its view reference are dropped here too.
        view2131493013TextWatcher = null;
        view2131493013 = null;
        ((TextView) view2131493007).removeTextChangedListener(view2131493007TextWatcher);
        view2131493007TextWatcher = null;
        view2131493007 = null;
    }
}
