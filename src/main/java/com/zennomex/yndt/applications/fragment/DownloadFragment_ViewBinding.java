/*
 * Wires the DownloadFragment layout. The update-all text view becomes both a field and a debounced
 * click target that calls onUpdateAll, and the list view is bound to rcvApps. unbind, allowed
 * once, nulls both fields and removes the click listener.
 */
package com.zennomex.yndt.applications.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.applications.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment target;

    private View view2131493377;

    /**
     * Both ids must exist in the source view; a missing or wrongly typed view throws with the
     * field named in the message.
     */
    @UiThread
    public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.yndt_tv_update_all, "field 'tvUpdateAll' and method 'onUpdateAll'");
        target.tvUpdateAll = Utils.castView(view, R.id.yndt_tv_update_all, "field 'tvUpdateAll'", TextView.class);
        view2131493377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUpdateAll();
            }
        });
        target.rcvApps = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_apps, "field 'rcvApps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and then nulling the target makes a second call throw rather than release an
        // already cleared binding.
        DownloadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateAll = null;
        target.rcvApps = null;

        view2131493377.setOnClickListener(null);
        view2131493377 = null;
    }
}
