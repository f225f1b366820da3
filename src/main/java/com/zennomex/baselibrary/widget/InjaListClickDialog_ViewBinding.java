/*
 * Connects InjaListClickDialog's RecyclerView field and its cancel method to views in the inflated
 * layout, and undoes both on unbind. The cancel text gets a debounced listener that calls the
 * dialog's cancel().
 */
package com.zennomex.baselibrary.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaListClickDialog_ViewBinding implements Unbinder {
    private InjaListClickDialog target;

    private View view232c;

    @UiThread
    public InjaListClickDialog_ViewBinding(InjaListClickDialog target, View source) {
        this.target = target;

        View view;
        // Throws if rv_list is missing or is not a RecyclerView; the quoted text only names the
        // field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        view232c = view;
        // Debounced, so a fast second tap does not call cancel() again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InjaListClickDialog target = this.target;
        // A second unbind finds the target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rv = null;

            // Removing the listener drops the view's reference to the dialog held by the anonymous
            // class.
            view232c.setOnClickListener(null);
            this.view232c = null;
        }
    }
}
