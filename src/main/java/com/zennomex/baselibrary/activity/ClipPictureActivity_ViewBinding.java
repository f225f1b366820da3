/*
 * Connects ClipPictureActivity's views and handlers by resource id: it fills the srcPic and
 * srcLayout fields, forwards touches on src_pic to onViewTouched, and sends clicks on the cancel
 * and done views to onCancelClick and onDoneClick. The listened views are kept in fields so unbind
 * can detach their listeners and drop every reference.
 */
package com.zennomex.baselibrary.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

public class ClipPictureActivity_ViewBinding implements Unbinder {
  private ClipPictureActivity target;

  private View view7f0b02ce;

  private View view7f0b0314;

  private View view7f0b0326;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ClipPictureActivity_ViewBinding(ClipPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipPictureActivity_ViewBinding(final ClipPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description string naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.src_pic, "field 'srcPic' and method 'onViewTouched'");
    target.srcPic = Utils.castView(view, R.id.src_pic, "field 'srcPic'", ImageView.class);
    view7f0b02ce = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The target's return value decides whether the touch is consumed.
        return target.onViewTouched(v, event);
      }
    });
    target.srcLayout = Utils.findRequiredViewAsType(source, R.id.src_layout, "field 'srcLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view7f0b0314 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap cannot trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClick'");
    view7f0b0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ClipPictureActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so this check catches any repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srcPic = null;
    target.srcLayout = null;

    view7f0b02ce.setOnTouchListener(null);
    view7f0b02ce = null;
    view7f0b0314.setOnClickListener(null);
    view7f0b0314 = null;
    view7f0b0326.setOnClickListener(null);
    view7f0b0326 = null;
  }
}
