/*
 * Bank selection screen contract that receives the loaded bank type list, or the Throwable when
 * loading fails.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaBankInfoType;

import java.util.List;

public interface ISelectBankActivity extends IBaseActivity {

    void onBankTypeListSuccess(List<InjaBankInfoType> dataList);

    void onBankTypeListError(Throwable t);
}
