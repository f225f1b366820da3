/*
 * Connects MineActivity's annotated fields and click handlers to the views of its layout through
 * ButterKnife. The constructor finds each view by id, fills the five display fields and attaches
 * click listeners to the four rows that call the activity's handlers. unbind undoes all of this
 * and may run only once.
 */
package com.zennomex.yndt.contacts.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.yndt.contacts.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View rltAvatar;
  private View rltNickName;
  private View rltGender;
  private View rltBirthday;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // This form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or of another type; the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.yndt_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.yndt_tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.yndt_tv_gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.yndt_tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.yndt_tv_birthday, "field 'tvBirthday'", TextView.class);
    rltAvatar = Utils.findRequiredView(source, R.id.yndt_rlt_avatar, "method 'onAvatarClick'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // quick double tap does not open two dialogs or screens.
    rltAvatar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    rltNickName = Utils.findRequiredView(source, R.id.yndt_rlt_nick_name, "method 'onRltNickNameClick'");
    rltNickName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRltNickNameClick();
      }
    });
    rltGender = Utils.findRequiredView(source, R.id.yndt_rlt_gender, "method 'onGenderClick'");
    rltGender.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick();
      }
    });
    rltBirthday = Utils.findRequiredView(source, R.id.yndt_rlt_birthday, "method 'onBirthdayClick'");
    rltBirthday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Clearing target first is what makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvBirthday = null;

    // Each listener is removed before its view reference is dropped, so the rows no longer call
    // into the activity.
    rltAvatar.setOnClickListener(null);
    rltAvatar = null;
    rltNickName.setOnClickListener(null);
    rltNickName = null;
    rltGender.setOnClickListener(null);
    rltGender = null;
    rltBirthday.setOnClickListener(null);
    rltBirthday = null;
  }
}
