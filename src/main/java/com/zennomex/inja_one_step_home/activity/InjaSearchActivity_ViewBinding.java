/*
 * Binds an InjaSearchActivity's view fields to its layout and sends edits and taps to the
 * activity's handlers, then undoes all of it in unbind. The constructor finds each view by id
 * under a source view and casts it to the field's type. It adds a text watcher to the search box
 * and debounced click listeners to the cancel and clear views. The binding keeps those views and
 * the watcher so unbind can detach exactly what was attached. unbind works once: after it, target
 * is null and a second call throws.
 */
package com.zennomex.inja_one_step_home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennomex.inja_one_step_home.R;

public class InjaSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private InjaSearchActivity target;

    private View editSearchView;
    /**
     * Kept so unbind removes the same watcher instance that was added, since
     * removeTextChangedListener matches by instance.
     */
    private TextWatcher editSearchWatcher;
    private View tvCancelView;
    private View ivClearView;

    public InjaSearchActivity_ViewBinding(InjaSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public InjaSearchActivity_ViewBinding(final InjaSearchActivity target, View source) {
        this.target = target;

        target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
        target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", ConstraintLayout.class);
        // Found as a plain View first because one view backs both the editSearch field and the
        // text watcher.
        editSearchView = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onSearchTxtChanged'");
        target.editSearch = Utils.castView(editSearchView, R.id.edit_search, "field 'editSearch'", EditText.class);
        editSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged forwards, passing the whole current Editable after each
                // change, including changes made by code rather than by typing.
                target.onSearchTxtChanged(s);
            }
        };
        ((TextView) editSearchView).addTextChangedListener(editSearchWatcher);
        target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
        target.clSearchResult = Utils.findRequiredViewAsType(source, R.id.cl_search_result, "field 'clSearchResult'", ConstraintLayout.class);
        target.tabSearchResult = Utils.findRequiredViewAsType(source, R.id.tab_search_result, "field 'tabSearchResult'", TabLayout.class);
        target.vpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'vpSearchResult'", ViewPager.class);
        tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'doCancel'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick burst of taps runs doCancel once.
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCancel();
            }
        });
        ivClearView = Utils.findRequiredView(source, R.id.iv_clear, "method 'doClearHistory'");
        ivClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClearHistory();
            }
        });
    }

    @Override
    public void unbind() {
        InjaSearchActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clSearch = null;
        target.clHistory = null;
        target.editSearch = null;
        target.rvSearchHistory = null;
        target.clSearchResult = null;
        target.tabSearchResult = null;
        target.vpSearchResult = null;

        ((TextView) editSearchView).removeTextChangedListener(editSearchWatcher);
        editSearchWatcher = null;
        editSearchView = null;
        // Clearing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
