package com.zennomex.messages.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

/**
 * The search screen as its result pages see it.
 */
public interface IMsgSearchActivity extends IBaseActivity {
    void showProgressBar(boolean isShow);

    String getSearchKey();
}
