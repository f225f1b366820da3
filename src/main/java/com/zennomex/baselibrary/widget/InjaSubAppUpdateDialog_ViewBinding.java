/*
 * Binds the four views of InjaSubAppUpdateDialog by id into its fields and clears them again on
 * unbind. The constructor looks up each id in source and fails if a view is missing or of the
 * wrong type.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaSubAppUpdateDialog_ViewBinding implements Unbinder {
    private InjaSubAppUpdateDialog target;

    public InjaSubAppUpdateDialog_ViewBinding(InjaSubAppUpdateDialog target, View source) {
        this.target = target;

        // The quoted field name only appears in the error raised when the view cannot be found or
        // cast.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        InjaSubAppUpdateDialog target = this.target;
        // A second unbind throws because the first one already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed while the dialog object lives on.
        target.tvTitle = null;
        target.tvContent = null;
        target.tvOk = null;
        target.ivCancel = null;
    }
}
