/*
 * Connects CompanyInviteCodeActivity's join button and invite-code field to its fields and
 * handlers. Clicks pass through a debouncing listener to joinCompany, and each finished text
 * change goes to onInviteCodeChange. Views that carry listeners are kept so that unbind can detach
 * them, and unbind may run only once per binding.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class CompanyInviteCodeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds it null and throws.
     */
    private CompanyInviteCodeActivity target;

    private View view2116;
    private View view2195;
    /**
     * Kept with its view, because removing the watcher needs the same instance that was added.
     */
    private TextWatcher view2195TextWatcher;

    public CompanyInviteCodeActivity_ViewBinding(CompanyInviteCodeActivity target) {
        // The decor view is the search root, so ids are looked up across the whole activity view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInviteCodeActivity_ViewBinding(final CompanyInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_join_company, "field 'btnJoinCompany' and method 'joinCompany'");
        target.btnJoinCompany = Utils.castView(view, R.id.btn_join_company, "field 'btnJoinCompany'", Button.class);
        view2116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.joinCompany();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_invite_code, "field 'editInviteCode' and method 'onInviteCodeChange'");
        target.editInviteCode = Utils.castView(view, R.id.edit_invite_code, "field 'editInviteCode'", EditText.class);
        view2195 = view;
        view2195TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Forwards the field's Editable once each edit is complete; the before and during
                // callbacks do nothing.
                target.onInviteCodeChange(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2195TextWatcher);
    }

    @Override
    public void unbind() {
        CompanyInviteCodeActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnJoinCompany = null;
        target.editInviteCode = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity.
        view2116.setOnClickListener(null);
        view2116 = null;
        ((TextView) view2195).removeTextChangedListener(view2195TextWatcher);
        view2195TextWatcher = null;
        view2195 = null;
    }
}
