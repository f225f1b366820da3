/*
 * Callbacks for loading the list of log-off reasons: an ArrayList of LogOffReason on success, the
 * Throwable on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.LogOffReason;

import java.util.ArrayList;

public interface ILogOffReasonActivity extends IBaseActivity {

    void getListSuccess(ArrayList<LogOffReason> list);

    void getListError(Throwable e);

}
