/*
 * Connects InjaAccountLogOffDialog to its inflated layout, which ButterKnife.bind does by building
 * this object. It finds the web view, the scroll container and the submit button, stores them in
 * the dialog's fields, and sends clicks on submit and on the close image to the dialog's submit
 * and cancel methods. unbind reverses all of this once.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaAccountLogOffDialog_ViewBinding implements Unbinder {
    private InjaAccountLogOffDialog target;

    private View btnSubmitView;
    private View ivCancelView;

    /**
     * Each required lookup throws if its id is absent from the layout or has the wrong type, so
     * layout changes fail at binding rather than later.
     */
    public InjaAccountLogOffDialog_ViewBinding(InjaAccountLogOffDialog target, View view) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
        target.ns_scroll = Utils.findRequiredViewAsType(view, R.id.ns_scroll, "field 'ns_scroll'", NestedScrollView.class);

        View view1 = Utils.findRequiredView(view, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view1, R.id.btn_submit, "field 'btn_submit'", Button.class);
        btnSubmitView = view1;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap calls submit only
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.iv_cancel, "method 'cancel'");
        ivCancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        InjaAccountLogOffDialog target = this.target;
        // A second unbind throws; clearing both click listeners means the views no longer hold the
        // dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ns_scroll = null;
        target.btn_submit = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;

    }
}
