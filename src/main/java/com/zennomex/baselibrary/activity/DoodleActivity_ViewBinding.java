/*
 * Connects DoodleActivity's annotated fields to the views in its layout and hooks the two palette
 * toggle buttons to their click handlers. Each lookup is by resource id with a type cast. unbind
 * then nulls every bound field and detaches the two listeners.
 */
package com.zennomex.baselibrary.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.ColorSelector;
import com.zennomex.baselibrary.widget.ColorView;
import com.zennomex.baselibrary.widget.SizeSelector;
import com.zennomex.baselibrary.widget.SizeView;

public class DoodleActivity_ViewBinding implements Unbinder {
    private DoodleActivity target;
    /**
     * Kept so unbind can remove the click listeners these two views were given.
     */
    private View viewColorSelector;
    private View viewSizeSelector;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    @UiThread
    public DoodleActivity_ViewBinding(DoodleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoodleActivity_ViewBinding(final DoodleActivity target, View source) {
        this.target = target;
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.flt_container, "field 'mFrameLayout'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_color_selector, "field 'btnColorView' and method 'onColorSelectorClick'");
        target.btnColorView = Utils.castView(view, R.id.btn_color_selector, "field 'btnColorView'", ColorView.class);
        this.viewColorSelector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onColorSelectorClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_size_selector, "field 'btnSizeView' and method 'onSizeSelectorClick'");
        target.btnSizeView = Utils.castView(view, R.id.btn_size_selector, "field 'btnSizeView'", SizeView.class);
        this.viewSizeSelector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSizeSelectorClick(p0);
            }
        });
        target.vBar1 = Utils.findRequiredView(source, R.id.v_bar1, "field 'vBar1'");
        target.vBar2 = Utils.findRequiredView(source, R.id.v_bar2, "field 'vBar2'");
        target.colorSelector = Utils.findRequiredViewAsType(source, R.id.color_selector, "field 'colorSelector'", ColorSelector.class);
        target.sizeSelector = Utils.findRequiredViewAsType(source, R.id.size_selector, "field 'sizeSelector'", SizeSelector.class);
        target.llSelectorContainer = Utils.findRequiredViewAsType(source, R.id.ll_selector_container, "field 'llSelectorContainer'", LinearLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.ivRectangular = Utils.findRequiredViewAsType(source, R.id.iv_rectangular, "field 'ivRectangular'", ImageView.class);
        target.ivDoodle = Utils.findRequiredViewAsType(source, R.id.iv_doodle, "field 'ivDoodle'", ImageView.class);
        target.ivMosaic = Utils.findRequiredViewAsType(source, R.id.iv_mosaic, "field 'ivMosaic'", ImageView.class);
        target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_abc, "field 'ivText'", ImageView.class);
        target.ivCrop = Utils.findRequiredViewAsType(source, R.id.iv_crop, "field 'ivCrop'", ImageView.class);
    }

    /**
     * A second call throws because target is already null. Otherwise every bound field is nulled
     * and both listeners are detached.
     */
    public void unbind() {
        DoodleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mFrameLayout = null;
            target.btnColorView = null;
            target.btnSizeView = null;
            target.vBar1 = null;
            target.vBar2 = null;
            target.colorSelector = null;
            target.sizeSelector = null;
            target.llSelectorContainer = null;
            target.ivArrow = null;
            target.ivRectangular = null;
            target.ivDoodle = null;
            target.ivMosaic = null;
            target.ivText = null;
            target.ivCrop = null;
            this.viewColorSelector.setOnClickListener((View.OnClickListener) null);
            this.viewColorSelector = null;
            this.viewSizeSelector.setOnClickListener((View.OnClickListener) null);
            this.viewSizeSelector = null;
        }
    }
}
