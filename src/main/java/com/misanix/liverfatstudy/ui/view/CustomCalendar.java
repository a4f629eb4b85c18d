/*
 * Calendar view drawn entirely in onDraw on an eight-row grid: row 0 holds the arrows and month,
 * row 1 the weekdays, rows 2 to 7 the weeks. The shown month and the selection are kept apart, so
 * the selection shows only while its month is displayed. Touches are mapped back to the same grid
 * and reported to one OnCalendarClickListener; day markers come from setExtras, keyed by date
 * string.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.misanix.liverfatstudy.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历控件: a header with previous and next arrows around the month ("yyyy-MM"), a row of
 * weekdays and a six-week grid of the month's days, Sunday first. A day with a measurement gets a
 * dot in its level's colour; the selected day is circled, and in week mode (1) its week is shaded.
 * Days after today cannot be picked. Months are zero-based (0 = January) as in Calendar.
 */
public class CustomCalendar extends View {
    /**
     * Two header rows plus six week rows, enough for any month: 31 days starting in column 6 need
     * cells 6 to 36, that is six rows.
     */
    private static final int ROWS = 8;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays = new String[7];
    private final Map<String, Extra> extras = new HashMap<>();

    private int year;
    private int month;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Selection style: 1 also shades the selected day's week; other values only circle the day.
     */
    private int mode;
    private boolean nextMonthEnabled = true;
    private OnCalendarClickListener listener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] shortWeekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by the Calendar day constants, starting at SUNDAY, so
            // this fills the weekdays Sunday to Saturday.
            weekdays[i] = shortWeekdays[Calendar.SUNDAY + i];
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        initDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0);
    }

    /**
     * Shows the month of the given day and selects that day.
     */
    public void initDate(int year, int month, int day, int mode) {
        this.year = year;
        this.month = month;
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;
        this.mode = mode;
        invalidate();
    }

    public void setNextMonthEnabled(boolean enabled) {
        nextMonthEnabled = enabled;
        invalidate();
    }

    public void setOnClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    public String getDisplayedMonth() {
        // month + 1 turns the zero-based month into its number, so month 0 prints as "01";
        // Locale.US keeps the digits ASCII for the date keys.
        return String.format(Locale.US, "%04d-%02d", year, month + 1);
    }

    public int getSelectDay() {
        return selectDay;
    }

    /**
     * Moves the shown month by delta and the selection with it, keeping its day where the month has
     * it and it is not after today, then reports the new month.
     */
    public void changeMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Starting from the first of the month, add rolls the year over: month 11 plus 1 gives
        // month 0 of the next year.
        calendar.set(year, month, 1);
        calendar.add(Calendar.MONTH, delta);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        selectYear = year;
        selectMonth = month;
        // A day of 31 moving into a 30-day month becomes 30; then the day steps back until it is
        // not after today, so if today is the 12th of the month reached, a selected 20 becomes 12.
        selectDay = Math.min(selectDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        while (selectDay > 1 && isAfterToday(selectDay)) {
            selectDay--;
        }
        invalidate();
        if (listener != null) {
            // Only onMonthUpdate is sent here, not onDateChange, even though the selected day may
            // have moved.
            listener.onMonthUpdate(getDisplayedMonth());
        }
    }

    /**
     * Extras are matched to days by their "yyyy-MM-dd" date.
     */
    public void setExtras(List<Extra> list) {
        extras.clear();
        for (Extra extra : list) {
            // A later extra with the same date replaces the earlier one; the list must not be
            // null.
            extras.put(extra.getDate(), extra);
        }
        invalidate();
    }

    private String dateString(int day) {
        return String.format(Locale.US, "%s-%02d", getDisplayedMonth(), day);
    }

    private boolean isAfterToday(int day) {
        Calendar today = Calendar.getInstance();
        // Treating every month as 31 days gives a key that grows with the date, since a day never
        // exceeds 31: month 0 day 31 gives base + 31, month 1 day 1 gives base + 32.
        int shown = (year * 12 + month) * 31 + day;
        int now = (today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)) * 31 + today.get(Calendar.DAY_OF_MONTH);
        return shown > now;
    }

    /**
     * Column (0 Sunday) of the month's first day.
     */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / (float) ROWS;
        // ascent is negative, so this offset moves the baseline to centre the glyphs on the given
        // y.
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
        int mainColor = getContext().getColor(R.color.text_main);
        int secondaryColor = getContext().getColor(R.color.text_secondary);

        textPaint.setColor(mainColor);
        canvas.drawText("<", cellWidth / 2, rowHeight / 2 + textOffset, textPaint);
        canvas.drawText(getDisplayedMonth(), getWidth() / 2f, rowHeight / 2 + textOffset, textPaint);
        textPaint.setColor(nextMonthEnabled ? mainColor : secondaryColor);
        canvas.drawText(">", getWidth() - cellWidth / 2, rowHeight / 2 + textOffset, textPaint);
        textPaint.setColor(secondaryColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], cellWidth * (i + 0.5f), rowHeight * 1.5f + textOffset, textPaint);
        }

        boolean selectionShown = selectYear == year && selectMonth == month;
        int first = firstColumn();
        if (selectionShown && mode == 1) {
            // Same row as the day's cell below; the shaded band covers grid row row + 2, past the
            // two header rows.
            int row = (first + selectDay - 1) / 7;
            fillPaint.setColor(getContext().getColor(R.color.colorAccent));
            fillPaint.setAlpha(40);
            canvas.drawRect(0, rowHeight * (row + 2), getWidth(), rowHeight * (row + 3), fillPaint);
        }
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // With the first day in column 3, day 5 falls in cell 7: column 0 of the second week,
            // centred 3.5 rows down.
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = rowHeight * (cell / 7 + 2.5f);
            boolean selected = selectionShown && day == selectDay;
            if (selected) {
                fillPaint.setColor(getContext().getColor(R.color.colorAccent));
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            textPaint.setColor(selected ? getContext().getColor(android.R.color.white)
                    : isAfterToday(day) ? secondaryColor : mainColor);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
            Extra extra = extras.get(dateString(day));
            // Only an extra with a level gets a dot; when several level flags are set, low wins
            // over middle and middle over high.
            if (extra != null && (extra.isLowLevel() || extra.isMiddleLevel() || extra.isHighLevel())) {
                int levelColor = extra.isLowLevel() ? R.color.level_low
                        : extra.isMiddleLevel() ? R.color.level_mid : R.color.level_high;
                fillPaint.setColor(getContext().getColor(levelColor));
                canvas.drawCircle(cx, cy + radius * 0.75f, radius / 6, fillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what makes the view receive the matching up, where taps
            // are handled.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return super.onTouchEvent(event);
        }
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        if (row == 0 && column == 0) {
            // The arrows only tell the listener; the shown month stays until changeMonth is
            // called.
            listener.onPreviousMonthClick();
        } else if (row == 0 && column == 6) {
            if (nextMonthEnabled) {
                listener.onNextMonthClick();
            }
        } else if (row >= 2 && column >= 0 && column < 7) {
            int position = (row - 2) * 7 + column;
            // With the first day in column 3, a tap on row 3 column 0 is position 7, day 5; row 2
            // column 1 gives day -1 and is ignored.
            int day = position - firstColumn() + 1;
            if (day >= 1 && day <= daysInMonth() && !isAfterToday(day)) {
                selectYear = year;
                selectMonth = month;
                selectDay = day;
                invalidate();
                // onDateChange is sent before onDayClick; the position passed is the grid cell,
                // not the day.
                listener.onDateChange(year, month, day);
                listener.onDayClick(position, dateString(day));
            }
        }
        return true;
    }

    /**
     * What a day shows besides its number: the liver fat level measured that day.
     */
    public interface Extra {
        String getDate();

        boolean isHighLevel();

        boolean isLowLevel();

        boolean isMiddleLevel();
    }

    /**
     * Calendar events; each does nothing unless overridden.
     */
    public abstract static class OnCalendarClickListener {
        public void onMonthUpdate(String dateStr) {
        }

        public void onDateChange(int year, int month, int day) {
        }

        public void onDayClick(int position, String dateStr) {
        }

        public void onNextMonthClick() {
        }

        public void onPreviousMonthClick() {
        }
    }
}
