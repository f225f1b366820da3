/*
 * Connects InjaListSelectDialog to its inflated view. The constructor looks up tv_title and
 * rv_list into the dialog's fields and wires iv_cancel to cancel; unbind undoes all three.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaListSelectDialog_ViewBinding implements Unbinder {
  private InjaListSelectDialog target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131361878;

  public InjaListSelectDialog_ViewBinding(InjaListSelectDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    view2131361878 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    InjaListSelectDialog target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rv = null;

    view2131361878.setOnClickListener(null);
    view2131361878 = null;
  }
}
