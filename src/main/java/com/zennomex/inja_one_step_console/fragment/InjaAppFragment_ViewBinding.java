/*
 * Binds the fragment's common-apps RecyclerView into rcvCommonApps on construction and clears it
 * on unbind. The binding holds target only between those two calls, so unbind must follow the
 * constructor.
 */
package com.zennomex.inja_one_step_console.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.yndt.applications.R;

public class InjaAppFragment_ViewBinding implements Unbinder {
    private InjaAppFragment target;

    @UiThread
    public InjaAppFragment_ViewBinding(InjaAppFragment target, View source) {
        this.target = target;

        // Butter Knife throws here if source lacks this id or the view is not a RecyclerView.
        target.rcvCommonApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_common_apps, "field 'rcvCommonApps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InjaAppFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws.
        this.target = null;

        target.rcvCommonApps = null;
    }
}
