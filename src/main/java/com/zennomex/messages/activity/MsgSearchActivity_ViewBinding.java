/*
 * Wires the search screen to its layout with ButterKnife. Seven views are assigned onto the
 * activity, the search box passes each finished edit to onTextChanged, and the delete and cancel
 * texts pass on their clicks. Views with listeners are kept here so unbind can detach them after
 * the activity's fields are nulled, and unbind throws if called twice.
 */
package com.zennomex.messages.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.messages.R;

public class MsgSearchActivity_ViewBinding implements Unbinder {
  private MsgSearchActivity target;

  private View edtSearchView;

  /**
   * Kept because the same watcher instance must be passed to removeTextChangedListener.
   */
  private TextWatcher edtSearchTextWatcher;

  private View tvDeleteView;

  private View tvCancelView;

  @UiThread
  public MsgSearchActivity_ViewBinding(MsgSearchActivity target) {
    // The window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSearchActivity_ViewBinding(final MsgSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'tabMenu'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
    edtSearchView = view;
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback passes the edit on, handing the activity the Editable so
        // it can reschedule its search.
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The delete and cancel texts are looked up only for their click handlers; the activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDelete'");
    tvDeleteView = view;
    // A click arriving before the debouncing listener's reset from the previous click has run is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSearchActivity target = this.target;
    // The stored reference is cleared first so any later unbind fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMenu = null;
    target.viewPager = null;
    target.edtSearch = null;
    target.rcvSearchHistory = null;
    target.llHistory = null;
    target.progressBar = null;
    target.ivSearch = null;

    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    // The watcher is dropped only after its removal from the view, or it would stay attached with
    // no reference left to remove it.
    edtSearchTextWatcher = null;
    edtSearchView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
