package com.zennomex.baselibrary.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.baselibrary.R;

/**
 * Binds the day picker of base_activity_calendar to CalendarActivity's @BindView field (the
 * binding ButterKnife's processor would write; it is looked up by name at bind time).
 */
public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;
    target.dayPickerView = Utils.findRequiredViewAsType(source, R.id.v7_dayPickerView, "field 'dayPickerView'", DayPickerView.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.dayPickerView = null;
  }
}
