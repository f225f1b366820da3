/*
 * Connects InjaResultSuccessDialog to its inflated layout. The constructor finds the three
 * required views by id, stores them in the dialog's fields and sends debounced clicks on the
 * button to submit(). unbind() clears all of this, and it can be called only once.
 */
package com.zennomex.baselibrary.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class InjaResultSuccessDialog_ViewBinding implements Unbinder {
  private InjaResultSuccessDialog target;

  private View viewSource;

  @UiThread
  public InjaResultSuccessDialog_ViewBinding(final InjaResultSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description text names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // Kept so that unbind can detach the click listener from the button.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjaResultSuccessDialog target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.tv_title = null;
    target.tv_sub_title = null;

    // Detaching the listener stops later clicks from reaching a dialog whose bindings are gone.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
