/*
 * Bottom dialog with three wheels for year, month and day, configured through Builder. The builder
 * constructor seeds today's date. On first view creation the wheels are added to the content
 * panel, the last year is taken from the builder, the lists are filled, listeners are attached and
 * the builder's chosen date is applied. Years run from 1900 to the last year. In the current year,
 * months stop at the current month, and in the current month, days stop at today. Wheel changes
 * update the fields and reload the lists. Confirm passes year, 1-based month and day to the
 * listener.
 */
package com.obrora.extra.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrora.extra.R;
import com.obrora.extra.WheelPicker;
import com.obrora.extra.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ValidFragment")
public class WheelDatePickerDialog extends BottomDialogFragment {

    /**
     * day and month are 1-based and year is absolute; wheel positions are always these values
     * minus 1, 1 and 1900.
     */
    private int day;
    private int maxDay = 31;
    private Builder builder;
    private WheelPicker dayPicker;
    private int month;
    private WheelPicker monthPicker;
    private int year;
    private int yearEnd;
    private WheelPicker yearPicker;

    /**
     * Leaves builder null, so any path that reads builder needs the other constructor; on a
     * restored instance, onViewCreated dismisses before any such path runs.
     */
    public WheelDatePickerDialog() {
    }

    public WheelDatePickerDialog(Builder builder) {
        this.year = Calendar.getInstance().get(Calendar.YEAR);
        this.yearEnd = year;
        this.month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        this.builder = builder;
    }

    /**
     * First clamps day to the month's length: for example, day 31 with February 2023 becomes 28.
     * Then, if the selection is in the current year and month, day is clamped to today. Finally
     * the month and day lists are reloaded, which may clamp month as well.
     */
    private void updateDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is used so that a large day cannot roll the calendar into the next month before
        // getActualMaximum is read.
        calendar.set(year, month - 1, 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.maxDay = maxDays;
        if (this.day > maxDays) {
            this.day = maxDays;
        }
        calendar.clear();
        int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        int maxMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int maxDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (maxMonth == this.month && maxYear == this.year && this.day > maxDay) {
            this.day = maxDay;
        }
        // These positions may point past the old lists; loadMonths and loadDays set them again
        // after the new data is in place.
        this.monthPicker.setCurrentPosition(this.month - 1);
        this.dayPicker.setCurrentPosition(this.day - 1);
        loadMonths();
        loadDays();
    }

    /**
     * Builder values of -1 mean unset and keep the constructor's date. For example,
     * setSelectedDate(2020, 5, 17) gives positions 120, 4 and 16. The lists are not reloaded here,
     * so they still reflect the values used by loadAllData.
     */
    private void restoreSelection() {
        if (this.builder.year >= 0) {
            this.year = this.builder.year;
        }
        yearPicker.setCurrentPosition(this.year - 1900);
        if (this.builder.month >= 0) {
            this.month = this.builder.month;
        }
        this.monthPicker.setCurrentPosition(this.month - 1);
        if (this.builder.day >= 0) {
            this.day = this.builder.day;
        }
        this.dayPicker.setCurrentPosition(this.day - 1);
    }


    private void bindWheelListeners() {
        this.yearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String data, int currentPosition) {
                WheelDatePickerDialog.this.year = currentPosition + 1900;
                // Passes the current month; the arguments only feed the month-length check, while
                // loadMonths and loadDays read the fields.
                WheelDatePickerDialog.this.updateDays(WheelDatePickerDialog.this.year, WheelDatePickerDialog.this.month);
            }
        });
        this.monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String data, int currentPosition) {
                month = currentPosition + 1;
                // Reads the year from the wheel position rather than the field.
                updateDays(yearPicker.getCurrentPosition() + 1900, month);
            }
        });
        this.dayPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String data, int currentPosition) {
                // Changing the day changes neither list, so no reload is needed.
                day = currentPosition + 1;
            }
        });
    }

    /**
     * Replaces whatever the layout placed in the content panel with three equal-width, 208dp-high
     * wheels. The order in which they are added decides which one is year, month and day.
     */
    private void setupPickers(View root) {
        this.titleView.setText(this.builder.titleText);
        if (this.builder.confirmText != null) {
            this.confirmView.setText(this.builder.confirmText);
        }
        if (this.builder.cancelText != null) {
            this.cancelView.setText(this.builder.cancelText);
        }
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.removeAllViews();
        int h = dpToPx(208.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h);
        lp.weight = 1.0f;
        for (int i = 0; i < 3; i++) {
            WheelPicker picker = new WheelPicker(getActivity());
            contentLayout.addView(picker, lp);
        }
        this.yearPicker = (WheelPicker) contentLayout.getChildAt(0);
        this.monthPicker = (WheelPicker) contentLayout.getChildAt(1);
        this.dayPicker = (WheelPicker) contentLayout.getChildAt(2);
    }

    /**
     * If an end year is set, it becomes both the starting selection and the last year listed;
     * otherwise yearEnd stays at the current year from the constructor.
     */
    private void applyInitialYear() {
        if (this.builder.endYear >= 0) {
            this.year = this.builder.endYear;
            this.yearEnd = this.year;
        }
    }

    private void loadAllData() {
        loadYears();
        loadMonths();
        loadDays();
    }

    /**
     * For the current month of the current year, the list ends at today; for any other month, it
     * ends at the month's length, and day is clamped to it. For example, if today is 15 March
     * 2024, March 2024 lists 15 days and February 2024 lists 29.
     */
    private void loadDays() {
        int tempDay;
        List<String> dayList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (nowMonth != this.month || nowYear != this.year) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(this.year, this.month - 1, 1);
            tempDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            this.maxDay = tempDay;
            if (this.day > tempDay) {
                this.day = tempDay;
            }
        } else {
            tempDay = nowDay;
        }
        for (int i = 1; i <= tempDay; i++) {
            // Appends the day unit when showChineseUnit is set, which is the default.
            builder.append(i).append(this.builder.showChineseUnit ? "日" : "");
            dayList.add(builder.toString());
            builder.delete(0, builder.length());
        }
        this.dayPicker.setDataList(dayList);
        this.dayPicker.setCurrentPosition(this.day - 1);
    }

    /**
     * For the current year the list ends at the current month, and a later selection is pulled
     * back: with the current month 8, a selected 11 becomes 8. Other years list all 12 months.
     */
    private void loadMonths() {
        int monthEnd = 12;
        List<String> monthList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (nowYear == this.year) {
            monthEnd = nowMonth;
            if (this.month > monthEnd) {
                this.month = monthEnd;
            }
        }
        for (int i = 1; i <= monthEnd; i++) {
            builder.append(i).append(this.builder.showChineseUnit ? "月" : "");
            monthList.add(builder.toString());
            builder.delete(0, builder.length());
        }
        this.monthPicker.setDataList(monthList);
        this.monthPicker.setCurrentPosition(this.month - 1);
    }

    private void loadYears() {
        List<String> yearList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        Log.i("DatePickerDialog", " loadYears mYearEnd " + this.yearEnd);
        // Lists yearEnd - 1900 + 1 entries, so a year's position is year - 1900; for example,
        // yearEnd 2024 gives 125 entries. A yearEnd below 1900 yields an empty list.
        for (int i = 0; i <= this.yearEnd - 1900; i++) {
            builder.append(i + 1900).append(this.builder.showChineseUnit ? "年" : "");
            yearList.add(builder.toString());
            builder.delete(0, builder.length());
        }
        this.yearPicker.setDataList(yearList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ww_dialog_wheel_picker;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the pickers only on first creation. On a restored instance, builder is null, so
        // the dialog is hidden and dismissed instead.
        if (savedInstanceState == null) {
            setupPickers(view);
            // Must precede loadAllData, because loadYears reads yearEnd. setupPickers must come
            // before it, because loading fills the wheels it creates.
            applyInitialYear();
            loadAllData();
            bindWheelListeners();
            restoreSelection();
        } else {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onConfirmClick(View v) {
        // The listener receives the 1-based month; with no listener set, confirm only dismisses,
        // or does nothing if dismissOnConfirm is false.
        if (this.builder.listener != null) {
            this.builder.listener.onDateSet(this.year, this.month, this.day);
        }
        if (this.builder.dismissOnConfirm) {
            super.onConfirmClick(v);
        }
    }

    /**
     * Collects options before build; -1 in year, endYear, month or day means unset. Text setters
     * resolve their string resources from context at the moment they are called.
     */
    public static class Builder {
        private String titleText;
        private String confirmText;
        private String cancelText;
        private int year = -1;
        private int endYear = -1;
        private int month = -1;
        private int day = -1;
        private boolean showChineseUnit = true;
        private boolean dismissOnConfirm = true;
        private OnDateSetListener listener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public WheelDatePickerDialog build() {
            return new WheelDatePickerDialog(this);
        }

        public Builder setCancelText(int resId) {
            this.cancelText = this.context.getString(resId);
            return this;
        }

        public Builder setConfirmText(int resId) {
            this.confirmText = this.context.getString(resId);
            return this;
        }

        /**
         * Month and day are 1-based and are not range-checked here; they become wheel positions
         * directly in restoreSelection.
         */
        public Builder setSelectedDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
            return this;
        }

        public Builder setOnDateSetListener(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(int resId) {
            this.titleText = this.context.getString(resId);
            return this;
        }

        /**
         * Sets both the last year offered and the year initially selected, unless setSelectedDate
         * overrides the year.
         */
        public Builder setEndYear(int year) {
            this.endYear = year;
            return this;
        }
    }
}
