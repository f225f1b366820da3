/*
 * Binds the help center screen's two RecyclerView fields, the operating manual list and the hot
 * issues list, by looking them up under the given root, and clears them on unbind. No listeners
 * are attached, so unbinding only nulls the two fields and the target.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        target.rv_operating_manual = Utils.findRequiredViewAsType(source, R.id.rv_operating_manual, "field 'rv_operating_manual'", RecyclerView.class);
        target.rv_hot_issues = Utils.findRequiredViewAsType(source, R.id.rv_hot_issues, "field 'rv_hot_issues'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_operating_manual = null;
        target.rv_hot_issues = null;
    }
}
