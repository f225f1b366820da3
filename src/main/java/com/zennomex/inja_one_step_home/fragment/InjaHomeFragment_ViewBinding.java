/*
 * Connects InjaHomeFragment's annotated fields and click methods to views in an inflated layout.
 * The constructor finds each required view by id, stores it in the fragment's field, and installs
 * debounced listeners on the two search views and two scan icons that call search() or scan(). It
 * keeps those four clickable views so unbind can remove their listeners, and unbind also nulls
 * every bound field and the target.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_home.R;
import com.zennomex.inja_one_step_home.weight.InjaHomeBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InjaHomeFragment_ViewBinding implements Unbinder {
    private InjaHomeFragment target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View clSearchView;
    private View ivScanView;
    private View ivTopScanView;
    private View clTopSearchView;

    public InjaHomeFragment_ViewBinding(final InjaHomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
        // or the view is not of the given type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
        target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
        target.fl_top_search = Utils.findRequiredViewAsType(source, R.id.fl_top_search, "field 'fl_top_search'", FrameLayout.class);
        target.nsv_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsv_scroll'", NestedScrollView.class);
        target.injaHomeBanner = Utils.findRequiredViewAsType(source, R.id.inja_home_banner, "field 'injaHomeBanner'", InjaHomeBanner.class);
        target.iv_blur_bg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'iv_blur_bg'", ImageView.class);
        target.iv_banner_blur_bg = Utils.findRequiredViewAsType(source, R.id.iv_banner_blur_bg, "field 'iv_banner_blur_bg'", ImageView.class);
        target.cl_top_banner = Utils.findRequiredViewAsType(source, R.id.cl_top_banner, "field 'cl_top_banner'", ConstraintLayout.class);
        // cl_search is both a bound field and a click target, so it is found once and then cast
        // into the field.
        view = Utils.findRequiredView(source, R.id.cl_search, "field 'clSearch' and method 'search'");
        target.clSearch = Utils.castView(view, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
        clSearchView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        target.bgSwitchView = Utils.findRequiredViewAsType(source, R.id.iv_bg_switch, "field 'bgSwitchView'", ImageView.class);
        // Both scan icons call the same scan(), just as both search views call search().
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scan'");
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_scan, "method 'scan'");
        ivTopScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_top_search, "method 'search'");
        clTopSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        InjaHomeFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields sees null, which is why switchImage
        // checks bgSwitchView.
        target.rv_list = null;
        target.refresh = null;
        target.cl_title = null;
        target.fl_search = null;
        target.fl_top_search = null;
        target.nsv_scroll = null;
        target.injaHomeBanner = null;
        target.iv_blur_bg = null;
        target.iv_banner_blur_bg = null;
        target.cl_top_banner = null;
        target.clSearch = null;
        target.bgSwitchView = null;

        // Removes each listener so the views no longer reach the fragment through a lambda holding
        // target.
        clSearchView.setOnClickListener(null);
        clSearchView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivTopScanView.setOnClickListener(null);
        ivTopScanView = null;
        clTopSearchView.setOnClickListener(null);
        clTopSearchView = null;
    }
}
