/*
 * Connects ModifyAccountActivity to its layout. The constructor looks up the activity's views
 * under a root view, assigns them to its fields and attaches listeners. Clicks go to
 * onSelectPhoneCode, clearPhoneNum, verifyClick and clearEmail. Text changes in the phone and
 * email fields go to onPhoneNumChanged and onEmailChanged. unbind sets those fields to null and
 * removes every listener it added. It must run after construction, and only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;

/**
 * 修改账户信息（手机号，邮箱）
 */
public class ModifyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A second unbind call detects this and throws.
     */
    private ModifyAccountActivity target;

    /**
     * These references are kept so unbind can detach the exact click listeners and text watchers
     * that were attached. Each watcher is stored next to its field, because removing a watcher
     * needs the same instance.
     */
    private View view672;
    private View view3696282;
    private TextWatcher view3696282Tw;
    private View view5;
    private View view6;
    private View view2;
    private View view3696153;
    private TextWatcher view3696153Tw;

    public ModifyAccountActivity_ViewBinding(ModifyAccountActivity target) {
        // When no root view is passed in, views are looked up across the whole window through its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyAccountActivity_ViewBinding(final ModifyAccountActivity target, View source) {
        this.target = target;

        View view;
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
        // This single lookup serves both the tvPhoneCode field and its click handler. A missing id
        // makes the lookup fail with a message naming the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onSelectPhoneCode'");
        target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        view672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoneCode();
            }
        });
        target.ivSelectDown = Utils.findRequiredViewAsType(source, R.id.iv_select_down, "field 'ivSelectDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onPhoneNumChanged'");
        target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        view3696282 = view;
        // Only afterTextChanged is forwarded. The activity reads the final text there, so the
        // other two callbacks do nothing.
        view3696282Tw = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view3696282Tw);
        view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClear' and method 'clearPhoneNum'");
        target.ivClear = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClear'", ImageView.class);
        view5 = view;
        // Debounced click on the phone clear icon. It empties the phone field, which in turn fires
        // the phone text watcher.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPhoneNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'verifyClick'");
        target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
        view6 = view;
        // Debounced click on the verify button, forwarded to verifyClick, which picks the captcha
        // request for the current round.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyClick();
            }
        });
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_edit2, "field 'ivClear2' and method 'clearEmail'");
        target.ivClear2 = Utils.castView(view, R.id.iv_clear_edit2, "field 'ivClear2'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEmail();
            }
        });
        target.cl_email = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'cl_email'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_email, "field 'edit_email' and method 'onEmailChanged'");
        target.edit_email = Utils.castView(view, R.id.edit_email, "field 'edit_email'", EditText.class);
        view3696153 = view;
        // Same pattern as the phone field: edits to the email field reach onEmailChanged after
        // each change.
        view3696153Tw = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onEmailChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view3696153Tw);
        target.cl_phone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'cl_phone'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ModifyAccountActivity target = this.target;
        // A null target means the bindings were already cleared. A second call is treated as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's view fields to null releases the activity's references to the
        // layout. After this, calling the activity's handlers would hit null fields.
        target.headerBar = null;
        target.tvPhoneCode = null;
        target.ivSelectDown = null;
        target.editPhone = null;
        target.ivClear = null;
        target.btnVerify = null;
        target.tv_prompt = null;
        target.ivClear2 = null;
        target.cl_email = null;
        target.edit_email = null;
        target.cl_phone = null;

        view672.setOnClickListener(null);
        view672 = null;
        ((TextView) view3696282).removeTextChangedListener(view3696282Tw);
        // The watcher is removed before the references are dropped. Otherwise later edits to the
        // field would still call onPhoneNumChanged.
        view3696282Tw = null;
        view3696282 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view2.setOnClickListener(null);
        view2 = null;
        ((TextView) view3696153).removeTextChangedListener(view3696153Tw);
        view3696153Tw = null;
        view3696153 = null;
    }
}
