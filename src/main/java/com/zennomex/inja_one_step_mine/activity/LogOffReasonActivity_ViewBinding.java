/*
 * Connects LogOffReasonActivity to its layout. The constructor looks up the rv_list list view and
 * three clickable views under a root view, and sends each click to the matching activity method:
 * onBack, onSkip or submitClick. unbind undoes all of this. Binding has to happen before unbind,
 * and unbind can run only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

/**
 * 账号注销理由
 */
public class LogOffReasonActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null. A null value is how a second unbind call is
     * detected.
     */
    private LogOffReasonActivity target;

    /**
     * The clicked views are kept only so that unbind can detach their listeners later.
     */
    private View view510;
    private View view489;
    private View view238;

    public LogOffReasonActivity_ViewBinding(LogOffReasonActivity target) {
        // When no root view is passed in, the lookups search the whole window through its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public LogOffReasonActivity_ViewBinding(final LogOffReasonActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.header_iv_back, "method 'onBack'");
        view510 = view;
        // Debounced listener. Each accepted click on the header back view calls onBack on the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkip'");
        view489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
        view238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        LogOffReasonActivity target = this.target;
        // A null target means the bindings were already cleared. Calling unbind twice is therefore
        // treated as an error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;

        view510.setOnClickListener(null);
        view510 = null;
        view489.setOnClickListener(null);
        view489 = null;
        view238.setOnClickListener(null);
        view238 = null;
    }
}
