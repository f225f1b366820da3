/*
 * Binds the five views of InjaAppUpdateDialog's layout into its fields when ButterKnife.bind runs
 * in setView. It attaches no click listeners, since the dialog wires OK and close itself; unbind
 * clears the fields once.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaAppUpdateDialog_ViewBinding implements Unbinder {
    private InjaAppUpdateDialog target;

    /**
     * Each lookup throws if the id is missing or has another view type, which fails fast on layout
     * edits.
     */
    public InjaAppUpdateDialog_ViewBinding(InjaAppUpdateDialog target, View view) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(view, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InjaAppUpdateDialog target = this.target;
        // A second unbind throws instead of clearing fields that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvVersionCode = null;
        target.tvContent = null;
        target.tvOk = null;
        target.ivCancel = null;
    }
}
