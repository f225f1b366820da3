/*
 * Binds the background picker's views. The constructor resolves each required view under a root
 * and writes it into the activity's package-visible fields, and unbind clears them again. Unlike
 * the About binding it attaches no listeners; the ImagePikerView clicks are wired in the
 * activity's onBindView through setOnclickListener. unbind may run only once per binding.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.ImagePikerView;
import com.zennomex.yndt.contacts.R;

public class BackGroundImageSetActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private BackGroundImageSetActivity target;

    @UiThread
    public BackGroundImageSetActivity_ViewBinding(BackGroundImageSetActivity target)
    {
        // Searches the whole window by taking the decor view as root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackGroundImageSetActivity_ViewBinding(BackGroundImageSetActivity target, View source)
    {
        this.target = target;

        // A missing id or a view of another type throws here with an exception that names the
        // field, so layout mismatches show at bind time.
        target.mIpvHippius = Utils.findRequiredViewAsType(source, R.id.yndt_ipv_hippius, "field 'mIpvHippius'",
                                                          ImagePikerView.class);
        target.ipv_default = Utils.findRequiredViewAsType(source, R.id.yndt_ipv_default, "field 'ipv_default'",
                ImagePikerView.class);
        target.mBackGroundImg = Utils.findRequiredViewAsType(source, R.id.yndt_iv_backgroumd, "field 'mBackGroundImg'",
                                                             ImageView.class);
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.yndt_contact_headBar, "field 'headerBar'",
                                                        HeaderBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.yndt_tv_user_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.yndt_tv_company, "field 'tvCompany'",
                                                        TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.yndt_tv_position, "field 'tvPosition'",
                                                         TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.yndt_iv_avatar_photo, "field 'ivAvatar'",
                                                       ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.yndt_rlv_other_bg, "field 'recyclerView'",
                                                           RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BackGroundImageSetActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later call hits the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views of its layout.
        target.mIpvHippius = null;
        target.ipv_default = null;
        target.mBackGroundImg = null;
        target.headerBar = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvPosition = null;
        target.ivAvatar = null;
        target.recyclerView = null;
    }
}
