/*
 * Looks up the activity's notice, header, step indicator, next button and bottom background views
 * by id and assigns them to the target's fields. It also routes clicks on the next button to
 * goNext. unbind reverses this, clearing the fields and the listener.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaThreeStepView;
import com.zennomex.inja_one_step_mine.R;

public class ChangeCompanyVerifyActivity_ViewBinding implements Unbinder {
    private ChangeCompanyVerifyActivity target;

    private View btnNextStepView;

    public ChangeCompanyVerifyActivity_ViewBinding(ChangeCompanyVerifyActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeCompanyVerifyActivity_ViewBinding(final ChangeCompanyVerifyActivity target, View source) {
        this.target = target;

        target.clNotice = Utils.findRequiredViewAsType(source, R.id.cl_notice, "field 'clNotice'", ConstraintLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.isv = Utils.findRequiredViewAsType(source, R.id.isv, "field 'isv'", InjaThreeStepView.class);
        View view;
        // The button view is kept in btnNextStepView so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'goNext'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        btnNextStepView = view;
        // The debouncing listener drops rapid repeat taps, so one press reaches goNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goNext();
            }
        });
        target.viewBottomBg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'viewBottomBg'");
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    }

    @Override
    public void unbind() {
        ChangeCompanyVerifyActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clNotice = null;
        target.tvNotice = null;
        target.isv = null;
        target.btnNextStep = null;
        target.viewBottomBg = null;
        target.headerBar = null;

        // Detaching the listener stops a later click from calling goNext on an activity whose
        // views are gone.
        btnNextStepView.setOnClickListener(null);
        btnNextStepView = null;
    }
}
