/*
 * Connects InjaCompanyVerifyResultActivity's view fields and click handlers to the views of its
 * layout and undoes that on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument one looks up each required view by id, casts it to the field type and attaches
 * debounced click listeners that call ctrl and back. unbind may run only once: it clears the
 * activity's fields and the listeners, and a second call throws.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.inja_one_step_mine.R;

public class InjaCompanyVerifyResultActivity_ViewBinding implements Unbinder {
  private InjaCompanyVerifyResultActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View btnCtrlView;

  private View btnBackView;

  public InjaCompanyVerifyResultActivity_ViewBinding(InjaCompanyVerifyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InjaCompanyVerifyResultActivity_ViewBinding(final InjaCompanyVerifyResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the quoted text names the
    // field in that error.
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ctrl, "field 'btnCtrl' and method 'ctrl'");
    target.btnCtrl = Utils.castView(view, R.id.btn_ctrl, "field 'btnCtrl'", TextView.class);
    btnCtrlView = view;
    // Debounced so rapid repeat taps do not call ctrl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ctrl();
      }
    });
    target.clAttachmentInfo = Utils.findRequiredViewAsType(source, R.id.cl_attachment_info, "field 'clAttachmentInfo'", ConstraintLayout.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.rvAttachmentInfo = Utils.findRequiredViewAsType(source, R.id.rv_attachment_info, "field 'rvAttachmentInfo'", RecyclerView.class);
    // The back button has no field; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    InjaCompanyVerifyResultActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultIcon = null;
    target.tvResult = null;
    target.tvResultInfo = null;
    target.btnCtrl = null;
    target.clAttachmentInfo = null;
    target.tvRejectReason = null;
    target.rvAttachmentInfo = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    btnCtrlView.setOnClickListener(null);
    btnCtrlView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
