/*
 * Generated Butter Knife binding that wires MeFragment's five buttons to its click handlers. The
 * constructor looks up each button in the inflated layout, keeps a reference to it and installs a
 * listener that calls the matching handler. unbind must be called once, after binding. It drops
 * the fragment reference and detaches every listener.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MeFragment target;

  /**
   * Each button is kept only so unbind can remove its listener.
   */
  private View view2131493316;

  private View view2131493317;

  private View view2131493313;

  private View view2131493318;

  private View view2131493314;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the handler for
    // that error message.
    view = Utils.findRequiredView(source, R.id.yndt_btn_logout, "method 'onLogoutClick'");
    view2131493316 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the logout handler takes the clicked view as an argument.
        target.onLogoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_btn_open_fingerprint, "method 'onOpenFingerprint'");
    view2131493317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenFingerprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_btn_clear_fingerprint, "method 'onClearFingerprint'");
    view2131493313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFingerprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_btn_open_pattern, "method 'onOpenPattern'");
    view2131493318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPattern();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_btn_clear_pattern, "method 'onClearPattern'");
    view2131493314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearPattern();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing listeners frees the anonymous classes that hold the fragment.
    view2131493316.setOnClickListener(null);
    view2131493316 = null;
    view2131493317.setOnClickListener(null);
    view2131493317 = null;
    view2131493313.setOnClickListener(null);
    view2131493313 = null;
    view2131493318.setOnClickListener(null);
    view2131493318 = null;
    view2131493314.setOnClickListener(null);
    view2131493314 = null;
  }
}
