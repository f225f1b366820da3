/*
 * Connects an AllResultFragment to its inflated layout. The constructor looks up every view of the
 * function, work-flow and announcement sections by resource id, stores each in the fragment's
 * fields, and attaches click listeners that call back into the fragment. unbind reverses all of
 * this. Clickable views are also kept in private fields so their listeners can be removed later.
 * Every lookup is required, so a missing id or a view of the wrong class fails during
 * construction, and the quoted description names the field and method involved. unbind must follow
 * construction and may run only once.
 */
package com.zennomex.inja_one_step_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.RadiusImageView;
import com.zennomex.inja_one_step_home.R;

public class AllResultFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private AllResultFragment target;

  /**
   * view7f0b0384 and the seven similar fields below each keep one view that received a click
   * listener. unbind uses them to remove those listeners after the fragment's own fields have
   * already been nulled.
   */
  private View view7f0b0384;

  private View view7f0b01b0;

  private View view7f0b00b7;

  private View view7f0b00b8;

  private View view7f0b03d6;

  private View view7f0b01d8;

  private View view7f0b00c7;

  private View view7f0b00c8;

  /**
   * target is final because each anonymous listener captures it and calls one of its methods on
   * click. source must be a root that contains every id looked up below.
   */
  public AllResultFragment_ViewBinding(final AllResultFragment target, View source) {
    this.target = target;

    View view;
    target.clFunction = Utils.findRequiredViewAsType(source, R.id.cl_function, "field 'clFunction'", ConstraintLayout.class);
    // Lookup and cast are split here because the plain View is needed afterwards, both for the
    // listener and for the saved field. The description lists the field and the click method, so a
    // failure names both.
    view = Utils.findRequiredView(source, R.id.tv_function_more, "field 'tvFunctionMore' and method 'goApplicationsPage'");
    target.tvFunctionMore = Utils.castView(view, R.id.tv_function_more, "field 'tvFunctionMore'", TextView.class);
    view7f0b0384 = view;
    // DebouncingOnClickListener runs doClick for the first of several rapid taps and drops further
    // taps until the main thread has handled that one. This keeps a double tap from triggering
    // goApplicationsPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goApplicationsPage();
      }
    });
    // The arrow icon gets its own listener calling the same goApplicationsPage, so tapping either
    // the more text or the icon opens the same page.
    view = Utils.findRequiredView(source, R.id.iv_function_right_icon, "field 'ivFunctionRightIcon' and method 'goApplicationsPage'");
    target.ivFunctionRightIcon = Utils.castView(view, R.id.iv_function_right_icon, "field 'ivFunctionRightIcon'", ImageView.class);
    view7f0b01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goApplicationsPage();
      }
    });
    // The empty-state container is bound without any listener.
    target.clFunctionEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_function_empty_view, "field 'clFunctionEmptyView'", ConstraintLayout.class);
    // Tapping anywhere on the first item container calls clickFunctionOne. The icon, title and
    // content views inside it are bound only as fields, with no listeners of their own.
    view = Utils.findRequiredView(source, R.id.cl_function_item_one, "field 'clFunctionItemOne' and method 'clickFunctionOne'");
    target.clFunctionItemOne = Utils.castView(view, R.id.cl_function_item_one, "field 'clFunctionItemOne'", ConstraintLayout.class);
    view7f0b00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFunctionOne();
      }
    });
    target.ivFunctionOneIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_one_icon, "field 'ivFunctionOneIcon'", ImageView.class);
    target.tvFunctionOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_one_title, "field 'tvFunctionOneTitle'", TextView.class);
    target.tvFunctionOneContent = Utils.findRequiredViewAsType(source, R.id.tv_function_one_content, "field 'tvFunctionOneContent'", TextView.class);
    // The second item repeats the first item's pattern but calls clickFunctionTwo.
    view = Utils.findRequiredView(source, R.id.cl_function_item_two, "field 'clFunctionItemTwo' and method 'clickFunctionTwo'");
    target.clFunctionItemTwo = Utils.castView(view, R.id.cl_function_item_two, "field 'clFunctionItemTwo'", ConstraintLayout.class);
    view7f0b00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFunctionTwo();
      }
    });
    target.ivFunctionTwoIcon = Utils.findRequiredViewAsType(source, R.id.iv_function_two_icon, "field 'ivFunctionTwoIcon'", ImageView.class);
    target.tvFunctionTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_function_two_title, "field 'tvFunctionTwoTitle'", TextView.class);
    target.tvFunctionTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_function_two_content, "field 'tvFunctionTwoContent'", TextView.class);
    // The work-flow section mirrors the function section. Its more text and arrow icon both call
    // goWorkflowPages, and its two items call clickWorkflowOne and clickWorkflowTwo.
    target.clWorkFlow = Utils.findRequiredViewAsType(source, R.id.cl_work_flow, "field 'clWorkFlow'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_work_flow_more, "field 'tvWorkFlowMore' and method 'goWorkflowPages'");
    target.tvWorkFlowMore = Utils.castView(view, R.id.tv_work_flow_more, "field 'tvWorkFlowMore'", TextView.class);
    view7f0b03d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWorkflowPages();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_work_flow_right_icon, "field 'ivWorkFlowRightIcon' and method 'goWorkflowPages'");
    target.ivWorkFlowRightIcon = Utils.castView(view, R.id.iv_work_flow_right_icon, "field 'ivWorkFlowRightIcon'", ImageView.class);
    view7f0b01d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWorkflowPages();
      }
    });
    target.clWorkFlowEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_work_flow_empty_view, "field 'clWorkFlowEmptyView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_work_flow_item_one, "field 'clWorkFlowItemOne' and method 'clickWorkflowOne'");
    target.clWorkFlowItemOne = Utils.castView(view, R.id.cl_work_flow_item_one, "field 'clWorkFlowItemOne'", ConstraintLayout.class);
    view7f0b00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWorkflowOne();
      }
    });
    // Unlike function items, work-flow items bind only a title and a content view, with no icon
    // field.
    target.tvWorkFlowOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_flow_one_title, "field 'tvWorkFlowOneTitle'", TextView.class);
    target.tvWorkFlowOneContent = Utils.findRequiredViewAsType(source, R.id.tv_work_flow_one_content, "field 'tvWorkFlowOneContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_work_flow_item_two, "field 'clWorkFlowItemTwo' and method 'clickWorkflowTwo'");
    target.clWorkFlowItemTwo = Utils.castView(view, R.id.cl_work_flow_item_two, "field 'clWorkFlowItemTwo'", ConstraintLayout.class);
    view7f0b00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWorkflowTwo();
      }
    });
    target.tvWorkFlowTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_flow_two_title, "field 'tvWorkFlowTwoTitle'", TextView.class);
    target.tvWorkFlowTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_work_flow_two_content, "field 'tvWorkFlowTwoContent'", TextView.class);
    // Every announcement view is bound with findRequiredViewAsType and no listener. Nothing in
    // this section, including its more text and arrow icon, reacts to taps through this binding.
    target.clAnnouncement = Utils.findRequiredViewAsType(source, R.id.cl_announcement, "field 'clAnnouncement'", ConstraintLayout.class);
    target.tvAnnouncementMore = Utils.findRequiredViewAsType(source, R.id.tv_announcement_more, "field 'tvAnnouncementMore'", TextView.class);
    target.ivAnnouncementRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_announcement_right_icon, "field 'ivAnnouncementRightIcon'", ImageView.class);
    target.clAnnouncementEmptyView = Utils.findRequiredViewAsType(source, R.id.cl_announcement_empty_view, "field 'clAnnouncementEmptyView'", ConstraintLayout.class);
    target.clAnnouncementItemOne = Utils.findRequiredViewAsType(source, R.id.cl_announcement_item_one, "field 'clAnnouncementItemOne'", ConstraintLayout.class);
    target.tvAnnouncementOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_one_title, "field 'tvAnnouncementOneTitle'", TextView.class);
    target.tvAnnouncementOneContent = Utils.findRequiredViewAsType(source, R.id.tv_announcement_one_content, "field 'tvAnnouncementOneContent'", TextView.class);
    // The cast requires the layout's view at this id to be a RadiusImageView; a plain ImageView
    // here makes the binding fail.
    target.ivAnnouncementOneImg = Utils.findRequiredViewAsType(source, R.id.iv_announcement_one_img, "field 'ivAnnouncementOneImg'", RadiusImageView.class);
    target.clAnnouncementItemTwo = Utils.findRequiredViewAsType(source, R.id.cl_announcement_item_two, "field 'clAnnouncementItemTwo'", ConstraintLayout.class);
    target.tvAnnouncementTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_two_title, "field 'tvAnnouncementTwoTitle'", TextView.class);
    target.tvAnnouncementTwoContent = Utils.findRequiredViewAsType(source, R.id.tv_announcement_two_content, "field 'tvAnnouncementTwoContent'", TextView.class);
    target.ivAnnouncementTwoImg = Utils.findRequiredViewAsType(source, R.id.iv_announcement_two_img, "field 'ivAnnouncementTwoImg'", RadiusImageView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and this.target is cleared before any field is touched. A
    // repeated unbind therefore throws at the null check instead of clearing again.
    AllResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that reads these view fields gets null, so it must not run
    // once the binding is cleared.
    target.clFunction = null;
    target.tvFunctionMore = null;
    target.ivFunctionRightIcon = null;
    target.clFunctionEmptyView = null;
    target.clFunctionItemOne = null;
    target.ivFunctionOneIcon = null;
    target.tvFunctionOneTitle = null;
    target.tvFunctionOneContent = null;
    target.clFunctionItemTwo = null;
    target.ivFunctionTwoIcon = null;
    target.tvFunctionTwoTitle = null;
    target.tvFunctionTwoContent = null;
    target.clWorkFlow = null;
    target.tvWorkFlowMore = null;
    target.ivWorkFlowRightIcon = null;
    target.clWorkFlowEmptyView = null;
    target.clWorkFlowItemOne = null;
    target.tvWorkFlowOneTitle = null;
    target.tvWorkFlowOneContent = null;
    target.clWorkFlowItemTwo = null;
    target.tvWorkFlowTwoTitle = null;
    target.tvWorkFlowTwoContent = null;
    target.clAnnouncement = null;
    target.tvAnnouncementMore = null;
    target.ivAnnouncementRightIcon = null;
    target.clAnnouncementEmptyView = null;
    target.clAnnouncementItemOne = null;
    target.tvAnnouncementOneTitle = null;
    target.tvAnnouncementOneContent = null;
    target.ivAnnouncementOneImg = null;
    target.clAnnouncementItemTwo = null;
    target.tvAnnouncementTwoTitle = null;
    target.tvAnnouncementTwoContent = null;
    target.ivAnnouncementTwoImg = null;

    // Removing each listener cuts the link from the view back to the fragment that the listener
    // holds as its captured target. The saved field is then dropped as well.
    view7f0b0384.setOnClickListener(null);
    view7f0b0384 = null;
    view7f0b01b0.setOnClickListener(null);
    view7f0b01b0 = null;
    view7f0b00b7.setOnClickListener(null);
    view7f0b00b7 = null;
    view7f0b00b8.setOnClickListener(null);
    view7f0b00b8 = null;
    view7f0b03d6.setOnClickListener(null);
    view7f0b03d6 = null;
    view7f0b01d8.setOnClickListener(null);
    view7f0b01d8 = null;
    view7f0b00c7.setOnClickListener(null);
    view7f0b00c7 = null;
    view7f0b00c8.setOnClickListener(null);
    view7f0b00c8 = null;
  }
}
