/*
 * Uses separate success and error callbacks for fetching share info, instead of the success flag
 * that the sibling interfaces pass.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.ShareResponse;

public interface IShareCallingCardActivity extends IBaseActivity {

    public void getShareInfoSuccess(ShareResponse shareResponse);

    public void getShareInfoError(String error);
}
