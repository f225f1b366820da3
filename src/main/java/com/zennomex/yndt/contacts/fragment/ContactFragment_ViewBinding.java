/*
 * Butter Knife binding for ContactFragment. The constructor looks up the required views by id,
 * stores them in the fragment's fields and routes clicks on the search row to onSearchClick.
 * unbind clears those fields and removes the listener.
 */
package com.zennomex.yndt.contacts.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.yndt.contacts.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View rltSearch;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    target.lsvContact = Utils.findRequiredViewAsType(source, R.id.yndt_lsv_contact, "field 'lsvContact'", ExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.yndt_empty_view, "field 'emptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yndt_rlt_search, "method 'onSearchClick'");
    rltSearch = view;
    // The debouncing listener ignores rapid repeated clicks, so the search screen is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsvContact = null;
    target.emptyView = null;

    rltSearch.setOnClickListener(null);
    rltSearch = null;
  }
}
