/*
 * Connects the message list screen's views and handlers to its layout through ButterKnife. The
 * constructor finds every required view under the root and assigns typed references onto the
 * activity. It also installs listeners that pass clicks, editor actions, text edits and touches on
 * the input box to activity methods. Views that carry listeners are also kept in fields here, so
 * unbind can detach exactly those listeners after nulling the activity's references. A second
 * unbind call throws.
 */
package com.zennomex.messages.activity;

import android.annotation.SuppressLint;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.messages.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  /**
   * Each of these view fields exists only so unbind can detach the listeners it holds.
   */
  private View llToTopMsgView;

  private View rltNewMsgNumView;

  private View edtInputView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher edtInputTextWatcher;

  private View ivMenuView;

  private View tvSendView;

  private View ivKeyboardView;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lint is silenced because the touch listener below handles touches without calling
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.rcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'rcvMsg'", RecyclerView.class);
    // findRequiredView throws IllegalStateException naming the quoted field or method if the id is
    // absent, and castView throws if the view is not a LinearLayout, so a layout mismatch fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_to_top_msg, "field 'llToTopMsg' and method 'on2TopUnReadMsg'");
    target.llToTopMsg = Utils.castView(view, R.id.ll_to_top_msg, "field 'llToTopMsg'", LinearLayout.class);
    llToTopMsgView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its reset from the
    // previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on2TopUnReadMsg();
      }
    });
    target.tvNumNewMsg = Utils.findRequiredViewAsType(source, R.id.tv_num_new_msg, "field 'tvNumNewMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_new_msg_num, "field 'rltNewMsgNum' and method 'onRltNewMsgNum'");
    target.rltNewMsgNum = Utils.castView(view, R.id.rlt_new_msg_num, "field 'rltNewMsgNum'", RelativeLayout.class);
    rltNewMsgNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRltNewMsgNum();
      }
    });
    target.tvNewMsgNumTip = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_num, "field 'tvNewMsgNumTip'", TextView.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.llBottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottom_input, "field 'llBottomInput'", LinearLayout.class);
    // The input box gets three separate listeners, so one lookup serves all of them.
    view = Utils.findRequiredView(source, R.id.edt_input, "field 'edtInput', method 'onMsgSendClick', method 'onTextChanged', and method 'onTouchEvent'");
    target.edtInput = Utils.castView(view, R.id.edt_input, "field 'edtInput'", EditText.class);
    edtInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value decides whether the editor action, such as send, counts as
        // handled.
        return target.onMsgSendClick(p0, p1, p2);
      }
    });
    // Only afterTextChanged passes the change on, handing over the Editable; the other two
    // callbacks are required by the interface and do nothing.
    edtInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtInputTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // If the activity returns true the touch is consumed, so the EditText itself does not then
        // handle it for cursor placement or focus.
        return target.onTouchEvent(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onMenuClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.llMenuContainer = Utils.findRequiredViewAsType(source, R.id.ll_menu_container, "field 'llMenuContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSendText'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendText(p0);
      }
    });
    // The keyboard icon has no activity field, only a click handler.
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "method 'onKeyboardClick'");
    ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind fails fast instead of nulling an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.headerBar = null;
    target.rcvMsg = null;
    target.llToTopMsg = null;
    target.tvNumNewMsg = null;
    target.rltNewMsgNum = null;
    target.tvNewMsgNumTip = null;
    target.llBottomMenu = null;
    target.llBottomInput = null;
    target.edtInput = null;
    target.ivMenu = null;
    target.llMenuContainer = null;
    target.tvSend = null;

    llToTopMsgView.setOnClickListener(null);
    llToTopMsgView = null;
    rltNewMsgNumView.setOnClickListener(null);
    rltNewMsgNumView = null;
    ((TextView) edtInputView).setOnEditorActionListener(null);
    ((TextView) edtInputView).removeTextChangedListener(edtInputTextWatcher);
    // The watcher is dropped only after its removal from the view above, or it would stay attached
    // with no reference left to remove it.
    edtInputTextWatcher = null;
    edtInputView.setOnTouchListener(null);
    edtInputView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
  }
}
