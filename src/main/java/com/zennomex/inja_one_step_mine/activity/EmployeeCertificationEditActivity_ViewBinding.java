/*
 * Connects the employee certification edit screen's views to its activity. The constructor looks
 * up each view under a root, stores the typed references in the activity's fields, and attaches
 * listeners that forward text changes, checkbox toggles and clicks to the activity's handler
 * methods. Each view that gets a listener is also kept in a field here, along with its TextWatcher
 * where it has one, so that unbind can later detach those listeners. Run the constructor once
 * before the views are used; unbind then runs at most once, and a second call throws.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class EmployeeCertificationEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is null after unbind, and that null is what marks
     * the bindings as cleared.
     */
    private EmployeeCertificationEditActivity target;

    /**
     * Each edit field is kept together with its own watcher instance, because
     * removeTextChangedListener only detaches the exact object that was added.
     */
    private View view2131756329;
    private TextWatcher view2131756329TextWatcher;
    private View view2131756330;
    private TextWatcher view2131756330TextWatcher;
    private View view2131756332;
    private TextWatcher view2131756332TextWatcher;
    private View view2131756334;
    private TextWatcher view2131756334TextWatcher;
    private View view2131756335;
    private TextWatcher view2131756335TextWatcher;
    /**
     * These four hold the submit button, the two hide/show checkboxes and the cancel button. They
     * need no stored listener because unbind clears those listeners by setting null.
     */
    private View view2131756336;
    private View view2131756337;
    private View view2131756338;
    private View view2131756331;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
     * the activity's window hierarchy.
     */
    public EmployeeCertificationEditActivity_ViewBinding(EmployeeCertificationEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If an id is absent, findRequiredView throws IllegalStateException using the description
     * string, and castView throws if the view has the wrong class. A layout missing any of these
     * ids therefore fails here, during binding, rather than later in a handler.
     */
    public EmployeeCertificationEditActivity_ViewBinding(final EmployeeCertificationEditActivity target, View source) {
        this.target = target;

        View view;
        // One view object is used three ways: cast into the activity field, kept in view2131756329
        // for unbinding, and cast to TextView to attach the watcher.
        view = Utils.findRequiredView(source, R.id.edit_customer_name, "field 'editCustomerName' and method 'onCustomerNameChanged'");
        target.editCustomerName = Utils.castView(view, R.id.edit_customer_name, "field 'editCustomerName'", EditText.class);
        view2131756329 = view;
        // Only afterTextChanged forwards, so the handler always sees the finished text. For
        // example, typing one character into an empty field calls onCustomerNameChanged once with
        // an Editable of length 1.
        view2131756329TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onCustomerNameChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131756329TextWatcher);
        // The handler name in the description string must match the activity's method,
        // onUCustomerPhoneChanged, exactly as written.
        view = Utils.findRequiredView(source, R.id.edit_customer_phone, "field 'editCustomerPhone' and method 'onUCustomerPhoneChanged'");
        target.editCustomerPhone = Utils.castView(view, R.id.edit_customer_phone, "field 'editCustomerPhone'", EditText.class);
        view2131756330 = view;
        view2131756330TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onUCustomerPhoneChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131756330TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onPasswordChanged'");
        target.editPassword = Utils.castView(view, R.id.edit_password, "field 'editPassword'", EditText.class);
        view2131756332 = view;
        view2131756332TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPasswordChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131756332TextWatcher);
        // The confirmation field forwards to onHashPasswordChanged, which is a separate handler
        // from the one editPassword uses.
        view = Utils.findRequiredView(source, R.id.edit_password_make_sure, "field 'editPasswordMakeSure' and method 'onHashPasswordChanged'");
        target.editPasswordMakeSure = Utils.castView(view, R.id.edit_password_make_sure, "field 'editPasswordMakeSure'", EditText.class);
        view2131756334 = view;
        view2131756334TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onHashPasswordChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131756334TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_description, "field 'editDescription' and method 'onDescriptionChanged'");
        target.editDescription = Utils.castView(view, R.id.edit_description, "field 'editDescription'", EditText.class);
        view2131756335 = view;
        view2131756335TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onDescriptionChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131756335TextWatcher);
        // tvTextNum is only looked up and cast. It gets no listener, so unbind just nulls the
        // activity's reference to it.
        target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'doSubmit'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        view2131756336 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // pending re-enable, so a fast double tap produces a single doSubmit call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSubmit();
            }
        });
        // Both checkboxes are bound by method only, so the activity holds no field for them. The
        // cast to CompoundButton throws if the view is of another type, and the new checked state
        // is passed straight through.
        view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "method 'onPasswordHideShow'");
        view2131756337 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPasswordHideShow(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pwd_check_hide_show, "method 'onPasswordMakeSureHideShow'");
        view2131756338 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onPasswordMakeSureHideShow(isChecked);
            }
        });
        // Cancel is bound by method only, like the checkboxes, and uses the same click debouncing
        // as submit.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'doCancel'");
        view2131756331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCancel();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before anything is cleared. The
        // null check therefore also guards against a second unbind.
        EmployeeCertificationEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view references are dropped first, so the activity keeps no views after
        // unbinding. The listeners are detached from the views kept here after that.
        target.editCustomerName = null;
        target.editCustomerPhone = null;
        target.editPassword = null;
        target.editPasswordMakeSure = null;
        target.editDescription = null;
        target.tvTextNum = null;
        target.btnOk = null;

        ((TextView) view2131756329).removeTextChangedListener(view2131756329TextWatcher);
        // The watcher must be removed before this field is nulled. Nulling it first would pass
        // null to removeTextChangedListener and leave the original watcher attached.
        view2131756329TextWatcher = null;
        view2131756329 = null;
        ((TextView) view2131756330).removeTextChangedListener(view2131756330TextWatcher);
        view2131756330TextWatcher = null;
        view2131756330 = null;
        ((TextView) view2131756332).removeTextChangedListener(view2131756332TextWatcher);
        view2131756332TextWatcher = null;
        view2131756332 = null;
        ((TextView) view2131756334).removeTextChangedListener(view2131756334TextWatcher);
        view2131756334TextWatcher = null;
        view2131756334 = null;
        ((TextView) view2131756335).removeTextChangedListener(view2131756335TextWatcher);
        view2131756335TextWatcher = null;
        view2131756335 = null;

        // Click and checked-change listeners are cleared by setting null, which is why no listener
        // instances were stored for them.
        view2131756336.setOnClickListener(null);
        view2131756336 = null;
        ((CompoundButton) view2131756337).setOnCheckedChangeListener(null);
        view2131756337 = null;
        ((CompoundButton) view2131756338).setOnCheckedChangeListener(null);
        view2131756338 = null;
        view2131756331.setOnClickListener(null);
        view2131756331 = null;
    }
}
