/*
 * Wires CheckCodeFragment's annotated fields and handlers to the views of a given root view, and
 * undoes that wiring in unbind. The constructor looks up each required view by id, casts it into
 * the matching fragment field, and attaches listeners. Two text watchers forward
 * after-text-changed events, and three debounced click listeners call the fragment's click
 * methods. The views and listeners are kept in fields so unbind can detach exactly what was
 * attached. unbind may run only once per instance.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class CheckCodeFragment_ViewBinding
    implements Unbinder
{

    /**
     * Fragment being bound; it is set to null in unbind, which marks the binding as cleared.
     */
    private CheckCodeFragment target;
    private View countryCodeView;
    private View bindView;
    private View codeView;
    private TextWatcher codeTextWatcher;
    private View getCodeView;
    private View newPhoneView;
    private TextWatcher newPhoneTextWatcher;

    /**
     * Each lookup fails with the quoted field and method names if the id is missing from the
     * layout; the constructor runs on the UI thread.
     */
    @UiThread
    public CheckCodeFragment_ViewBinding(final CheckCodeFragment target, View source)
    {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.yndt_edt_new_phone, "field 'edtNewPhone' and method 'onTextChanged'");
        target.edtNewPhone = Utils.castView(view, R.id.yndt_edt_new_phone, "field 'edtNewPhone'", EditText.class);
        newPhoneView = view;
        // Only afterTextChanged is forwarded, which matches the AFTER_TEXT_CHANGED callbacks
        // declared on the fragment; the other two methods do nothing.
        newPhoneTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
                target.onTextChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
            }
        };
        ((TextView)view).addTextChangedListener(newPhoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.yndt_edt_code, "field 'edtCode' and method 'onCodeChanged'");
        target.edtCode = Utils.castView(view, R.id.yndt_edt_code, "field 'edtCode'", EditText.class);
        codeView = view;
        codeTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable)
            {
                target.onCodeChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count)
            {
            }
        };
        ((TextView)view).addTextChangedListener(codeTextWatcher);
        view = Utils.findRequiredView(source, R.id.yndt_tv_get_code, "field 'tvGetCode' and method 'onGetCode'");
        target.tvGetCode = Utils.castView(view, R.id.yndt_tv_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener ignores repeated taps in quick succession, so one tap on
        // get-code starts one request and one countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onGetCode();
            }
        });
        // The timer label is only looked up and assigned, with no listener, so unbind has nothing
        // to detach for it.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.yndt_tv_timer, "field 'tvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.yndt_tv_bind_now, "field 'tvBind' and method 'onBindPhone'");
        target.tvBind = Utils.castView(view, R.id.yndt_tv_bind_now, "field 'tvBind'", TextView.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onBindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.yndt_tv_country_code, "field 'tvCountryCode' and method 'selectCode'");
        target.tvCountryCode = Utils.castView(view, R.id.yndt_tv_country_code, "field 'tvCountryCode'", TextView.class);
        countryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.selectCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is read and cleared first, so a second unbind call hits the null check and
        // throws instead of clearing twice.
        CheckCodeFragment checkcodefragment = target;
        if(checkcodefragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        checkcodefragment.edtNewPhone = null;
        checkcodefragment.edtCode = null;
        checkcodefragment.tvGetCode = null;
        checkcodefragment.tvTimer = null;
        checkcodefragment.tvBind = null;
        checkcodefragment.tvCountryCode = null;
        ((TextView)newPhoneView).removeTextChangedListener(newPhoneTextWatcher);
        newPhoneTextWatcher = null;
        newPhoneView = null;
        ((TextView)codeView).removeTextChangedListener(codeTextWatcher);
        codeTextWatcher = null;
        codeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        bindView.setOnClickListener(null);
        bindView = null;
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
    }
}
