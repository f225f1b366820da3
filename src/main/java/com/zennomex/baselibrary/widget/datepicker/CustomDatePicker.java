/*
 * Keeps the picked moment in selectedCalendar, bounded by the start and end parsed in the
 * constructor, and shows it in five NumberPickers inside a bottom dialog created on first show.
 * Every column change rebuilds selectedCalendar from all five columns, clamps it and recomputes
 * every column's range, so each column's limits depend on the columns to its left. Confirm formats
 * selectedCalendar back into the same pattern. showSpecificTime and setPageColor take effect at
 * the next show, and setIsLoop at the next column refresh.
 */
package com.zennomex.baselibrary.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog for picking a date (and, unless showSpecificTime(false), a time) between a
 * start and an end given as "yyyy-MM-dd HH:mm". The pick goes to the ResultHandler in the same
 * format. With a long-term option shown, its button hands over the long-term text instead.
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Calendar selectedCalendar = Calendar.getInstance();
    private boolean showTime = true;
    private boolean loop = true;
    private int pageColor = 0;

    private Dialog dialog;
    private NumberPicker npYear, npMonth, npDay, npHour, npMinute;
    private TextView tvTitle, tvLongTerm, tvOk;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // An empty or unparsable bound leaves that Calendar at the time of construction, so for
        // example a missing end date caps picking at that moment.
        parse(startDate, startCalendar);
        parse(endDate, endCalendar);
        selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
    }

    private static boolean parse(String time, Calendar calendar) {
        if (StringUtils.isEmpty(time)) {
            return false;
        }
        try {
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    /**
     * @param colorRes colour resource for the title and confirm text
     */
    public void setPageColor(int colorRes) {
        this.pageColor = colorRes;
    }

    public void setSelectedTime(String time) {
        Calendar c = Calendar.getInstance();
        // An empty or unparsable time leaves the previous selection unchanged, e.g. show(null)
        // keeps the last pick or the start bound.
        if (parse(time, c)) {
            clamp(c);
            selectedCalendar.setTimeInMillis(c.getTimeInMillis());
            if (dialog != null) {
                updatePickers();
            }
        }
    }

    public void show(String time) {
        show(time, false, null);
    }

    /**
     * @param time     the initially selected time, "yyyy-MM-dd HH:mm"
     * @param longTerm whether to offer the long-term button
     * @param title    the dialog title; null keeps the default
     */
    public void show(String time, boolean longTerm, String title) {
        if (dialog == null) {
            createDialog();
        }
        setSelectedTime(time);
        // This refresh also covers a time that did not parse, which skips the refresh inside
        // setSelectedTime.
        updatePickers();
        tvTitle.setText(StringUtils.isEmpty(title) ? Utils.getString(R.string.baseui_select_date) : title);
        tvLongTerm.setVisibility(longTerm ? View.VISIBLE : View.GONE);
        npHour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        npMinute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (pageColor != 0) {
            tvTitle.setTextColor(Utils.getColor(pageColor));
            tvOk.setTextColor(Utils.getColor(pageColor));
        }
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.Dialog_No_Border);
        dialog.setContentView(R.layout.baseui_dialog_date_picker);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = dialog.findViewById(R.id.tv_picker_title);
        tvLongTerm = dialog.findViewById(R.id.tv_picker_long_term);
        tvOk = dialog.findViewById(R.id.tv_picker_ok);
        npYear = dialog.findViewById(R.id.np_year);
        npMonth = dialog.findViewById(R.id.np_month);
        npDay = dialog.findViewById(R.id.np_day);
        npHour = dialog.findViewById(R.id.np_hour);
        npMinute = dialog.findViewById(R.id.np_minute);
        dialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dialog.dismiss());
        tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedCalendar.getTime()));
        });
        tvLongTerm.setOnClickListener(v -> {
            dialog.dismiss();
            handler.handle(Utils.getString(R.string.baseui_long_term));
        });
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            // The day is set to 1 first so a shorter month cannot roll the date over. For example,
            // day 31 with the month moved to February gets February's real maximum, 28 or 29,
            // instead of landing in March.
            selectedCalendar.set(npYear.getValue(), npMonth.getValue() - 1, 1,
                    npHour.getValue(), npMinute.getValue());
            int maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(npDay.getValue(), maxDay));
            // A combination past a bound snaps to the whole bound instant. For example, moving the
            // year to the end year while the month is after the end month makes the selection
            // equal the end time.
            clamp(selectedCalendar);
            updatePickers();
        };
        for (NumberPicker np : new NumberPicker[]{npYear, npMonth, npDay, npHour, npMinute}) {
            np.setOnValueChangedListener(listener);
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values change by scrolling only.
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    private void clamp(Calendar c) {
        if (c.before(startCalendar)) {
            c.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (c.after(endCalendar)) {
            c.setTimeInMillis(endCalendar.getTimeInMillis());
        }
    }

    /**
     * Sets each column's range from the bounds and the columns to its left, then its value.
     */
    private void updatePickers() {
        Calendar s = startCalendar, e = endCalendar, c = selectedCalendar;
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The flags chain left to right: months are bounded by the start only in the start year,
        // days only in the start year and month, and so on down to minutes. For example, with a
        // start at 9:30, minutes are limited to 30 to 59 only while the start day and hour 9 are
        // selected.
        boolean startYear = year == s.get(Calendar.YEAR);
        boolean endYear = year == e.get(Calendar.YEAR);
        boolean startMonth = startYear && month == s.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == e.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == s.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == e.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && c.get(Calendar.HOUR_OF_DAY) == s.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && c.get(Calendar.HOUR_OF_DAY) == e.get(Calendar.HOUR_OF_DAY);
        setRange(npYear, s.get(Calendar.YEAR), e.get(Calendar.YEAR), year);
        setRange(npMonth, startYear ? s.get(Calendar.MONTH) + 1 : 1, endYear ? e.get(Calendar.MONTH) + 1 : 12, month);
        setRange(npDay, startMonth ? s.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? e.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(npHour, startDay ? s.get(Calendar.HOUR_OF_DAY) : 0, endDay ? e.get(Calendar.HOUR_OF_DAY) : 23,
                c.get(Calendar.HOUR_OF_DAY));
        setRange(npMinute, startHour ? s.get(Calendar.MINUTE) : 0, endHour ? e.get(Calendar.MINUTE) : 59,
                c.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker np, int min, int max, int value) {
        // An inverted range collapses to the single value min.
        if (max < min) {
            max = min;
        }
        // The minimum is lowered first so the maximum is never set below the current minimum. For
        // example, going from 20–31 to 1–15 never passes through min 20 with max 15.
        np.setMinValue(Math.min(np.getMinValue(), min));
        np.setMaxValue(max);
        np.setMinValue(min);
        np.setValue(Math.max(min, Math.min(max, value)));
        np.setWrapSelectorWheel(loop);
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
