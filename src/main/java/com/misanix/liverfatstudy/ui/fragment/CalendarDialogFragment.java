/*
 * Shows a month calendar in a dialog near the top of the screen and reports month changes and day
 * picks to a DateSelectListener. The caller sets the starting date with setDate before the view is
 * created and the listener with setOnCalendarListener. onCreateView binds the calendar, and
 * initCalendar applies the date and installs the click callbacks. Moving forward stops at the
 * current month, and a valid day tap reports its time and then dismisses the dialog.
 * setLiverFatData turns per-day statistics into calendar markers once the view exists.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.ui.view.CustomCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 查询日历对话框
 */
public class CalendarDialogFragment extends DialogFragment {
    private static final String TAG = CalendarDialogFragment.class.getSimpleName();
    @BindView(R.id.calendarView)
    CustomCalendar mCalendarView;

    private Unbinder unbinder;

    private int year;
    private int month;
    private int day;
    /**
     * Display mode handed to CustomCalendar.initDate. It stays 1 unless setDate supplies another
     * value.
     */
    private int initialMode = 1;

    private DateSelectListener listener;
    /**
     * Uses the looper of the thread that constructs the fragment, and serves only to delay
     * dismiss.
     */
    private Handler handler = new Handler();

    private String getCurrentMonth() {
        long now = System.currentTimeMillis();
        // Uses the same "yyyy-MM" form that onMonthUpdate strings and getDisplayedMonth are
        // compared against.
        return TimeUtils.formatTime(now, "yyyy-MM");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_dialog_layout, container);
        unbinder = ButterKnife.bind(this, view);
        initCalendar();
        return view;
    }

    private void initCalendar() {
        // year stays 0 until setDate runs. In that case the calendar keeps its own default date
        // and only the listener is installed.
        if (year != 0) {
            mCalendarView.initDate(year, month, day, initialMode);
            Calendar calendar = Calendar.getInstance();
            // Calendar.set takes a zero-based month, so month must follow that convention for the
            // comparison below to match the current month.
            calendar.set(year, month, day);
            String dateStr = TimeUtils.formatTime(calendar.getTimeInMillis(), "yyyyMM");
            String currentDateStr = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMM");

            // Next-month is disabled when the initial date falls in the current month and enabled
            // otherwise.
            if (dateStr.equals(currentDateStr)) {
                mCalendarView.setNextMonthEnabled(false);
            } else {
                mCalendarView.setNextMonthEnabled(true);
            }
        }
        setCalendarListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        final Dialog dialog = getDialog();
        // The window is styled only when a dialog exists, and before super.onStart.
        if (null != dialog) {
            Window window = dialog.getWindow();
            setDialogWindow(window);
        }
        super.onStart();
    }

    private void updateNextMonthState(String dateStr) {
        // This only ever disables Next-month; a previous-month tap is what enables it again.
        if (TextUtils.equals(dateStr, getCurrentMonth())) {
            mCalendarView.setNextMonthEnabled(false);
        }
    }

    private void setDialogWindow(Window window) {
        window.setBackgroundDrawableResource(R.drawable.shape_white_corner_mini);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width minus a 4dp margin on each side.
        layoutParams.width = DensityUtils.getWidth() - 2 * DensityUtils.dip2Px(4);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Placed 140dp down from the top, with a light 0.2 dim behind it.
        layoutParams.y = DensityUtils.dip2Px(140);
        layoutParams.dimAmount = 0.2f;
        window.setAttributes(layoutParams);
    }

    private void setCalendarListener() {
        mCalendarView.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {
            @Override
            public void onMonthUpdate(String dateStr) {
                super.onMonthUpdate(dateStr);
                LogUtils.i(TAG, "onMonthUpdate:" + dateStr);
                updateNextMonthState(dateStr);
                if (listener != null) {
                    listener.onMonthChanged(dateStr);
                }
            }

            @Override
            public void onDateChange(int year, int month, int day) {
                super.onDateChange(year, month, day);
            }

            @Override
            public void onDayClick(int position, String dateStr) {
                super.onDayClick(position, dateStr);
                LogUtils.i(TAG, "dayStr:" + dateStr);
                long timeMillis = TimeUtils.parseTime(dateStr);
                // If parseTime gives zero or less, or no listener is set, the tap is ignored and
                // the dialog stays open.
                if (timeMillis > 0 && listener != null) {
                    // dismiss is delayed 100ms, so onDateSelected below is called first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                    listener.onDateSelected(timeMillis);
                }
            }

            @Override
            public void onNextMonthClick() {
                // The comparison is textual, so the calendar never steps past the current month;
                // from any earlier month it moves ahead one.
                if (!TextUtils.equals(mCalendarView.getDisplayedMonth(), getCurrentMonth())) {
                    mCalendarView.changeMonth(1);
                }
            }

            @Override
            public void onPreviousMonthClick() {
                mCalendarView.changeMonth(-1);
                mCalendarView.setNextMonthEnabled(true);
            }
        });
    }

    public String buildDateString(String monthDate) {
        // The day comes from the calendar view. Day 7 appends "-07" and day 15 appends "-15" to
        // monthDate.
        StringBuilder builder = new StringBuilder("");
        builder.append(monthDate).append("-");
        int day = mCalendarView.getSelectDay();
        if (day < 10) {
            builder.append("0");
        }
        builder.append(day);
        return builder.toString();
    }

    public void setLiverFatData(List<LiverStatisticsBean> statisticsList) {
        LogUtils.i(TAG, "queryMonthData onSuccess 没有数据");
        if (statisticsList == null) {
            return;
        }
        List<CustomCalendar.Extra> extras = new ArrayList<>(statisticsList.size());
        for (LiverStatisticsBean statistics : statisticsList) {
            if (statistics == null) {
                continue;
            }
            // Days with no valid measurements get no marker.
            if (statistics.getValidCount() == 0) {
                continue;
            }

            // Level indexes 1, 2 and 3 mark low, middle and high. Any other index gives a marker
            // with no level flag set.
            int level = UserInfoManager.getInstance().getLevelIndex(statistics.getLiverFatLevel());
            extras.add(new CustomCalendar.Extra() {
                @Override
                public String getDate() {
                    return statistics.getDay();
                }

                @Override
                public boolean isHighLevel() {
                    return level == 3;
                }

                @Override
                public boolean isLowLevel() {
                    return level == 1;
                }

                @Override
                public boolean isMiddleLevel() {
                    return level == 2;
                }
            });

        }
        // Requires the bound view, since mCalendarView is null before onCreateView and after
        // onDestroyView.
        mCalendarView.setExtras(extras);
    }

    /**
     * Must run before the view is created, because only initCalendar reads these values.
     */
    public void setDate(int year, int month, int day, int initialMode) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.initialMode = initialMode;
    }

    public void setOnCalendarListener(DateSelectListener listener) {
        this.listener = listener;
    }


    public interface DateSelectListener {
        void onMonthChanged(String dateStr);

        void onDateSelected(long time);
    }
}
