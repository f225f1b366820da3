/*
 * Connects a RegisterA0Fragment to its inflated layout by looking up each required view by id,
 * assigning it to the fragment's fields, and attaching listeners that call the fragment's handlers
 * on clicks and on finished text edits. The object keeps its own references to every view it put a
 * listener on, and to each text watcher, so that unbind can remove exactly what the constructor
 * added. Call unbind once after construction; a second call throws.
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

public class RegisterA0Fragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value is how unbind tells that the bindings were already cleared.
     */
    private RegisterA0Fragment target;

    /**
     * Views kept here only so unbind can detach their listeners; the fragment's own view fields
     * are cleared separately.
     */
    private View view2131493302;
    private View view2131493295;
    /**
     * The watcher object is stored because removeTextChangedListener needs the same instance that
     * was added.
     */
    private TextWatcher view2131493015TextWatcher;
    private View view2131493015;
    private TextWatcher view2131493007TextWatcher;
    private View view2131493007;
    private View view2131493285;

    @UiThread
    public RegisterA0Fragment_ViewBinding(final RegisterA0Fragment target, View source) {
        this.target = target;

        View view;
        // If the id is not found or the view has the wrong type, the lookup throws, and the
        // description string names the field in the error message.
        target.rltPhone = Utils.findRequiredViewAsType(source, R.id.rlt_phone, "field 'rltPhone'", RelativeLayout.class);
        target.rltCode = Utils.findRequiredViewAsType(source, R.id.rlt_code, "field 'rltCode'", RelativeLayout.class);
        // One lookup serves both the field and the click handler, so the view is fetched as a
        // plain View first and then cast with a type check.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onNextStep'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        view2131493302 = view;
        // ButterKnife's debouncing listener ignores a click that comes too soon after a previous
        // debounced click, so a fast double tap reaches the handler once.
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
                // The handler takes no argument, so the clicked view is dropped.
                target.onGetCaptcha();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_phone, "field 'edtPhone' and method 'onPhoneChanged'");
        target.edtPhone = Utils.castView(view, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        view2131493015 = view;
        // Only afterTextChanged forwards, so the fragment sees the whole Editable after each edit;
        // the other two callbacks do nothing.
        view2131493015TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPhoneChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131493015TextWatcher);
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
        // The country-code view is bound for clicks only; it gets no text watcher.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'selectCode'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        view2131493285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterA0Fragment target = this.target;
        // Blocks a second unbind, which would otherwise call setOnClickListener on view fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the guard above.
        this.target = null;

        // Clearing the fragment's fields lets the destroyed views be collected while the fragment
        // instance lives on.
        target.rltPhone = null;
        target.rltCode = null;
        target.tvNextStep = null;
        target.tvGetCaptcha = null;
        target.edtPhone = null;
        target.edtCaptcha = null;
        target.tvCountryCode = null;

        // Removing the listeners matters because each anonymous listener holds the final target,
        // so a view that is still attached would keep the fragment reachable.
        view2131493302.setOnClickListener(null);
        view2131493302 = null;
        view2131493295.setOnClickListener(null);
        view2131493295 = null;
        ((TextView) view2131493015).removeTextChangedListener(view2131493015TextWatcher);
        view2131493015TextWatcher = null;
        view2131493015 = null;
        ((TextView) view2131493007).removeTextChangedListener(view2131493007TextWatcher);
        view2131493007TextWatcher = null;
        view2131493007 = null;
        view2131493285.setOnClickListener(null);
        view2131493285 = null;
    }
}
