/*
 * Single callback that delivers the InjaOrganization chosen from a list.
 */
package com.zennomex.baselibrary.contact.adpter;

import com.zennomex.baselibrary.bean.InjaOrganization;

public interface OnOrgClickListener {
    void onOrgClick(InjaOrganization injaOrganization);
}
