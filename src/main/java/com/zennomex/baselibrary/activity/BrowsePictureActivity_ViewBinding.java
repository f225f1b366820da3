package com.zennomex.baselibrary.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

/**
 * Binds browse_aty_photo's pager to BrowsePictureActivity's @BindView field (the binding
 * ButterKnife's processor would write; it is looked up by name at bind time).
 */
public class BrowsePictureActivity_ViewBinding implements Unbinder {
  private BrowsePictureActivity target;

  public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowsePictureActivity_ViewBinding(BrowsePictureActivity target, View source) {
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BrowsePictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
  }
}
