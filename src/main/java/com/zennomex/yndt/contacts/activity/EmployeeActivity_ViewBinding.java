/*
 * Looks up the employee screen's views under a root view, casts them into the activity's fields,
 * and attaches click listeners that forward to the activity's handler methods. The constructor
 * does all of the lookup and wiring, and unbind undoes it by nulling the activity's fields and
 * detaching every listener it attached. Each view that gets a listener is also held in a field of
 * this object, so unbind can reach it even when the activity has no field for it, as with the
 * back, back bar, dial and head photo views.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class EmployeeActivity_ViewBinding implements Unbinder {
  private EmployeeActivity target;

  private View ivHeadBarView;

  private View rltStartConversationView;

  private View ivShareView;

  private View ivShareBarView;

  private View ivBackView;

  private View ivBackBarView;

  private View tvDialView;

  private View ivHeadPhotoView;

  @UiThread
  public EmployeeActivity_ViewBinding(EmployeeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeActivity_ViewBinding(final EmployeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.yndt_app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.yndt_iv_gender, "field 'ivGender'", ImageView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.yndt_iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.yndt_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.yndt_tv_name, "field 'tvName'", TextView.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_list, "field 'rcvList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.yndt_toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found first and then cast separately, so
    // the uncast view can be kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.yndt_iv_head_bar, "field 'ivHeadBar' and method 'previewPhoto'");
    target.ivHeadBar = Utils.castView(view, R.id.yndt_iv_head_bar, "field 'ivHeadBar'", ImageView.class);
    ivHeadBarView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewPhoto();
      }
    });
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.yndt_tv_name_bar, "field 'tvNameBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yndt_rlt_start_conversation, "field 'rltStartConversation' and method 'onStartConversation'");
    target.rltStartConversation = Utils.castView(view, R.id.yndt_rlt_start_conversation, "field 'rltStartConversation'", RelativeLayout.class);
    rltStartConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view as an argument.
        target.onStartConversation(p0);
      }
    });
    target.rltDial = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_dial, "field 'rltDial'", RelativeLayout.class);
    target.vBottom = Utils.findRequiredView(source, R.id.yndt_v_bottom, "field 'vBottom'");
    view = Utils.findRequiredView(source, R.id.yndt_iv_share, "field 'ivShare' and method 'share'");
    // ivShare and ivShareBar are stored as plain View, with no cast.
    target.ivShare = view;
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Both share views call the same share() method.
    view = Utils.findRequiredView(source, R.id.yndt_iv_share_bar, "field 'ivShareBar' and method 'share'");
    target.ivShareBar = view;
    ivShareBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.rltTopContainer = Utils.findRequiredViewAsType(source, R.id.yndt_rlt_top_container, "field 'rltTopContainer'", RelativeLayout.class);
    // Bound only to receive clicks; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.yndt_iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_iv_back_bar, "method 'onBackClick'");
    ivBackBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yndt_tv_dial, "method 'onDialClick'");
    tvDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialClick();
      }
    });
    // Uses R.id.iv_head, which is a different id from R.id.yndt_iv_head bound to ivHead above, so
    // previewPhoto can be reached from this view as well as from ivHeadBar.
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'previewPhoto'");
    ivHeadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.ivGender = null;
    target.ivHeadBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.rcvList = null;
    target.toolbar = null;
    target.ivHeadBar = null;
    target.tvNameBar = null;
    target.rltStartConversation = null;
    target.rltDial = null;
    target.vBottom = null;
    target.ivShare = null;
    target.ivShareBar = null;
    target.rltTopContainer = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the activity reachable.
    ivHeadBarView.setOnClickListener(null);
    ivHeadBarView = null;
    rltStartConversationView.setOnClickListener(null);
    rltStartConversationView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShareBarView.setOnClickListener(null);
    ivShareBarView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackBarView.setOnClickListener(null);
    ivBackBarView = null;
    tvDialView.setOnClickListener(null);
    tvDialView = null;
    ivHeadPhotoView.setOnClickListener(null);
    ivHeadPhotoView = null;
  }
}
