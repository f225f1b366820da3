/*
 * Connects ContactActivity's annotated view fields and its search click to views found under a
 * root view, and detaches them again. The constructor looks up each view by id and assigns it to
 * the matching field. It then wires the search row so that a click reaches onSearchClick through a
 * DebouncingOnClickListener. unbind reverses all of this and may run only once per binding.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.HeaderBar;
import com.zennomex.yndt.contacts.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View view2131493434;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the field in its message, if the layout lacks that id or the view
    // has a different type.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.yndt_hscrollview_contact_nav, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.yndt_header_bar, "field 'headerBar'", HeaderBar.class);
    target.lytNavContainer = Utils.findRequiredViewAsType(source, R.id.yndt_lyt_nav_container, "field 'lytNavContainer'", LinearLayout.class);
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.yndt_rcv_list, "field 'rcvList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.yndt_empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.yndt_rlt_search, "method 'onSearchClick'");
    // Kept so that unbind can remove the listener set here.
    view2131493434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above instead of running
    // again.
    this.target = null;

    target.horizontalScrollView = null;
    target.headerBar = null;
    target.lytNavContainer = null;
    target.rcvList = null;
    target.emptyView = null;

    view2131493434.setOnClickListener(null);
    view2131493434 = null;
  }
}
