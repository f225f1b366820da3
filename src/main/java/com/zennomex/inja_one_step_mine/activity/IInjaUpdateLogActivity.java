/*
 * Receives the loaded update log; only a success callback is declared.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.UpdateLogResponse;

public interface IInjaUpdateLogActivity extends IBaseActivity {

    void doUpdateLogSuccess(UpdateLogResponse resp);
}
