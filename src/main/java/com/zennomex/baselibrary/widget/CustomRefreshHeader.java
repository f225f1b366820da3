/*
 * Inflates a spinner and a state label into a centered horizontal row and switches both through
 * setRefreshing. The spinner shows only while refreshing, and the label changes between the pull
 * prompt and the refreshing text.
 */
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
 * The pull-to-refresh header of a refresh layout: a spinner and a state text. setRefreshing
 * switches between the "pull to refresh" and "refreshing" states.
 */
public class CustomRefreshHeader extends LinearLayout {

    private ProgressBar progressBar;
    private TextView tvState;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as root attaches the layout's views to this row, so the lookups
        // below find them; they must run before setRefreshing, which uses both fields.
        LayoutInflater.from(context).inflate(R.layout.baseui_refresh_header, this);
        progressBar = findViewById(R.id.pb_refresh);
        tvState = findViewById(R.id.tv_refresh_state);
        // Sets the idle state at creation: spinner hidden, pull prompt shown.
        setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        progressBar.setVisibility(refreshing ? VISIBLE : GONE);
        tvState.setText(refreshing ? R.string.baseui_refreshing : R.string.baseui_pull_to_refresh);
    }
}
