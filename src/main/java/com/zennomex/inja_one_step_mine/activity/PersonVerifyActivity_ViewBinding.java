/*
 * Connects PersonVerifyActivity's view fields and event handlers to its layout, and later takes
 * that connection apart. The constructor looks up each required view under the source root and
 * assigns it to the activity's package-visible field. It then attaches listeners that forward
 * events to the activity: text watchers for the name and card number inputs, a checked-change
 * listener for the policy checkbox, and debounced click listeners for the two date fields, the
 * next button, the card type area and the two photo backgrounds. Every view that received a
 * listener is also kept in a field here, so unbind can detach exactly that listener; unbind must
 * run only once.
 */
package com.zennomex.inja_one_step_mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.inja_one_step_mine.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PersonVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to reject a
   * second call.
   */
  private PersonVerifyActivity target;

  /**
   * The name input is kept together with its watcher so unbind can remove this same watcher
   * instance; a newly created watcher would not match the registered one.
   */
  private View view7f0b01ac;

  private TextWatcher view7f0b01acTextWatcher;

  /**
   * The card number input, kept with its watcher for the same reason as the name input.
   */
  private View view7f0b019d;

  private TextWatcher view7f0b019dTextWatcher;

  /**
   * The views below carry click or checked listeners and are held only so unbind can clear them.
   */
  private View view7f0b0533;

  private View view7f0b0514;

  private View view7f0b0091;

  private View view7f0b00bb;

  private View view7f0b0112;

  private View view7f0b027b;

  private View view7f0b0264;

  /**
   * Binds against the window's decor view, so lookups search the whole window content; the content
   * view must already be set, or the required lookups fail.
   */
  public PersonVerifyActivity_ViewBinding(PersonVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing from source, and the
   * description string names the field or method involved; castView also throws when the found
   * view has the wrong class, so a layout mismatch fails here instead of leaving a null field
   * behind.
   */
  public PersonVerifyActivity_ViewBinding(final PersonVerifyActivity target, View source) {
    this.target = target;

    // A reusable holder for views that get both an activity field and a listener; it is reassigned
    // before each such binding.
    View view;
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.ivPhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_front_photo, "field 'ivPhotoFront'", ImageView.class);
    target.ivUploadFront = Utils.findRequiredViewAsType(source, R.id.iv_upload_front, "field 'ivUploadFront'", ImageView.class);
    target.tvUploadFront = Utils.findRequiredViewAsType(source, R.id.tv_upload_front, "field 'tvUploadFront'", TextView.class);
    target.ivPhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_back_photo, "field 'ivPhotoBack'", ImageView.class);
    target.ivUploadBack = Utils.findRequiredViewAsType(source, R.id.iv_upload_back, "field 'ivUploadBack'", ImageView.class);
    target.tvUploadBack = Utils.findRequiredViewAsType(source, R.id.tv_upload_back, "field 'tvUploadBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onNameChanged'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", EditText.class);
    view7f0b01ac = view;
    // Only afterTextChanged forwards the event. It runs after every edit, including setText calls
    // made by the activity itself, so onNameChanged also sees text that code changes.
    view7f0b01acTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onNameChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b01acTextWatcher);
    // Same pattern as the name input, forwarding the finished text to onCardNumChanged.
    view = Utils.findRequiredView(source, R.id.edit_card_num, "field 'editCardNum' and method 'onCardNumChanged'");
    target.editCardNum = Utils.castView(view, R.id.edit_card_num, "field 'editCardNum'", EditText.class);
    view7f0b019d = view;
    view7f0b019dTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCardNumChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b019dTextWatcher);
    target.clValid = Utils.findRequiredViewAsType(source, R.id.cl_valid, "field 'clValid'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_issue_date, "field 'tvIssueDate' and method 'selectIssueDate'");
    target.tvIssueDate = Utils.castView(view, R.id.tv_issue_date, "field 'tvIssueDate'", TextView.class);
    view7f0b0533 = view;
    // A debounced click listener ignores a click that arrives before the previous click's posted
    // reset has run, so a quick double tap calls selectIssueDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIssueDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expiration_date, "field 'tvExpirationDate' and method 'selectExpirationDate'");
    target.tvExpirationDate = Utils.castView(view, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    view7f0b0514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpirationDate();
      }
    });
    target.tvPolicyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_policy_protocol, "field 'tvPolicyProtocol'", TextView.class);
    // The next button also gets a debounced listener, so a double tap calls next only once.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'next'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0b0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.elPhoto = Utils.findRequiredViewAsType(source, R.id.el_photo, "field 'elPhoto'", ExpandableLayout.class);
    target.clPhoto = Utils.findRequiredViewAsType(source, R.id.cl_photo, "field 'clPhoto'", ConstraintLayout.class);
    // The checked-change listener is not debounced and passes only the new checked state, so a
    // setChecked call from code also reaches onCheckPolicyProtocol.
    view = Utils.findRequiredView(source, R.id.cb_policy_protocol, "field 'cbPolicyProtocol' and method 'onCheckPolicyProtocol'");
    target.cbPolicyProtocol = Utils.castView(view, R.id.cb_policy_protocol, "field 'cbPolicyProtocol'", CheckBox.class);
    view7f0b00bb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckPolicyProtocol(p1);
      }
    });
    // This area and the two photo backgrounds below have no activity field; they are bound only
    // for their click handlers, so their views are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.cl_select_card, "method 'selectCardType'");
    view7f0b0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front_photo_bg, "method 'selectPhotoFront'");
    view7f0b027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotoFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_photo_bg, "method 'selectPhotoBack'");
    view7f0b0264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotoBack();
      }
    });
  }

  @Override
  public void unbind() {
    PersonVerifyActivity target = this.target;
    // A second call throws, because the first call nulled target; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBar = null;
    target.tvCardType = null;
    target.ivPhotoFront = null;
    target.ivUploadFront = null;
    target.tvUploadFront = null;
    target.ivPhotoBack = null;
    target.ivUploadBack = null;
    target.tvUploadBack = null;
    target.editName = null;
    target.editCardNum = null;
    target.clValid = null;
    target.tvIssueDate = null;
    target.tvExpirationDate = null;
    target.tvPolicyProtocol = null;
    target.btnNextStep = null;
    target.elPhoto = null;
    target.clPhoto = null;
    target.cbPolicyProtocol = null;

    ((TextView) view7f0b01ac).removeTextChangedListener(view7f0b01acTextWatcher);
    // Watchers are removed by instance, which is why the constructor stored them in fields.
    view7f0b01acTextWatcher = null;
    view7f0b01ac = null;
    ((TextView) view7f0b019d).removeTextChangedListener(view7f0b019dTextWatcher);
    view7f0b019dTextWatcher = null;
    view7f0b019d = null;
    view7f0b0533.setOnClickListener(null);
    view7f0b0533 = null;
    view7f0b0514.setOnClickListener(null);
    view7f0b0514 = null;
    view7f0b0091.setOnClickListener(null);
    view7f0b0091 = null;
    ((CompoundButton) view7f0b00bb).setOnCheckedChangeListener(null);
    view7f0b00bb = null;
    view7f0b0112.setOnClickListener(null);
    view7f0b0112 = null;
    view7f0b027b.setOnClickListener(null);
    view7f0b027b = null;
    view7f0b0264.setOnClickListener(null);
    view7f0b0264 = null;
  }
}
