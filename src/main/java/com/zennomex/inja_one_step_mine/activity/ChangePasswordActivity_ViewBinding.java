/*
 * Connects ChangePasswordActivity's view fields and annotated handlers to the views of its layout.
 * The constructor looks up each required view by id, assigns it to the activity's field, and
 * attaches listeners that forward text, click and checked-change events to the matching activity
 * methods. Views that carry listeners are kept in fields so that unbind can detach exactly those
 * listeners. unbind clears the activity's view fields and every listener, and may run only once
 * per binding.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
     */
    private ChangePasswordActivity target;

    /**
     * Each watched view is paired with its watcher, because removeTextChangedListener needs the
     * same watcher instance that was added.
     */
    private View view2190;
    private TextWatcher view2190TextWatcher;
    private View view2183;
    private TextWatcher view2183TextWatcher;
    private View view2186;
    private TextWatcher view2186TextWatcher;
    /**
     * Views holding click or checked-change listeners; unbind resets their listeners to null.
     */
    private View view2123;
    private View view2122;
    private View view2120;
    private View view2118;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Binds against the window's decor view, so ids are searched across the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has a different type; the
        // description string names the field in that error.
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        // This view backs both a field and a handler, so it is looked up once, cast for the field,
        // and reused for the watcher.
        view = Utils.findRequiredView(source, R.id.edit_old_password, "field 'edit_old_password' and method 'onOldPwdChanged'");
        target.edit_old_password = Utils.castView(view, R.id.edit_old_password, "field 'edit_old_password'", EditText.class);
        view2190 = view;
        // Only afterTextChanged forwards the event; it passes the field's Editable, which the
        // activity turns into a String.
        view2190TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onOldPwdChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2190TextWatcher);
        // The activity gets this layout as a field, but no handler is attached to it.
        target.cl_password_setting = Utils.findRequiredViewAsType(source, R.id.cl_password_setting, "field 'cl_password_setting'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_new_password, "field 'editNewPassword' and method 'onNewPwdChanged'");
        target.editNewPassword = Utils.castView(view, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
        view2183 = view;
        view2183TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onNewPwdChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2183TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_password_make_sure, "field 'editPasswordMakeSure' and method 'onMakeSurePwdChanged'");
        target.editPasswordMakeSure = Utils.castView(view, R.id.edit_password_make_sure, "field 'editPasswordMakeSure'", EditText.class);
        view2186 = view;
        view2186TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onMakeSurePwdChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2186TextWatcher);
        target.tv_notice_t = Utils.findRequiredViewAsType(source, R.id.tv_notice_t, "field 'tv_notice_t'", TextView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'verifyOnClick'");
        target.btn_verify = Utils.castView(view, R.id.btn_verify, "field 'btn_verify'", Button.class);
        view2123 = view;
        // The debouncing listener suppresses a rapid repeat click, so a quick double tap calls
        // verifyOnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyOnClick();
            }
        });
        target.header_bar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'header_bar'", InjaHeaderBar.class);
        // The checkboxes have no field in the activity, only a handler, so the view is kept here
        // only so the listener can be removed later.
        view = Utils.findRequiredView(source, R.id.cb_pwd_hide_show, "method 'onPasswordHideShow'");
        view2122 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state; true makes the new-password field show its text.
                target.onPasswordHideShow(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pwd_check_hide_show, "method 'onPasswordMakeSureHideShow'");
        view2120 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordMakeSureHideShow(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_old_pwd_check_hide_show, "method 'onOldPasswordHideShow'");
        view2118 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onOldPasswordHideShow(p1);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released even if the activity
        // object outlives them.
        target.tv_prompt = null;
        target.edit_old_password = null;
        target.cl_password_setting = null;
        target.editNewPassword = null;
        target.editPasswordMakeSure = null;
        target.tv_notice_t = null;
        target.tv_notice = null;
        target.btn_verify = null;
        target.header_bar = null;

        ((TextView) view2190).removeTextChangedListener(view2190TextWatcher);
        // The watcher was removed with the same instance added in the constructor; a newly built
        // TextWatcher would not match.
        view2190TextWatcher = null;
        view2190 = null;
        ((TextView) view2183).removeTextChangedListener(view2183TextWatcher);
        view2183TextWatcher = null;
        view2183 = null;
        ((TextView) view2186).removeTextChangedListener(view2186TextWatcher);
        view2186TextWatcher = null;
        view2186 = null;
        // Setting null removes the debouncing listener, so later clicks no longer reach the
        // activity.
        view2123.setOnClickListener(null);
        view2123 = null;
        ((CompoundButton) view2122).setOnCheckedChangeListener(null);
        // Each checkbox listener is replaced with null before the reference is dropped.
        view2122 = null;
        ((CompoundButton) view2120).setOnCheckedChangeListener(null);
        view2120 = null;
        ((CompoundButton) view2118).setOnCheckedChangeListener(null);
        view2118 = null;
    }
}
