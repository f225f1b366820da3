/*
 * Connects PersonVerifyResultActivity's view fields and click handlers to its layout and releases
 * them on unbind. The constructor looks up five display views as fields, then binds four clickable
 * views. btn_quash and btn_back become fields and forward to doQuashVerify and goBack, while
 * btn_update and btn_update_back are bound only for doUpdateVerify and goBack. The clickable views
 * are stored here so that unbind, which must run once, can clear their listeners.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class PersonVerifyResultActivity_ViewBinding implements Unbinder {
  private PersonVerifyResultActivity target;

  private View view7f0b0099;

  private View view7f0b0079;

  private View view7f0b00a8;

  private View view7f0b00a9;

  public PersonVerifyResultActivity_ViewBinding(PersonVerifyResultActivity target) {
    // Searches the whole window content, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view class throws during construction, with a message naming the field
   * or method.
   */
  public PersonVerifyResultActivity_ViewBinding(final PersonVerifyResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    target.clCtrl = Utils.findRequiredViewAsType(source, R.id.cl_ctrl, "field 'clCtrl'", ConstraintLayout.class);
    target.clUpdate = Utils.findRequiredViewAsType(source, R.id.cl_update, "field 'clUpdate'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_quash, "field 'tvQuash' and method 'doQuashVerify'");
    target.tvQuash = Utils.castView(view, R.id.btn_quash, "field 'tvQuash'", TextView.class);
    view7f0b0099 = view;
    // Debounced, so a quick double tap sends only one quash request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doQuashVerify();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'tvBack' and method 'goBack'");
    target.tvBack = Utils.castView(view, R.id.btn_back, "field 'tvBack'", TextView.class);
    view7f0b0079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'doUpdateVerify'");
    view7f0b00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdateVerify();
      }
    });
    // This second back button routes to the same goBack as btn_back and has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_update_back, "method 'goBack'");
    view7f0b00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    PersonVerifyResultActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultIcon = null;
    target.tvResult = null;
    target.tvResultInfo = null;
    target.clCtrl = null;
    target.clUpdate = null;
    target.tvQuash = null;
    target.tvBack = null;

    // Listeners are cleared through the stored views, because two of these views never had
    // activity fields and the fields were just nulled.
    view7f0b0099.setOnClickListener(null);
    view7f0b0099 = null;
    view7f0b0079.setOnClickListener(null);
    view7f0b0079 = null;
    view7f0b00a8.setOnClickListener(null);
    view7f0b00a8 = null;
    view7f0b00a9.setOnClickListener(null);
    view7f0b00a9 = null;
  }
}
