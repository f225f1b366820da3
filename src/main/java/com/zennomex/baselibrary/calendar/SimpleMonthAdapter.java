/*
 * Renders one RecyclerView item per month across the controller's year range and builds each
 * month's day cells in code. onBindViewHolder turns a position into a year and month, asks the
 * controller which days are enabled, and wires their clicks to onDayClick. onDayClick reports the
 * day, updates the shared selectedDays pair and redraws all items, so the highlighted ends follow
 * the selection. CalendarDay is the value that is compared and stored, and SelectedDays holds the
 * two range ends.
 */
package com.zennomex.baselibrary.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One item per month: a "year-month" title over a 7-column day grid (weeks start on Sunday).
 * Days the controller disables are greyed and do not react. A tap selects the day, reports it, and
 * also extends a range: the first tap starts it, the second ends it and reports the range.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private final Context context;
    private final DatePickerController controller;
    /**
     * One object shared by every bound month and returned as is by getSelectedDays, so callers see
     * later taps.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    @Override
    public int getItemCount() {
        // Twelve items per year with both end years included. If max is below min, the count is 0
        // instead of a negative number.
        return Math.max(0, (controller.getMaxYear() - controller.getMinYear() + 1) * 12);
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams is used because this root becomes the item view itself.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp on each side adds up to the 24dp that onBindViewHolder subtracts when it sizes the
        // cells.
        int pad = Utils.dp2px(12);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Utils.getColor(R.color.inja_text_color_title));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(7);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(root, title, grid);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        // With min year Y, position 13 gives year Y+1 and zero-based month 1, titled Y+1-2.
        int year = controller.getMinYear() + position / 12;
        int month = position % 12;
        holder.title.setText(year + "-" + (month + 1));
        // Holders are recycled, so the previous month's cells must be removed before the new ones
        // are added.
        holder.grid.removeAllViews();
        Calendar c = Calendar.getInstance();
        // clear then set leaves midnight of the 1st, with no leftover time fields from
        // getInstance.
        c.clear();
        c.set(year, month, 1);
        // Blank cells before day 1. A month that starts on a Wednesday (DAY_OF_WEEK 4) gets 4-1 =
        // 3 blanks.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Screen width minus the 24dp of horizontal padding, split into seven columns. Integer
        // division drops the leftover pixels.
        int cell = (context.getResources().getDisplayMetrics().widthPixels - Utils.dp2px(24)) / 7;
        for (int i = 0; i < offset + days; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = Utils.dp2px(40);
            tv.setLayoutParams(lp);
            // Cells before offset stay empty and have no click listener.
            if (i >= offset) {
                int day = i - offset + 1;
                tv.setText(String.valueOf(day));
                boolean enabled = controller.isEnableSelect(year, month, day);
                CalendarDay calendarDay = new CalendarDay(year, month, day);
                // Only the two ends are highlighted. Days between them are drawn like any other
                // day.
                boolean selected = calendarDay.equals(selectedDays.getFirst()) || calendarDay.equals(selectedDays.getLast());
                if (selected) {
                    tv.setBackgroundColor(Utils.getColor(R.color.inja_main_color));
                    tv.setTextColor(Color.WHITE);
                } else {
                    // Disabled days are light grey. A selected day keeps its highlight even if it
                    // is disabled.
                    tv.setTextColor(enabled ? Utils.getColor(R.color.inja_text_color_title) : Color.LTGRAY);
                }
                if (enabled) {
                    tv.setOnClickListener(v -> onDayClick(calendarDay));
                }
            }
            holder.grid.addView(tv);
        }
    }

    private void onDayClick(CalendarDay day) {
        // Every tap is reported as a single day first, whatever state the range is in.
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        // A new range starts when none has begun or the last one is complete. For example, after a
        // 3rd-to-9th range, tapping the 5th sets first to the 5th and last to null.
        if (selectedDays.getFirst() == null || selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            // A second tap before the start swaps the ends, so first never follows last. For
            // example, starting on the 10th and tapping the 4th gives the 4th to the 10th. Tapping
            // the start again gives a one-day range.
            if (day.compareTo(selectedDays.getFirst()) < 0) {
                selectedDays.setLast(selectedDays.getFirst());
                selectedDays.setFirst(day);
            } else {
                selectedDays.setLast(day);
            }
            // Reports the same mutable object the adapter keeps, not a snapshot of it.
            controller.onDateRangeSelected(selectedDays);
        }
        // A full refresh, because the old and new ends may be in any month.
        notifyDataSetChanged();
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridLayout grid;

        MonthHolder(LinearLayout root, TextView title, GridLayout grid) {
            super(root);
            this.title = title;
            this.grid = grid;
        }
    }

    /**
     * A day; month is zero-based.
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        public final int year;
        public final int month;
        public final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public int compareTo(CalendarDay o) {
            // Orders by year first, then month, then day.
            if (year != o.year) return Integer.compare(year, o.year);
            if (month != o.month) return Integer.compare(month, o.month);
            return Integer.compare(day, o.day);
        }

        @Override
        public boolean equals(Object o) {
            // Equal only when all three fields match. A null or a value of another type is never
            // equal.
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            // Agrees with equals, because equal days have equal fields. year*12+month numbers the
            // months in sequence before the day is mixed in.
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            // The month prints one-based, so month 0, day 5 of year Y prints Y-1-5.
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /**
     * The two ends of a picked range; last is null while only the start is picked.
     */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
