/*
 * Assigns the country screen's recycler, search bar and header bar fields from views looked up by
 * id, and sets them back to null on unbind. A required view that is missing makes the lookup throw
 * an exception naming the field.
 */
package com.zennomex.baselibrary.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.InjaHeaderBar;
import com.zennomex.baselibrary.widget.InjaSearchBar;

public class InjaCountrySelectActivity_ViewBinding implements Unbinder {
  private InjaCountrySelectActivity target;

  public InjaCountrySelectActivity_ViewBinding(InjaCountrySelectActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InjaCountrySelectActivity_ViewBinding(InjaCountrySelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_country, "field 'recyclerView'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", InjaSearchBar.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", InjaHeaderBar.class);
  }

  @Override
  public void unbind() {
    InjaCountrySelectActivity target = this.target;
    // unbind may run only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBar = null;
    target.headerBar = null;
  }
}
