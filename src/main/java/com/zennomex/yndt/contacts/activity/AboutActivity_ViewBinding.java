/*
 * Binds the About screen's views. The constructor looks up each required view under a root and
 * stores it in the activity's package-visible fields. It also attaches debounced click listeners
 * to the service and privacy rows that call the activity's handlers. unbind reverses all of this
 * and may run only once: it clears the activity fields and the two listeners, then drops the
 * stored views.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.R;

public class AboutActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private AboutActivity target;

    /**
     * Kept only so unbind can remove the click listeners attached below.
     */
    private View rltServiceView;
    private View rltPrivacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target)
    {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source)
    {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // the wrong type. Layout changes therefore surface at bind time rather than later as null
        // fields.
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.yndt_header_bar, "field 'headerBar'", HeaderBar.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.yndt_iv_image, "field 'ivImage'", ImageView.class);
        target.appName = Utils.findRequiredViewAsType(source, R.id.yndt_app_name, "field 'appName'", TextView.class);
        target.appVersion = Utils.findRequiredViewAsType(source, R.id.yndt_app_version, "field 'appVersion'", TextView.class);

        // One lookup serves both as the rltService field and as the click source, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.yndt_rlt_service, "field 'rltService' and method 'onServiceProtocol'");
        target.rltService = Utils.castView(view, R.id.yndt_rlt_service, "field 'rltService'", RelativeLayout.class);
        rltServiceView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap opens ProtocolActivity once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onServiceProtocol(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.yndt_rlt_privace, "field 'rltPrivace' and method 'onPrivacy'");
        target.rltPrivace = Utils.castView(view, R.id.yndt_rlt_privace, "field 'rltPrivace'", RelativeLayout.class);
        rltPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onPrivacy(clicked);
            }
        });
    }

    /**
     * Calling this twice throws. The first call clears target before anything else, so any later
     * call sees null.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        AboutActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerBar = null;
        target.ivImage = null;
        target.appName = null;
        target.appVersion = null;
        target.rltService = null;
        target.rltPrivace = null;

        // Listeners are removed before the references are dropped; otherwise the rows would keep
        // handlers that point at the activity.
        rltServiceView.setOnClickListener(null);
        rltServiceView = null;
        rltPrivacyView.setOnClickListener(null);
        rltPrivacyView = null;
    }
}
