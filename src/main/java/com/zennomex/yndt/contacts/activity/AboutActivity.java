/*
 * The About screen. BaseActivity inflates the layout from setLayout and the binder fills the
 * @BindView fields; then onBindView runs init to set the title, app name, launcher icon and
 * version text. Two rows open ProtocolActivity for the service and privacy texts. It runs without
 * a presenter or view interface, since both factory methods return null.
 */
package com.zennomex.yndt.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.activity.ProtocolActivity;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.R2;

public class AboutActivity extends BaseActivity
{

    @BindView(R2.id.yndt_header_bar)
    HeaderBar headerBar;
    @BindView(R2.id.yndt_iv_image)
    ImageView ivImage;
    @BindView(R2.id.yndt_app_name)
    TextView appName;
    @BindView(R2.id.yndt_app_version)
    TextView appVersion;
    @BindView(R2.id.yndt_rlt_service)
    RelativeLayout rltService;
    @BindView(R2.id.yndt_rlt_privace)
    RelativeLayout rltPrivace;

    /**
     * Static entry point that adds no extras, because the screen reads everything from resources
     * and the device.
     */
    public static void startActivity(Context context)
    {
        Intent i = new Intent(context, AboutActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int setStatusBarView()
    {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout()
    {
        return R.layout.yndt_contact_activity_about;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState)
    {
        init();
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    protected IBaseActivity createView()
    {
        return null;
    }

    /**
     * Passes 2 for the service row and 1 for the privacy row; ProtocolActivity decides which text
     * each number opens.
     */
    @OnClick(R2.id.yndt_rlt_service)
    void onServiceProtocol(View view)
    {
        ProtocolActivity.startActivity(this, 2);
    }

    @OnClick(R2.id.yndt_rlt_privace)
    void onPrivacy(View view)
    {
        ProtocolActivity.startActivity(this, 1);
    }

    private void init()
    {
        headerBar.setTitle(Utils.getString(R.string.base_about));
        appName.setText(Utils.getString(R.string.app_name));
        // Looks up the launcher icon by its resource name rather than by id.
        Drawable drawable = Utils.getDrawable("ic_launcher", this);
        ivImage.setImageDrawable(drawable);
        // The version string resource holds a format placeholder, filled here with DeviceUtil's
        // app version.
        String format = String.format(Utils.getString(R.string.base_current_version), DeviceUtil.getAppVersion());
        appVersion.setText(format);
        // build flavor; the protocol entries are only shown for "offline" and "redirect"
        String flavor = "offline";
        if (!("offline".equals(flavor) || "redirect".equals(flavor)))
        {
            rltPrivace.setVisibility(View.GONE);
        }
        if (!("offline".equals(flavor) || "redirect".equals(flavor)))
        {
            rltService.setVisibility(View.GONE);
        }
    }
}
