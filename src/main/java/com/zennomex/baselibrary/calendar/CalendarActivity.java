/*
 * Shows a day picker spanning last year to next year and lets a caller limit which days can be
 * picked. A caller starts it through startActivity with an optional list of allowed dates and a
 * single-select flag. onBindView reads both from the intent and registers the activity as the
 * picker's controller. In single-select mode, picking an allowed day returns it to the caller as a
 * year-month-day string and closes the screen.
 */
package com.zennomex.baselibrary.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.activity.BaseActivity;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.activity.IBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarActivity extends BaseActivity implements DatePickerController{

    private static String EXTRA_ABLE_LIST = "extra_able_list";
    private static String EXTRA_SINGLE_SELECT = "extra_single_select";

    @BindView(R2.id.v7_dayPickerView)
    DayPickerView dayPickerView;
    private ArrayList<String> ableList;
    private boolean singleSelect;

    /**
     * Starts the picker for a result. ableList holds dates as dash-separated year, month and day
     * strings, and the chosen day comes back under Intent.EXTRA_RETURN_RESULT.
     */
    public static void startActivity(Activity context, ArrayList<String> ableList, boolean singleSelect, int requestCode){
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra(EXTRA_ABLE_LIST, ableList);
        intent.putExtra(EXTRA_SINGLE_SELECT, singleSelect);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_activity_calendar;
    }

    @Override
    protected IBaseActivity createView() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Extras are read before the picker gets this controller, so any callback it makes already
        // sees ableList and singleSelect.
        readIntent(getIntent());
        dayPickerView.setController(this);
    }

    private void readIntent(Intent intent){
        ableList = intent.getStringArrayListExtra(EXTRA_ABLE_LIST);
        singleSelect = intent.getBooleanExtra(EXTRA_SINGLE_SELECT, false);
    }

    @Override
    public int getMinYear() {
        return Calendar.getInstance().get(Calendar.YEAR) - 1;
    }

    @Override
    public int getMaxYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public boolean isEnableSelect(int year, int month, int day) {
        // The picker's month is zero-based while the strings are one-based, so picker month 0 is
        // matched against a parsed second field of 1.
        month += 1;
        // No list means every day is enabled, while an empty list means none is.
        if(ableList == null)
            return true;
        for(String date : ableList){
            String[] str = date.split("-");
            if(year == Integer.valueOf(str[0]) &&
                    month == Integer.valueOf(str[1]) &&
                    day == Integer.valueOf(str[2]))
                return true;
        }
        return false;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        if(singleSelect){
            Intent intent = new Intent();
            // The month goes back to one-based, matching the shape of the ableList entries.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, year + "-" + (month + 1) + "-" + day);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

    }
}
