package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * The second pull header, shown over an advert picture: a spinner and a state text that turns to
 * "release to see more" once the pull passes the advert threshold (setPercent reaches 1).
 */
public class RefreshHeader1 extends LinearLayout {

    private ProgressBar progressBar;
    private TextView tvState;

    public RefreshHeader1(Context context) {
        this(context, null);
    }

    public RefreshHeader1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.baseui_refresh_header, this);
        progressBar = findViewById(R.id.pb_refresh);
        tvState = findViewById(R.id.tv_refresh_state);
        progressBar.setVisibility(GONE);
        tvState.setText(R.string.baseui_pull_to_refresh);
    }

    public void setPercent(float percent) {
        tvState.setText(percent >= 1f ? R.string.baseui_release_to_see_more : R.string.baseui_pull_to_refresh);
    }

    public void setRefreshing(boolean refreshing) {
        progressBar.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            tvState.setText(R.string.baseui_refreshing);
        }
    }
}
