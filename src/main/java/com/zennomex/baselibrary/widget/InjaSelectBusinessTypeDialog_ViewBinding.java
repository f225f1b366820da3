/*
 * Connects InjaSelectBusinessTypeDialog to its inflated layout. The constructor stores the
 * RecyclerView in the dialog's rv field and sends debounced clicks on the OK and cancel views to
 * ok() and cancel(). unbind() clears the field and both click listeners, and it can be called only
 * once.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaSelectBusinessTypeDialog_ViewBinding implements Unbinder {
  private InjaSelectBusinessTypeDialog target;

  private View viewSource;
  private View viewSource1;

  @UiThread
  public InjaSelectBusinessTypeDialog_ViewBinding(
      final InjaSelectBusinessTypeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists or if it is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_business_type, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    // The OK and cancel views are not stored on the dialog. They are kept here only so that unbind
    // can detach their listeners.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaSelectBusinessTypeDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Detaches both click listeners, so later taps do not reach the dialog.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
