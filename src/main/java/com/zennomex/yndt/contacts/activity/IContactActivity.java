/*
 * Callback that delivers the result of a unit info lookup, with a success flag and a message.
 */
package com.zennomex.yndt.contacts.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.UnitInfo;

public interface IContactActivity extends IBaseActivity {
    void onUnitInfo(boolean success, UnitInfo unitInfo, String msg);
}
