/*
 * Connects a BindPhoneTipFragment to its inflated layout. The constructor looks up the four
 * required views by id and stores them in the fragment's fields. It also registers a click
 * listener on the check-account view that calls onCheckAccount. unbind reverses all of this and
 * may run only once per binding.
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

public class BindPhoneTipFragment_ViewBinding implements Unbinder {
  private BindPhoneTipFragment target;

  private View view1986;

  @UiThread
  public BindPhoneTipFragment_ViewBinding(final BindPhoneTipFragment target, View source) {
    this.target = target;

    View view;
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.yndt_iv_tip, "field 'ivTip'", ImageView.class);
    target.tvNoPhone = Utils.findRequiredViewAsType(source, R.id.yndt_tv_no_phone, "field 'tvNoPhone'", TextView.class);
    target.lytHasPhone = Utils.findRequiredViewAsType(source, R.id.yndt_lyt_has_phone, "field 'lytHasPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.yndt_tv_phone, "field 'tvPhone'", TextView.class);
    // The clicked view is kept in view1986 so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.yndt_tv_check_account, "method 'onCheckAccount'");
    view1986 = view;
    // The listener is debounced, so a rapid double tap does not push two check-account screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneTipFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTip = null;
    target.tvNoPhone = null;
    target.lytHasPhone = null;
    target.tvPhone = null;

    view1986.setOnClickListener(null);
    view1986 = null;
  }
}
