/*
 * Connects the views of the email recovery layout to FindPasswordA2Fragment and routes their
 * events to it. The constructor looks up each required view, casts it into the fragment's field,
 * and attaches debounced click listeners to the next-step and request buttons and
 * after-text-changed watchers to the two text fields. The same view and watcher objects are kept
 * in fields so unbind can detach exactly what was attached and then clear the fragment's fields.
 * unbind is allowed once.
 */
package com.zennomex.yndt.login.password;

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

public class FindPasswordA2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null here to reject a second call.
     */
    private FindPasswordA2Fragment target;

    private View view2131493302;
    private View view2131493295;
    /**
     * The watcher instances are kept because removing a watcher requires the same object that was
     * added.
     */
    private TextWatcher view2131493013TextWatcher;
    private View view2131493013;
    private TextWatcher view2131493007TextWatcher;
    private View view2131493007;

    @UiThread
    public FindPasswordA2Fragment_ViewBinding(final FindPasswordA2Fragment target,
            View source) {
        this.target = target;

        View view;
        // These layouts are only animated, so they are looked up and cast without any listener.
        target.rltEmail = Utils.findRequiredViewAsType(source, R.id.rlt_email, "field 'rltEmail'", RelativeLayout.class);
        target.rltCode = Utils.findRequiredViewAsType(source, R.id.rlt_code, "field 'rltCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onNextStep'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        view2131493302 = view;
        // Debounced, so a quick double tap calls onNextStep only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextStep(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onGetCaptcha'");
        target.tvGetCaptcha = Utils.castView(view, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
        view2131493295 = view;
        // The request button's clicks go to onGetCaptcha, which starts the email request and the
        // countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGetCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_email, "field 'edtEmail' and method 'onEmailChanged'");
        target.edtEmail = Utils.castView(view, R.id.edt_email, "field 'edtEmail'", EditText.class);
        view2131493013 = view;
        // Only afterTextChanged forwards, matching onEmailChanged's AFTER_TEXT_CHANGED callback;
        // the other two methods do nothing.
        view2131493013TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onEmailChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493013TextWatcher);
        view = Utils.findRequiredView(source, R.id.edt_captcha, "field 'edtCaptcha' and method 'onCodeChanged'");
        target.edtCaptcha = Utils.castView(view, R.id.edt_captcha, "field 'edtCaptcha'", EditText.class);
        view2131493007 = view;
        view2131493007TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onCodeChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493007TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordA2Fragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rltEmail = null;
        target.rltCode = null;
        target.tvNextStep = null;
        target.tvGetCaptcha = null;
        target.edtEmail = null;
        target.edtCaptcha = null;

        // Detaching the listeners removes the only references the views hold to the fragment
        // through their captured target.
        view2131493302.setOnClickListener(null);
        view2131493302 = null;
        view2131493295.setOnClickListener(null);
        view2131493295 = null;
        ((TextView) view2131493013).removeTextChangedListener(view2131493013TextWatcher);
        view2131493013TextWatcher = null;
        view2131493013 = null;
        ((TextView) view2131493007).removeTextChangedListener(view2131493007TextWatcher);
        view2131493007TextWatcher = null;
        view2131493007 = null;
    }
}
