/*
 * Binds a SettingFragment's layout to its fields and click handlers. The constructor finds each
 * view in the root and assigns the fragment's fields. It wires five clickable views (safe,
 * information, language, clear cache and logout) to the matching fragment methods through
 * debouncing listeners, and keeps those views so unbind can detach them. The two border views are
 * bound without a type check because their fields are plain View. unbind clears the fields and
 * listeners, and it throws if called twice.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each of these fields holds one clicked view for unbind. Only the logout view has no matching
   * fragment field.
   */
  private View view2131493433;

  private View view2131493424;

  private View view2131493426;

  private View view2131493418;

  private View view2131493395;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws, naming the quoted field or method, when its id is missing under source. So
    // every row referenced here must exist in the inflated layout.
    target.tvCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.yndt_tv_current_language, "field 'tvCurrentLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yndt_rlt_safe, "field 'rltSafe' and method 'onSafeClick'");
    target.rltSafe = Utils.castView(view, R.id.yndt_rlt_safe, "field 'rltSafe'", RelativeLayout.class);
    view2131493433 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, so a rapid double tap runs onSafeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_information, "field 'rltInformation' and method 'onInformationClick'");
    target.rltInformation = Utils.castView(view, R.id.yndt_rlt_information, "field 'rltInformation'", RelativeLayout.class);
    view2131493424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_language, "field 'rltLanguage' and method 'onLanguageChange'");
    target.rltLanguage = Utils.castView(view, R.id.yndt_rlt_language, "field 'rltLanguage'", RelativeLayout.class);
    view2131493426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_clear_cache, "field 'rltClearCache' and method 'onClearCache'");
    target.rltClearCache = Utils.castView(view, R.id.yndt_rlt_clear_cache, "field 'rltClearCache'", RelativeLayout.class);
    view2131493418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCache(v);
      }
    });
    target.vBorder1 = Utils.findRequiredView(source, R.id.yndt_view_border_1, "field 'vBorder1'");
    target.vBorder2 = Utils.findRequiredView(source, R.id.yndt_view_border_2, "field 'vBorder2'");
    // The logout row is bound for its click only, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.yndt_ll_logout, "method 'onLogout'");
    view2131493395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target is nulled before anything else, so a repeated call throws here rather than reaching
    // the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentLanguage = null;
    target.rltSafe = null;
    target.rltInformation = null;
    target.rltLanguage = null;
    target.rltClearCache = null;
    target.vBorder1 = null;
    target.vBorder2 = null;

    // Removing each listener drops the reference that the listener holds to the fragment.
    view2131493433.setOnClickListener(null);
    view2131493433 = null;
    view2131493424.setOnClickListener(null);
    view2131493424 = null;
    view2131493426.setOnClickListener(null);
    view2131493426 = null;
    view2131493418.setOnClickListener(null);
    view2131493418 = null;
    view2131493395.setOnClickListener(null);
    view2131493395 = null;
  }
}
