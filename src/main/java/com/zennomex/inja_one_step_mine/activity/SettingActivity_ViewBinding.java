/*
 * Binds the SettingActivity fields to views found under a source view and routes clicks on
 * cl_setting to languageSelect. The constructor must run before the activity uses its view fields.
 * unbind nulls those fields and detaches the listener, and may be called only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View clSettingView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the type is wrong; the
    // quoted text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.cl_setting, "field 'cl_setting' and method 'languageSelect'");
    target.cl_setting = Utils.castView(view, R.id.cl_setting, "field 'cl_setting'", ConstraintLayout.class);
    clSettingView = view;
    // The debouncing listener drops a quick second tap, so one tap opens the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSelect();
      }
    });
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.cl_select = Utils.findRequiredViewAsType(source, R.id.cl_select, "field 'cl_select'", ConstraintLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.tv_lang_select = Utils.findRequiredViewAsType(source, R.id.tv_lang_select, "field 'tv_lang_select'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.cl_setting = null;
    target.tv_language = null;
    target.cl_select = null;
    target.rv_list = null;
    target.tv_setting = null;
    target.tv_lang_select = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    clSettingView.setOnClickListener(null);
    clSettingView = null;
  }
}
