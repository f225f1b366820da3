/*
 * Inflates a tip text, a progress bar with a percent label and an action icon into a vertical
 * card. Each icon tap flips the paused flag, swaps the icon and calls onPauseClick or onStartClick
 * on the listener. The view tracks only that toggle itself; setProgress and setTvTip show whatever
 * the caller reports.
 */
package com.zennomex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennomex.baselibrary.R;

/**
 * A floating card showing a sub-app download: a tip text, a progress bar with its percentage and a
 * pause/resume button. The button toggles between the two states and reports each to the
 * ClickListener.
 */
public class FloatDownloadProgressView extends LinearLayout {

    private TextView tvTip;
    private TextView tvProgress;
    private ProgressBar progressBar;
    private ImageView ivAction;
    /**
     * Starts false, so the first tap pauses.
     */
    private boolean paused;
    private ClickListener clickListener;

    public FloatDownloadProgressView(Context context) {
        this(context, null);
    }

    public FloatDownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.baseui_float_download_progress, this);
        tvTip = findViewById(R.id.tv_download_tip);
        tvProgress = findViewById(R.id.tv_download_progress);
        progressBar = findViewById(R.id.pb_download);
        ivAction = findViewById(R.id.iv_download_action);
        ivAction.setOnClickListener(v -> {
            // The flag flips before the callback, so the listener sees the new state: going from
            // running to paused calls onPauseClick.
            paused = !paused;
            // While paused the start icon shows, offering resume; while running the pause icon
            // shows.
            ivAction.setImageResource(paused ? R.drawable.baseui_ic_download_start : R.drawable.baseui_ic_download_pause);
            // The icon and flag change even when no listener is set.
            if (clickListener != null) {
                if (paused) {
                    clickListener.onPauseClick(v);
                } else {
                    clickListener.onStartClick(v);
                }
            }
        });
    }

    public void setTvTip(String tip) {
        tvTip.setText(tip);
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Shown as, for example, "42%".
        tvProgress.setText(progress + "%");
    }

    /**
     * May be set at any time; taps made before then only toggle the icon.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onStartClick(android.view.View view);

        void onPauseClick(android.view.View view);
    }
}
