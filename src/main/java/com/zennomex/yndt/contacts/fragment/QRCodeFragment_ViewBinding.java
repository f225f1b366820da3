/*
 * Connects QRCodeFragment's annotated fields and click handlers to the views under a given root,
 * and undoes the connection on unbind. The constructor looks up each required view by id and type
 * and wires the two action buttons to onBtn0Click and onBtn1Click. It keeps those two button views
 * so that unbind can detach their listeners.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
  private QRCodeFragment target;

  private View tvBtn0ClickView;

  private View tvBtn1ClickView;

  @UiThread
  public QRCodeFragment_ViewBinding(final QRCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout mismatch
    // fails at bind time rather than as a null later.
    target.llTip = Utils.findRequiredViewAsType(source, R.id.yndt_ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.yndt_tv_tip, "field 'tvTip'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.yndt_iv_img_tip, "field 'ivImage'", ImageView.class);
    target.llButtonContainers = Utils.findRequiredViewAsType(source, R.id.yndt_ll_button_containers, "field 'llButtonContainers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yndt_tv_btn_0, "field 'tvBtn0' and method 'onBtn0Click'");
    target.tvBtn0 = Utils.castView(view, R.id.yndt_tv_btn_0, "field 'tvBtn0'", TextView.class);
    tvBtn0ClickView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap does not start two saves or shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn0Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_tv_btn_1, "field 'tvBtn1' and method 'onBtn1Click'");
    target.tvBtn1 = Utils.castView(view, R.id.yndt_tv_btn_1, "field 'tvBtn1'", TextView.class);
    tvBtn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtn1Click(clickedView);
      }
    });
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.yndt_iv_qrcode, "field 'ivQRCode'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.yndt_ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTip = null;
    target.tvTip = null;
    target.ivImage = null;
    target.llButtonContainers = null;
    target.tvBtn0 = null;
    target.tvBtn1 = null;
    target.ivQRCode = null;
    target.llContainer = null;

    // The listeners capture the fragment, so they are removed to stop the button views from
    // keeping it reachable.
    tvBtn0ClickView.setOnClickListener(null);
    tvBtn0ClickView = null;
    tvBtn1ClickView.setOnClickListener(null);
    tvBtn1ClickView = null;
  }
}
