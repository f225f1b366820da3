/*
 * Binds WebViewFragment's view fields to views looked up by id in the given root; a missing view
 * or one of the wrong type makes the lookup throw. It also wires a debounced click on the ad drag
 * view to the fragment's onAdsDetail. unbind nulls every bound field and removes that listener. It
 * works once; a second call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.zennomex.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.AdsDragView;
import com.zennomex.baselibrary.widget.DarkLayer;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.baselibrary.widget.MyProgressBar;
import com.zennomex.baselibrary.widget.PreLoadView;
import com.zennomex.baselibrary.widget.SkeletonView;
import com.zennomex.baselibrary.widget.WarnView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Kept separately so that unbind can still remove the click listener after the target's field is
   * nulled.
   */
  private View adsDragView;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_webView, "field 'mProgressBar'", MyProgressBar.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.card_loading, "field 'loadingView'", FrameLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivImage'", ImageView.class);
    target.darkLayer = Utils.findRequiredViewAsType(source, R.id.dark_layer, "field 'darkLayer'", DarkLayer.class);
    target.vPreLoad = Utils.findRequiredViewAsType(source, R.id.v_pre_load, "field 'vPreLoad'", PreLoadView.class);
    target.ivSkeleton = Utils.findRequiredViewAsType(source, R.id.iv_skeleton, "field 'ivSkeleton'", SkeletonView.class);
    target.emptyHttpError = Utils.findRequiredViewAsType(source, R.id.empty_view_http_error, "field 'emptyHttpError'", EmptyView.class);
    // The lookup description names both the field and the method, so a failure message points at
    // both users of this view.
    View view = Utils.findRequiredView(source, R.id.app_drag_view, "field 'adsDragView' and method 'onAdsDetail'");
    target.adsDragView = Utils.castView(view, R.id.app_drag_view, "field 'adsDragView'", AdsDragView.class);
    adsDragView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just handled,
    // so rapid taps call onAdsDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAdsDetail(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A null target means unbind already ran; the check makes a second call fail loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.mProgressBar = null;
    target.headerBar = null;
    target.warnView = null;
    target.statusBar = null;
    target.loadingView = null;
    target.ivImage = null;
    target.darkLayer = null;
    target.vPreLoad = null;
    target.ivSkeleton = null;
    target.emptyHttpError = null;
    target.adsDragView = null;

    // Removing the listener drops the reference to the target held by the anonymous click handler.
    adsDragView.setOnClickListener(null);
    adsDragView = null;
  }
}
