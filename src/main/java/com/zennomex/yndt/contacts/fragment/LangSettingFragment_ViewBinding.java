/*
 * Butter Knife binding for LangSettingFragment. The constructor stores the three checkboxes in the
 * fragment's fields and wires each language row to its handler through a debouncing listener.
 * unbind clears the fields and detaches all three listeners.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class LangSettingFragment_ViewBinding implements Unbinder {
  private LangSettingFragment target;

  /**
   * The row views are kept so unbind can remove their listeners.
   */
  private View zhView;

  private View enView;

  private View jaView;

  @UiThread
  public LangSettingFragment_ViewBinding(final LangSettingFragment target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.yndt_ckb, "field 'checkBox'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.yndt_ckb2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.yndt_ckb3, "field 'checkBox3'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yndt_rlt_zh, "method 'onZhClick'");
    zhView = view;
    // The debouncing listener drops rapid repeated taps, which avoids saving the language and
    // restarting the home activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZhClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_en, "method 'onEnClick'");
    enView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_rlt_ja, "method 'onJaClick'");
    jaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJaClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LangSettingFragment target = this.target;
    // Calling unbind again after the bindings have been cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.checkBox2 = null;
    target.checkBox3 = null;

    // The listeners are removed from the row views so they no longer call into the unbound
    // fragment.
    zhView.setOnClickListener(null);
    zhView = null;
    enView.setOnClickListener(null);
    enView = null;
    jaView.setOnClickListener(null);
    jaView = null;
  }
}
