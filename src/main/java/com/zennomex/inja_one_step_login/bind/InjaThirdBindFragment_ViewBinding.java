/*
 * Connects InjaThirdBindFragment to its layout. The constructor looks up each view in the source
 * root, stores it into the fragment's fields, and routes clicks and text changes to the fragment's
 * methods. Every view that received a listener is also kept here so unbind can detach it. The
 * constructor runs once per view hierarchy and unbind at most once afterwards; a second unbind
 * throws.
 */
package com.zennomex.inja_one_step_login.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_login.R;

public class InjaThirdBindFragment_ViewBinding implements Unbinder {
    private InjaThirdBindFragment target;

    private View view7f0b0384;
    private View view7f0b012d;
    private TextWatcher view7f0b012dTextWatcher;
    private View view7f0b019c;
    private View view7f0b0076;
    private View view7f0b01c4;

    public InjaThirdBindFragment_ViewBinding(final InjaThirdBindFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method in this description if
        // the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode' and method 'onSelectPhoneCode'");
        target.tvPhoneCode = Utils.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        view7f0b0384 = view;
        // DebouncingOnClickListener ignores repeat clicks delivered in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoneCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onPhoneNumChanged'");
        target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        view7f0b012d = view;
        // Only afterTextChanged is forwarded, matching the AFTER_TEXT_CHANGED callback the
        // fragment asks for. The watcher is kept so unbind can remove this exact instance.
        view7f0b012dTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPhoneNumChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view7f0b012dTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_clear_edit, "field 'ivClear' and method 'clearPhoneNum'");
        target.ivClear = Utils.castView(view, R.id.iv_clear_edit, "field 'ivClear'", ImageView.class);
        view7f0b019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPhoneNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'doBind'");
        target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
        view7f0b0076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doBind();
            }
        });
        // iv_select_down has no field; it only shares the code-picker click handler with
        // tv_phone_code.
        view = Utils.findRequiredView(source, R.id.iv_select_down, "method 'onSelectPhoneCode'");
        view7f0b01c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPhoneCode();
            }
        });
    }

    @Override
    public void unbind() {
        InjaThirdBindFragment target = this.target;
        // Clearing target first turns any second unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneCode = null;
        target.editPhone = null;
        target.ivClear = null;
        target.btnBind = null;

        // Detaching listeners stops clicks and edits from reaching the fragment after its fields
        // have been nulled.
        view7f0b0384.setOnClickListener(null);
        view7f0b0384 = null;
        ((TextView) view7f0b012d).removeTextChangedListener(view7f0b012dTextWatcher);
        view7f0b012dTextWatcher = null;
        view7f0b012d = null;
        view7f0b019c.setOnClickListener(null);
        view7f0b019c = null;
        view7f0b0076.setOnClickListener(null);
        view7f0b0076 = null;
        view7f0b01c4.setOnClickListener(null);
        view7f0b01c4 = null;
    }
}
