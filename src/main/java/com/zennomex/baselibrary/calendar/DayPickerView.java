/*
 * A vertical RecyclerView of month grids. setController builds the SimpleMonthAdapter that renders
 * the months and then jumps to the current month, so no months show until it has been called.
 */
package com.zennomex.baselibrary.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * A vertical list of month grids from January of the controller's min year to December of its max
 * year, scrolled to the current month.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
        Calendar now = Calendar.getInstance();
        // The item index counts months since January of the min year. For example, four years
        // after the min year with MONTH 2 gives 4*12+2 = 50.
        int position = (now.get(Calendar.YEAR) - controller.getMinYear()) * 12 + now.get(Calendar.MONTH);
        // Skipped when the current month lies outside the controller's year range, where the
        // position would not match any item.
        if (position >= 0 && position < adapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    /**
     * Null until setController has run. After that it is the adapter's own selection object, which
     * keeps changing as days are tapped.
     */
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter == null ? null : adapter.getSelectedDays();
    }
}
