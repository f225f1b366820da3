/*
 * Connects InjaMsgListActivity's view fields and event methods to its layout. The constructor
 * finds each view by id under a root, casts it, and for interactive views installs listeners that
 * forward to methods on the activity. Views that have listeners are also kept in fields of this
 * class, so unbind can detach exactly those listeners after clearing the activity's fields. unbind
 * may run only once.
 */
package com.zennomex.inja_one_step_message.activity;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.inja_one_step_message.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InjaMsgListActivity_ViewBinding implements Unbinder {
  private InjaMsgListActivity target;

  /**
   * Kept only so unbind can remove the listeners installed on these views.
   */
  private View llToTopMsgView;
  private View rltNewMsgNumView;
  private View edtInputView;
  private TextWatcher edtInputTextWatcher;
  private View ivMenuView;
  private View tvSendView;
  private View ivKeyBoardView;

  public InjaMsgListActivity_ViewBinding(InjaMsgListActivity target) {
    // Needs the content view to be set first, since all lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InjaMsgListActivity_ViewBinding(final InjaMsgListActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", HeaderBar.class);
    target.rcvMsg = Utils.findRequiredViewAsType(source, R.id.rcv_msg, "field 'rcvMsg'", RecyclerView.class);
    // The description string names both the field and the method, and is used in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_to_top_msg, "field 'llToTopMsg' and method 'on2TopUnReadMsg'");
    target.llToTopMsg = Utils.castView(view, R.id.ll_to_top_msg, "field 'llToTopMsg'", LinearLayout.class);
    llToTopMsgView = view;
    // Butterknife's debouncing listener suppresses repeated clicks in quick succession before
    // calling on2TopUnReadMsg.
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
    // The input box gets three handlers: editor actions, text changes and touches.
    view = Utils.findRequiredView(source, R.id.edt_input, "field 'edtInput', method 'onMsgSendClick', method 'onTextChanged', and method 'onTouchEvent'");
    target.edtInput = Utils.castView(view, R.id.edt_input, "field 'edtInput'", EditText.class);
    edtInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value decides whether the editor action counts as handled.
        return target.onMsgSendClick(p0, p1, p2);
      }
    });
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    edtInputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
        // Returning true from the activity's handler consumes the touch, so the EditText's own
        // touch handling does not run.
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
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyBoard' and method 'onKeyboardClick'");
    target.ivKeyBoard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyBoard'", ImageView.class);
    ivKeyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardClick(p0);
      }
    });
    // Bound without a cast and without a listener, so the field gets a plain View.
    target.ivKeyBoardBar = Utils.findRequiredView(source, R.id.iv_keyboard_bar, "field 'ivKeyBoardBar'");
  }

  @Override
  public void unbind() {
    InjaMsgListActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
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
    target.ivKeyBoard = null;
    target.ivKeyBoardBar = null;

    // The anonymous listeners capture the activity, so they are detached here; otherwise the views
    // would keep the activity reachable after unbind.
    llToTopMsgView.setOnClickListener(null);
    llToTopMsgView = null;
    rltNewMsgNumView.setOnClickListener(null);
    rltNewMsgNumView = null;
    ((TextView) edtInputView).setOnEditorActionListener(null);
    ((TextView) edtInputView).removeTextChangedListener(edtInputTextWatcher);
    // Removal needs the same watcher instance that was added, which is why it was stored in a
    // field.
    edtInputTextWatcher = null;
    edtInputView.setOnTouchListener(null);
    edtInputView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivKeyBoardView.setOnClickListener(null);
    ivKeyBoardView = null;
  }
}
