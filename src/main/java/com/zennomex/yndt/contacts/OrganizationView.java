/*
 * A row for one of the user's organizations. It inflates its layout into itself and fills it once,
 * at construction, from a TenantUserInfo: the tenant name, a master badge and a join hint.
 */
package com.zennomex.yndt.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.TenantUserInfo;

public class OrganizationView extends RelativeLayout
{
    public OrganizationView(Context context, TenantUserInfo tenantUserInfo)
    {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.yndt_contact_item_organization, this);
        TextView tvCompany = (TextView) mView.findViewById(R.id.yndt_tv_company);
        tvCompany.setText(tenantUserInfo.getTenantName());
        View tvMasterFlag = mView.findViewById(R.id.yndt_tv_master_flag);
        // The master badge appears only when getMasterOrganization() is exactly 1; any other value
        // hides it.
        tvMasterFlag.setVisibility(tenantUserInfo.getMasterOrganization() == 1 ? VISIBLE : GONE);
        // Only the literal "N" counts as not joined. null or any other value hides both the join
        // text and the point marker.
        boolean needJoin = "N".equals(tenantUserInfo.getHaveJoin());
        mView.findViewById(R.id.yndt_tv_need_join).setVisibility(needJoin ? VISIBLE : GONE);
        mView.findViewById(R.id.yndt_iv_point).setVisibility(needJoin ? VISIBLE : GONE);
    }
}
