/*
 * Shows liver-fat statistics for a selectable date range as a chart, plus a header with the
 * selected day and its fat level, and lets the user step between ranges or pick a date from a
 * calendar dialog. initData restores the period type and any passed-in stats and creates the
 * presenter. initView then marks the view ready and calls setPeriodType, which builds the
 * DateRange that reloadData queries. reloadData either asks the presenter to sync first or reads
 * the local database, and the presenter answers through the LiverStatsView callbacks, which end in
 * refreshView. period and currentTime are kept in step by each navigation path before it reloads.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.daterange.DateRange;
import com.misanix.liverfatstudy.daterange.DateRangeFactory;
import com.misanix.liverfatstudy.daterange.MonthDateRange;
import com.misanix.liverfatstudy.daterange.WeekDateRange;
import com.misanix.liverfatstudy.daterange.YearDateRange;
import com.misanix.liverfatstudy.presenter.data.StatisticsSyncPresenter;
import com.misanix.liverfatstudy.contract2.LiverStatsView;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.ui.activity.DetectHistoryActivity;
import com.misanix.liverfatstudy.ui.activity.RiskLevelDesActivity;
import com.misanix.liverfatstudy.ui.view.HistoryView;

import java.util.ArrayList;
import java.util.List;

public class HistoryStatsFragment extends BaseFragment implements LiverStatsView, HistoryView.OnDataChangeListener {

    @BindView(R.id.iv_date_left)
    ImageView ivDateLeft;
    @BindView(R.id.tv_center_date)
    TextView tvCenterDate;
    @BindView(R.id.iv_date_right)
    ImageView ivDateRight;
    @BindView(R.id.iv_history_bg)
    ImageView ivHistoryBg;
    @BindView(R.id.tv_history_date)
    TextView tvHistoryDate;
    @BindView(R.id.tv_history_level)
    TextView tvHistoryLevel;
    @BindView(R.id.hv_history_view)
    HistoryView hvHistoryView;
    @BindView(R.id.know_fat_level)
    TextView knowFatLevel;
    @BindView(R.id.la_loading)
    LottieAnimationView laLoading;

    /**
     * 当前统计范围
     */
    private DateRange period;

    /**
     * 当前选中的时间
     */
    private long currentTime;

    /**
     * Stats shown in the header; null shows "- -" with the green background. It is set from the
     * arguments in initData or from a chart selection in onBeanSelected.
     */
    private LiverStatisticsBean currentStats;

    private StatisticsSyncPresenter presenter;

    /**
     * False until initView runs. Before that, setPeriodType only records the type, because
     * reloadData touches bound views.
     */
    private boolean viewReady;

    /**
     * Period type waiting to be applied; initView passes it to setPeriodType. It defaults to the
     * week tab id when the arguments lack one.
     */
    private int currentId;

    /**
     * Created on the first showCalendar and reused afterwards. queryMonthData writes into it, so
     * it must exist before that runs.
     */
    protected CalendarDialogFragment calendarDialog;

    /*
     * 根据当前范围的结束时间决定右侧箭头是否可见
     */
    private void checkCanVisible() {
        // Both sides are zero-padded yyyy-MM-dd strings in GMT+08:00, so string order matches date
        // order. The arrow shows only when today is strictly after the range's last day: a range
        // ending today compares as 0 and hides the arrow, so the user cannot step into the future.
        String currentDay = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd", "GMT+08:00");
        LogUtils.i(tag, "currentDay: " + currentDay + "  getEndTime: " + TimeUtils.formatTime(period.getEndTime(),
                "yyyy-MM-dd", "GMT+08:00"));
        LogUtils.i(tag, "canVisible: " + (currentDay.compareTo(TimeUtils.formatTime(period.getEndTime(), "yyyy-MM-dd",
                "GMT+08:00")) > 0));
        setRightArrowVisible(
                (currentDay.compareTo(TimeUtils.formatTime(period.getEndTime(), "yyyy-MM-dd", "GMT+08:00")) > 0));
    }

    private void hideLoading() {
        // runOnUiThread lets callers on any thread hide the animation; on the UI thread it runs at
        // once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                laLoading.setVisibility(View.GONE);
                laLoading.cancelAnimation();
            }
        });
    }

    /**
     * 将一个表示天的字符串转换成为 long
     *
     * @param day 表示天的字符串
     * @return 表示天的时间戳
     */
    private long parseDayMillis(String day) {
        return TimeUtils.parseTime(day, "yyyy-MM-dd", "GMT+08:00");
    }

    /**
     * 过滤掉其中 validCount 不大于 0 的数据
     *
     * @param list 原始数据
     * @return 过滤之后的数据
     */
    private List<LiverStatisticsBean> filterValid(List<LiverStatisticsBean> list) {
        // Null passes through as null, which refreshView hands to the chart unchanged. An empty or
        // all-invalid list gives an empty list.
        if (list == null) {
            return null;
        }
        LogUtils.d(tag, "过滤前的数据: " + ConfigHolder.getInstance().toJson(list));
        List<LiverStatisticsBean> temp = new ArrayList<>(0);
        for (LiverStatisticsBean bean : list) {
            if (bean.getValidCount() > 0) {
                temp.add(bean);
            }
        }
        LogUtils.d(tag, "过滤后的数据: " + ConfigHolder.getInstance().toJson(temp));
        return temp;
    }

    /**
     * Loads every day record of the month that holds currentTime, with yyyy-MM-dd bounds, to mark
     * the calendar dialog. Failure, null and empty results only log, leaving the dialog's earlier
     * data in place. It dereferences calendarDialog, so it is only called after showCalendar has
     * created it.
     */
    private void queryMonthData() {
        long monthStartTime = TimeUtils.getMonthStartTime(currentTime);
        long monthEndTime = TimeUtils.getMonthEndTime(currentTime);
        LiverStatisticsManager.getInstance().loadByDayRangeAsync(TimeUtils.formatTime(monthStartTime, "yyyy-MM-dd",
                "GMT+08:00"), TimeUtils.formatTime(monthEndTime, "yyyy-MM-dd", "GMT+08:00"),
                new ResultCallback2<List<LiverStatisticsBean>>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtils.i(tag, "queryMonthData onFailure 没有数据");
                    }

                    @Override
                    public void onSuccess(List<LiverStatisticsBean> data) {
                        if (data == null) {
                            LogUtils.i(tag, "queryMonthData onSuccess data == null ");
                            return;
                        }
                        if (data.isEmpty()) {
                            LogUtils.i(tag, "queryMonthData onSuccess 没有数据");
                        } else {
                            // Called on the database thread; the dialog's view is made on the UI
                            // thread.
                            activity.runOnUiThread(() -> calendarDialog.setLiverFatData(data));
                        }
                    }
                });
    }

    /**
     * Order matters: refreshView clears the chart and hides the loading animation, so
     * showLoadingAnimation must follow it or the indicator would be hidden right after being
     * shown. The sync path ends in onStatisticsComplete, which sets key_day_statistic and then
     * reads the database.
     */
    private void reloadData() {
        //刷新view
        refreshView(null);
        //放在这里加载指示，不用刷新图表，只是代表正在刷新
        showLoadingAnimation();
        //有网络且已同步过则查本地，未同步过则先同步；无网络时查本地
        if (NetworkUtils.isAvailable()) {
            if (PrefsUtils.getBoolean("key_day_statistic", false)) {
                presenter.searchStatisticsFromDb(period.getStartTime(), period.getEndTime());
            } else {
                //如果是第一次
                presenter.queryLastStatistic();
            }

        } else {
            presenter.searchStatisticsFromDb(period.getStartTime(), period.getEndTime());
        }
        //刷新头部
        tvCenterDate.setText(period.getRangeText());
        //设置右侧的箭头
        checkCanVisible();
    }

    /**
     * 刷新view
     */
    private void refreshView(final List<LiverStatisticsBean> result) {
        // Called with null to clear the chart while loading, or with presenter results. The chart
        // data is posted through the view's own queue, so it is applied after the header is
        // rebound and after work already queued on that view.
        hideLoading();
        activity.runOnUiThread(() -> {
            //刷新页头和历史图表
            bindHeader();
            //在视图队列中设置图表数据
            hvHistoryView.post(() -> {
                // Invalid entries are dropped here. The range bounds are read from period when the
                // post runs, not when refreshView was called.
                hvHistoryView.setData(period.getStartTime(), period.getEndTime(), period.getCurrentTime(), filterValid
                        (result));
            });
        });
    }

    /**
     * 绑定头部时间
     */
    private void bindHeader() {
        //时间
        if (period instanceof YearDateRange) {
            //xx月
            tvHistoryDate.setText(TimeUtils.formatTime(currentTime, "MM月"));
        } else {
            //xx/xx
            tvHistoryDate.setText(TimeUtils.formatTime(currentTime, "MM/dd"));
        }
        // With no selected stats the background falls back to green. getLevelIndex gives 1, 2 or 3
        // for green, yellow and red; any other index leaves the previous image in place.
        if (currentStats == null) {
            ivHistoryBg.setImageResource(R.drawable.icon_history_green);
        } else {
            //背景
            switch (UserInfoManager.getInstance().getLevelIndex(currentStats.getLiverFatLevel())) {
                case 1:
                    ivHistoryBg.setImageResource(R.drawable.icon_history_green);
                    break;
                case 2:
                    ivHistoryBg.setImageResource(R.drawable.icon_history_yellow);
                    break;
                case 3:
                    ivHistoryBg.setImageResource(R.drawable.icon_history_red);
                    break;
            }
        }
        //脂肪肝等级
        tvHistoryLevel.setText(String.valueOf(currentStats == null ? "- -" : currentStats.getLiverFatLevel()));
    }

    /**
     * 右侧箭头是否可见
     *
     * @param visible true 可见  false 不可见
     */
    private void setRightArrowVisible(boolean visible) {
        ivDateRight.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 展示日历
     */
    private void showCalendar() {
        int periodType;

        if (period instanceof YearDateRange) {
            //年只能显示月不能显示日历
            return;
        }

        // Calendar mode passed to setDate: 1 for week, 2 for month, 0 otherwise. Year ranges have
        // already returned above.
        periodType = period instanceof WeekDateRange ? 1 : 0;
        if (period instanceof MonthDateRange) {
            periodType = 2;
        }
        //当前日历显示的年月日
        String dateString = TimeUtils.formatTime(currentTime, "yyyy/MM/dd", "GMT+08:00");
        // Fixed positions in yyyy/MM/dd: characters 0-3 are the year, 5-6 the month and 8-9 the
        // day. The month is reduced by one to make it zero-based, so a text month of 03 becomes 2.
        int year = Integer.parseInt(dateString.substring(0, 4));
        int month = Integer.parseInt(dateString.substring(5, 7)) - 1;
        int day = Integer.parseInt(dateString.substring(8, 10));
        // The listener is attached once, when the dialog is created. Both callbacks move
        // currentTime and period together before reloading.
        if (calendarDialog == null) {
            calendarDialog = new CalendarDialogFragment();
            calendarDialog.setOnCalendarListener(new CalendarDialogFragment.DateSelectListener() {
                @Override
                public void onMonthChanged(String selectedMonth) {
                    // The dialog turns the month into a day string. The period is moved there, and
                    // both the calendar marks (queryMonthData) and the chart are refreshed.
                    String currentDay = calendarDialog.buildDateString(selectedMonth);
                    LogUtils.i(tag, "month " + selectedMonth + " mCurrentDay " + currentDay);
                    currentTime = TimeUtils.parseTime(currentDay, "yyyy-MM-dd");
                    period.setCurrentTime(currentTime);
                    period.updateRange();
                    queryMonthData();
                    reloadData();
                }

                @Override
                public void onDateSelected(long dayStr) {
                    String currentDay = TimeUtils.formatTime(dayStr, "yyyy-MM-dd");
                    LogUtils.i(tag, "dayStr:" + dayStr + " current " + currentDay);
                    // Picking the day already shown does nothing.
                    if (TimeUtils.formatTime(currentTime, "yyyy-MM-dd", "GMT+08:00").equals(currentDay)) {
                        return;
                    }
                    currentTime = dayStr;
                    period.setCurrentTime(dayStr);
                    //更新一下范围
                    period.updateRange();
                    //刷新数据
                    reloadData();
                }
            });
        }
        // Flushes pending transactions so isAdded reflects a show committed by an earlier tap,
        // which keeps the dialog from being added twice.
        getActivity().getFragmentManager().executePendingTransactions();
        if (!calendarDialog.isAdded()) {
            calendarDialog.show(getActivity().getFragmentManager(), "CanlendarFragment");
            calendarDialog.setDate(year, month, day, periodType);
        }
        // Runs even when the dialog was already showing, so the month marks are reloaded for
        // currentTime.
        queryMonthData();
    }


    private void showLoadingAnimation() {
        activity.runOnUiThread(() -> {
            laLoading.setVisibility(View.VISIBLE);
            laLoading.playAnimation();
        });
    }

    /**
     * Chart selection callback. A null bean clears the stats but keeps the date. A level of -1 is
     * treated as a day without a result, so the date moves but the header shows "- -". Otherwise
     * both the stats and the date follow the bean.
     */
    @Override
    public void onBeanSelected(LiverStatisticsBean bean) {
        if (bean == null) {
            currentStats = null;
        } else if (bean.getLiverFatLevel() == -1) {
            currentStats = null;
            currentTime = parseDayMillis(bean.getDay());
        } else {
            currentStats = bean;
            currentTime = parseDayMillis(bean.getDay());
        }
        bindHeader();
    }

    /**
     * A presenter error still redraws an empty chart, so the loading animation ends.
     */
    @Override
    public void onStatisticsError(String error) {
        LogUtils.i(tag, error);
        hideLoading();
        refreshView(null);
    }

    @Override
    public void initData(Bundle arguments) {
        // arguments must not be null here, since getParcelable is called on it directly.
        currentStats = arguments.getParcelable("key_current_time");
        //时间维度id
        currentId = arguments.getInt("key_current_id", R.id.tab_rb_week);
        //初始化时间，这个时间是今天的开始时间
        currentTime = TimeUtils.getDailyStartTime(System.currentTimeMillis());

        //currentStats 的日期早于今天开始时间超过一天时清除
        if (currentStats != null &&
                currentTime - parseDayMillis(currentStats.getDay()) > 24 * 3600 * 1000) {
            // 24 * 3600 * 1000 is one day, 86,400,000 ms. With both times on the same day
            // boundary, stats from yesterday differ by exactly one day and are kept, while stats
            // from two days ago differ by 172,800,000 ms and are dropped.
            currentStats = null;
        }
        //初始化请求体
        presenter = new StatisticsSyncPresenter();
        // onDestroyView calls cancelSyncTask on this presenter, so initData must run before the
        // view is destroyed.
        addPresenter(presenter);
    }

    /**
     * An empty redraw still hides the loading animation after the local query fails.
     */
    @Override
    public void onRecordError(String error) {
        LogUtils.e(tag, "onDataFromDBFail: " + error);
        //从本地查询历史失败
        refreshView(null);
    }

    /**
     * 设置时间维度
     *
     * @param periodType 时间维度类型
     */
    public void setPeriodType(int periodType) {
        //判断view是否准备好了
        if (!viewReady) {
            //时间维度类型
            currentId = periodType;
            return;
        }
        //currentTime 超前于系统时间时，重置为今天的开始时间
        if (currentTime > System.currentTimeMillis()) {
            // Makes sure the new range is never built around a future time.
            currentTime = TimeUtils.getDailyStartTime(System.currentTimeMillis());
        }
        //设置范围
        period = DateRangeFactory.create(periodType, currentTime);
        // A new DateRange replaces the old one on each call and is built around currentTime, so
        // switching the type keeps the selected day.
        LogUtils.d(tag, "mCurrentTime: " + currentTime);
        //加载数据
        reloadData();
    }

    @Override
    public void showStatistics(List<LiverStatisticsBean> data) {
        LogUtils.i(tag, "onDataFromDBSuccess size: " + (data == null ? 0 : data.size()));
        LogUtils.d(tag, "onDataFromDBSuccess: " + (data == null ? "为空" : ConfigHolder.getInstance().toJson(data)));
        // Results are drawn only when their first record falls in the current range, so an answer
        // for a range the user has already left is ignored.
        if (data != null && data.size() > 0) {
            // 604800000 is seven days in ms. The first record must be no later than the range end
            // and less than seven days before it.
            if (period instanceof WeekDateRange) {
                //相差时间
                long diffTime = period.getEndTime() - TimeUtils.parseTime(data.get(0).getDay());
                //大于等于0，小于7天
                if (diffTime >= 0 && diffTime < 604800000) {
                    refreshView(data);
                }
            } else if (period instanceof MonthDateRange) {
                // Month ranges compare the month of the range end with the middle field of the
                // first record's yyyy-MM-dd day. Year ranges compare the year with its first
                // field.
                if (TimeUtils.getMonth(period.getEndTime()) - Integer.parseInt(data.get(0).getDay().split("-")[1])
                        == 0) {
                    refreshView(data);
                }
            } else {
                if (TimeUtils.getYear(period.getStartTime()) - Integer.parseInt(data.get(0).getDay()
                        .split("-")[0]) == 0) {
                    refreshView(data);
                }
            }
        } else {
            //没有数据时也刷新页面
            refreshView(null);
        }
    }

    @Override
    public void showStatisticsEmpty() {
        // An empty answer is treated as an invalid session: the animation is hidden and
        // SessionUtils handles it on the UI thread.
        hideLoading();
        LogUtils.i(tag, "reLogin ");
        activity.runOnUiThread(() -> SessionUtils.onInvalidSession(activity));
    }

    @Override
    public void setupListeners(View view) {
    }

    @Override
    public void initView(View view) {
        // Relies on initData having set currentId, currentTime and presenter, which setPeriodType
        // and reloadData use.
        hvHistoryView.setOnDataChangeListener(this);
        //view准备好了，可以接收数据了
        viewReady = true;
        //设置时间维度
        this.setPeriodType(currentId);
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_history;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁了，取消掉同步任务
        LogUtils.i(tag, "销毁了");
        presenter.cancelSyncTask();
    }

    /**
     * 五个点击跳转事件
     *
     * @param view 控件
     */
    @OnClick({R.id.iv_date_left, R.id.tv_center_date, R.id.iv_date_right, R.id.history_button, R.id.know_fat_level})
    public void onViewClicked(View view) {
        // Repeated taps caught by MultiClickFilter are ignored before any navigation.
        if (MultiClickFilter.getInstance().mayFilter(view)) {
            return;
        }
        switch (view.getId()) {
            //前一日期
            case R.id.iv_date_left:
                // previousRange shifts period itself. currentTime is read back so the header and
                // later range rebuilds use the new day.
                period.previousRange();
                currentTime = period.getCurrentTime();
                reloadData();
                break;
            //日历
            case R.id.tv_center_date:
                showCalendar();
                break;
            //后一日期
            case R.id.iv_date_right:
                // Same pattern as the left arrow. The arrow is only visible while checkCanVisible
                // allows it.
                period.nextRange();
                currentTime = period.getCurrentTime();
                reloadData();
                break;
            //检测历史
            case R.id.history_button:
                startActivity(new Intent(getContext(), DetectHistoryActivity.class));
                break;
            //了解脂肪肝等级
            case R.id.know_fat_level:
                startActivity(new Intent(getContext(), RiskLevelDesActivity.class));
                break;

        }
    }

    /**
     * 统计同步完成后，记录标志并从本地查询当前范围的数据
     */
    @Override
    public void onStatisticsComplete() {
        // Setting the flag makes later online reloads read the database directly instead of
        // syncing again.
        PrefsUtils.putBoolean("key_day_statistic", true);
        presenter.searchStatisticsFromDb(period.getStartTime(), period.getEndTime());
    }
}
