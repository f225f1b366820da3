/*
 * Connects InjaPatternFragment's view fields to views found under a given root, and sends clicks
 * on the more-methods layout to onToggleMethodClick. The constructor looks up each required view
 * by id and type and keeps the clickable view so that unbind can later detach its listener. unbind
 * then sets every field to null, and a second call throws because target has already been cleared.
 */
package com.zennomex.inja_one_step_login.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.PatternLockView;
import com.zennomex.inja_one_step_login.R;

public class InjaPatternFragment_ViewBinding implements Unbinder {
    private InjaPatternFragment target;

    private View llMoreMethodView;

    /**
     * Views are looked up under the View parameter named headerBar, which must contain all eight
     * ids, including header_bar itself; a missing or wrongly typed view makes the lookup throw.
     */
    public InjaPatternFragment_ViewBinding(InjaPatternFragment patternFragment, View headerBar) {
        this.target = patternFragment;
        patternFragment.headerBar = Utils.findRequiredViewAsType(headerBar, R.id.header_bar,
                "field 'headerBar'", InjaHeaderBar.class);
        patternFragment.ivAvatar = Utils.findRequiredViewAsType(headerBar, R.id.img_avatar,
                "field 'ivAvatar'", ImageView.class);
        patternFragment.tvPhoneNum = Utils.findRequiredViewAsType(headerBar, R.id.tv_phone_num,
                "field 'tvPhoneNum'", TextView.class);
        patternFragment.tvWelcomeTxt = Utils.findRequiredViewAsType(headerBar, R.id.tv_welcom_txt,
                "field 'tvWelcomeTxt'", TextView.class);
        patternFragment.patternLockView = Utils.findRequiredViewAsType(headerBar, R.id.lock_view,
                "field 'patternLockView'", PatternLockView.class);
        patternFragment.tvSubTitle = Utils.findRequiredViewAsType(headerBar, R.id.tv_sub_title,
                "field 'tvSubTitle'", TextView.class);
        patternFragment.tvErrorTitle = Utils.findRequiredViewAsType(headerBar, R.id.tv_error_title,
                "field 'tvErrorTitle'", TextView.class);
        // This view is fetched untyped first, so the same object can be cast into llMoreMethod and
        // also kept as the click target.
        View view = Utils.findRequiredView(headerBar, R.id.ll_more_method,
                "field 'llMoreMethod' and method 'onToggleMethodClick'");
        patternFragment.llMoreMethod = Utils.castView(view, R.id.ll_more_method,
                "field 'llMoreMethod'", LinearLayout.class);
        llMoreMethodView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps opens a single
        // bottom sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                patternFragment.onToggleMethodClick();
            }
        });
    }

    @Override
    public void unbind() {
        InjaPatternFragment patternFragment = target;
        if (patternFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call fails the check above.
        target = null;

        patternFragment.headerBar = null;
        patternFragment.ivAvatar = null;
        patternFragment.tvPhoneNum = null;
        patternFragment.tvWelcomeTxt = null;
        patternFragment.patternLockView = null;
        patternFragment.tvSubTitle = null;
        patternFragment.tvErrorTitle = null;
        patternFragment.llMoreMethod = null;

        // Removing the listener stops the view from holding the fragment through the anonymous
        // click handler.
        llMoreMethodView.setOnClickListener(null);
        llMoreMethodView = null;
    }
}
