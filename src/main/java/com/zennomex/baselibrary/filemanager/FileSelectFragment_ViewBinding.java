package com.zennomex.baselibrary.filemanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.widget.EmptyView;
import com.zennomex.baselibrary.widget.SearchBar;

/**
 * Binds base_frag_fileselect's list, search bar and empty view to FileSelectFragment's @BindView
 * fields (the binding ButterKnife's processor would write; it is looked up by name at bind time).
 */
public class FileSelectFragment_ViewBinding implements Unbinder {
  private FileSelectFragment target;

  public FileSelectFragment_ViewBinding(FileSelectFragment target, View source) {
    this.target = target;
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    FileSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rcvList = null;
    target.searchBar = null;
    target.emptyView = null;
  }
}
