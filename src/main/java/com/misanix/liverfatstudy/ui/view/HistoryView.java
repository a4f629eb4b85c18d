/*
 * Draws a liver fat level trend chart and reports the bean under the selected position. The three
 * horizontal bands and their Y labels are drawn once per layout into a cached bitmap; each frame
 * then adds the X labels, a gradient selection line with an indicator bitmap, and a polyline of
 * colored dots. setData stores the range and results. A range of at most 31 days gets one point
 * per day; a longer range is folded into 12 monthly averages for the year of mCurrentTime.
 * mDataList is kept index-aligned with mPoints so that a touched point maps to its bean. onLayout
 * recomputes the sizes and replays setData after a size change, because every point position
 * depends on mWidth and mUnitHeight.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.TextSpanUtils;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趋势图
 */

public class HistoryView extends View {
    private static final String TAG = HistoryView.class.getSimpleName();
    /**
     * 底部布局点击回调
     */
    private OnDataChangeListener mDataChangeListener;
    /**
     * 所有点的坐标
     */
    private PointF[] mPoints;
    /**
     * 可选的原点x坐标
     */
    private float mOriginX;
    /**
     * Y轴刻度文字
     */
    private static final String[] Y_LABELS = {"10", "7", "4", "0"};
    /**
     * mCanvas  画布
     * mGridPaint 画网格线
     * mCirclePaint 画曲线点
     */
    private Canvas mCanvas;
    /**
     * mGradientPaint draws the selection line; its shader is rebuilt in every drawSelectedLine
     * call because mTouchX moves.
     */
    private Paint mGridPaint, mTextPaint, mCirclePaint, mGradientPaint;

    // 折线画笔、虚线画笔
    private Paint mLinePaint, mDashPaint;


    /**
     * mBitmap caches the grid and Y labels and is recreated in every onLayout. The height of
     * mIndicatorBitmap is reserved at the bottom of the view for the selection marker.
     */
    private Bitmap mBitmap, mIndicatorBitmap;
    /**
     * 整体宽高
     */
    private int mWidth, mHeight;
    /**
     * Height of one of the three bands, set in onLayout as (mHeight - 4 text heights - indicator
     * height - 12dp) / 3. For example, 600 px high, 20 px text, a 40 px indicator and 36 px for
     * 12dp give (600 - 80 - 40 - 36) / 3 = 148.
     */
    private float mUnitHeight;
    /**
     * 普通、中等、偏高的颜色
     */
    private int mNormalColor, mMidColor, mHighColor;
    /**
     * 文字大小。文字宽，高
     */
    private float mTextSize, mTextHeight, mTextWidth, mLeftMargin;
    /**
     * 当前选择时间、开始时间、结束时间
     */
    private long mCurrentTime, mStartTime, mEndTime;
    /**
     * 移动时的触摸x坐标
     */
    private float mTouchX;
    /**
     * 每天的的宽度
     */
    private float mPerDayWidth;
    /**
     * 一共多少天
     */
    private int mDayCount;
    /**
     * 网格和Y轴文字已画到缓存位图，就是true
     */
    private boolean mNeedInit;
    /**
     * 当前每个点对应的数据
     */
    private List<LiverStatisticsBean> mDataList = new ArrayList<>(0);
    /**
     * 按日期索引的数据
     */
    private Map<Long, LiverStatisticsBean> mDataMap = new HashMap<>(0);
    /**
     * 无数据
     */
    private float mDefaultValue = -1;
    /**
     * 最近一次setData传入的数据，布局变化后据此重算
     */
    private List<LiverStatisticsBean> mResultList;
    /**
     * Set by the first setData; it lets onLayout replay setData with the stored arguments once the
     * real size is known.
     */
    private boolean mHasData;

    public HistoryView(Context context) {
        this(context, null);
    }

    public HistoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources.Theme theme = context.getTheme();
        // Reads the QuarterView styleable attributes; initPaints recycles the array after reading
        // it.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.QuarterView, defStyle, 0);
        initPaints(typedArray);
    }

    /**
     * Splits the plot width (mWidth - mLeftMargin) into day intervals, or into 11 intervals for
     * the 12 months of the year view. Before the first layout mWidth is 0 and nothing here is
     * computed; onLayout runs setData again once the size is known.
     */
    private void calcPerDayWidth() {
        LogUtils.i(TAG, "mStartTime: " + mStartTime + "  mEndTime: " + mEndTime + "  getWidth: " + mWidth);
        if (mWidth == 0) {
            return;
        }
        // Whole days between the bounds, truncated. A range from midnight to 23:59:59 six days
        // later gives 6, which becomes 7 daily points in setDailyData.
        mDayCount = (int) ((mEndTime - mStartTime) / 86400000L);
        if (mDayCount == 6) {
            mPerDayWidth = (mWidth - mLeftMargin) / mDayCount;
        } else if (mDayCount < 31 + 1) {
            mPerDayWidth = (mWidth - mLeftMargin) / mDayCount;
        } else {
            mPerDayWidth = (mWidth - mLeftMargin) / 11;
        }
        LogUtils.i(TAG, "mPerDayWidth: " + mPerDayWidth);
    }

    /**
     * Returns 23:59:59 on the last day of month i (0-based) in the year of mCurrentTime. The day
     * is first set to 1 so that a current day such as the 31st cannot roll a shorter month over
     * before getActualMaximum is read.
     */
    private long getMonthEndTime(Calendar calendar, int i) {
        calendar.clear();
        calendar.setTimeInMillis(mCurrentTime);
        calendar.set(calendar.get(Calendar.YEAR), i, 1, 23, 59, 59);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * Appends one bean dated at the month end. Its level is the average truncated to one decimal,
     * or -1.0 when the month has no values. bloodValid is 1 when the flags sum to at least half
     * the value count; for example, flags 1, 1, 0 give 2 >= 1.5, so the result is 1.
     */
    private void addMonthAverage(List<LiverStatisticsBean> yearData, long monthEndTime, List<Double> monthData, List<Integer> monthBloodValid) {
        LiverStatisticsBean tempBean;
        if (monthData.size() != 0) {
            tempBean = new LiverStatisticsBean(
                    TimeUtils.formatTime(monthEndTime, "yyyy-MM-dd", "GMT+08:00"),
                    TextSpanUtils.truncateToOneDecimal(averageOf(monthData)));
        } else {
            tempBean = new LiverStatisticsBean(
                    TimeUtils.formatTime(monthEndTime, "yyyy-MM-dd", "GMT+08:00"),
                    -1.0);
        }
        if (monthBloodValid.size() != 0) {
            int sum = 0;
            for (Integer valid : monthBloodValid) {
                sum += valid;
            }
            if (sum >= monthData.size() / 2f) {
                tempBean.setBloodValid(1);
            } else {
                tempBean.setBloodValid(0);
            }
        } else {
            tempBean.setBloodValid(0);
        }
        LogUtils.d(TAG, "月平均结果: " + ConfigHolder.getInstance().toJson(tempBean));
        yearData.add(tempBean);
        monthData.clear();
    }

    /**
     * Year-view counterpart of setDailyData: mDataList and mDataMap are rebuilt from the beans,
     * and the loop reads exactly 12 of them, which buildYearData always supplies.
     */
    private void setPointsData(List<LiverStatisticsBean> points) {
        if (points == null || points.isEmpty()) {
            mPoints = null;
            return;
        }
        mDataList.clear();
        mDataMap.clear();
        mDataList.addAll(points);
        for (int i = 0; i < mDataList.size(); i++) {
            mDataMap.put(TimeUtils.parseTime(mDataList.get(i).getDay(),
                    "yyyy-MM-dd", "GMT+08:00"), mDataList.get(i));
        }
        if (points.get(0) == null) {
            return;
        }
        LogUtils.i(TAG, "startTim " + mStartTime);
        mPoints = new PointF[12];
        for (int i = 0; i < 12; i++) {
            LiverStatisticsBean bean = points.get(i);
            LogUtils.d(TAG, "getLiverFatLevel: " + bean.getLiverFatLevel());
            String month = bean.getDay().split("-")[1] + "月";
            String startMonth = TimeUtils.formatTime(mStartTime, "MM月", "GMT+08:00");
            // 与开始月份相差的月数
            int rate = Integer.parseInt(month.replace("月", "")) - Integer.parseInt(startMonth.replace("月", ""));
            float x = mOriginX + mPerDayWidth * rate;
            float y = getPointY(bean);
            mPoints[i] = new PointF(x, y);
        }
        LogUtils.i(TAG, "mPoints " + Arrays.toString(mPoints));
    }

    private void drawGridLines() {
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                mGridPaint.setColor(getResources().getColor(R.color.color_EBEBEB));
                mCanvas.drawLine(0, mUnitHeight * (i + 1) + DensityUtils.dip2Px(12), mWidth, mUnitHeight * (i + 1) + DensityUtils.dip2Px(12), mGridPaint);
            } else {
                mGridPaint.setColor(getResources().getColor(R.color.colorAccent));
                //右侧留出4个文字的宽度
                mCanvas.drawLine(0, mUnitHeight * (i + 1) + DensityUtils.dip2Px(12),
                        mWidth - 4 * mTextWidth, mUnitHeight * (i + 1) + DensityUtils.dip2Px(12), mGridPaint);
            }
        }
        // Dashed baseline through the vertical centre of the indicator bitmap, which
        // drawSelectedLine places 4 px above the bottom.
        mCanvas.drawLine(0, mHeight - 4 - mIndicatorBitmap.getHeight() / 2, mWidth, mHeight - 4 - mIndicatorBitmap.getHeight() / 2, mDashPaint);
    }

    /**
     * Labels sit two text heights plus the indicator height above the bottom. A 6-day range labels
     * all 7 days. Up to 31 days labels the start day, indices 9 and 19, and the last day. The year
     * view labels 1 to 12 at the 12 month positions.
     */
    private void drawXAxisLabels(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.color_757575));
        if (mDayCount == 6) {
            for (int i = 0; i <= mDayCount; i++) {
                drawDayLabel(canvas, i);
            }
        } else if (mDayCount < 31 + 1) {
            drawDayLabel(canvas, 0);
            for (int i = 0; i < 20; i++) {
                // True only for i = 9 and i = 19, so the 10th and 20th points are labelled.
                if ((i + 1) % 10 == 0) {
                    drawDayLabel(canvas, i);
                }
            }
            drawDayLabel(canvas, mDayCount);
        } else {
            for (int i = 0; i <= 11; i++) {
                canvas.drawText((i + 1) + "", mOriginX + mPerDayWidth * i, mHeight - mTextHeight * 2
                        - mIndicatorBitmap.getHeight(), mTextPaint);
            }
        }
    }

    private void drawDayLabel(Canvas canvas, int index) {
        // Label is the day of month, index days after mStartTime, centred under that point's x.
        canvas.drawText(TimeUtils.getDateOfMonth(mStartTime + index * 86400000L),
                mOriginX + mPerDayWidth * index, mHeight - mTextHeight * 2
                        - mIndicatorBitmap.getHeight(), mTextPaint);
    }

    private double averageOf(List<Double> monthData) {
        // getAsDouble would throw NoSuchElementException on an empty list; addMonthAverage calls
        // this only after its size check.
        return monthData.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
    }

    /**
     * y is measured from the chart top without the 12dp padding. Counting from the top, the first
     * band (levels 7 to 10) takes mHighColor, the second mMidColor and the third mNormalColor.
     * With mUnitHeight 100, y = 200.05 still takes mMidColor.
     */
    private void setCirclePaint(float y) {
        if (y <= mUnitHeight) {
            mCirclePaint.setColor(mHighColor);
        } else if (y <= 2 * mUnitHeight || y - 2 * mUnitHeight < 0.1f) {
            //紧贴分界线时按中间区间处理
            mCirclePaint.setColor(mMidColor);
        } else {
            mCirclePaint.setColor(mNormalColor);
        }
    }

    //选中的渐变竖线
    private void drawSelectedLine(Canvas canvas) {
        int startColor = Color.parseColor("#FFAC98");
        int endColor = Color.parseColor("#F66442");
        // Vertical gradient from the view top down to the top of the indicator bitmap, at the
        // current mTouchX.
        mGradientPaint.setShader(new LinearGradient(mTouchX, 0f, mTouchX, mHeight - mIndicatorBitmap.getHeight(), new int[]
                {startColor, endColor}, null,
                Shader.TileMode.CLAMP));
        canvas.drawLine(mTouchX, 0, mTouchX, mHeight - mIndicatorBitmap.getHeight(), mGradientPaint);
        // Indicator is centred horizontally on the selection line and drawn 4 px above the bottom.
        canvas.drawBitmap(mIndicatorBitmap, mTouchX - mIndicatorBitmap.getWidth() / 2, mHeight - mIndicatorBitmap.getHeight() - 4, null);
    }

    /**
     * 画折线和圆点
     */
    private void drawCurve(Canvas canvas) {
        // getPointY returns exactly -1 only for missing values (valid points are at least 12dp),
        // so mDefaultValue marks gaps.
        if (mPoints == null || mPoints.length == 0) {
            return;
        }

        /**
         * 画线
         */
        int pointIndex = 0;
        Path path = new Path();
        for (int i = 0; i < mPoints.length; i++) {
            PointF pf = mPoints[i];
            //没数据就跳过
            if (pf.y == mDefaultValue) {
                continue;
            }
            // The first valid point starts the path and later valid points are joined to it, so a
            // missing day is bridged by a straight segment between its neighbours.
            if (pointIndex == 0) {
                path.moveTo(pf.x, pf.y);
                pointIndex = 1;
            } else {
                path.lineTo(pf.x, pf.y);
            }
        }
        canvas.drawPath(path, mLinePaint);

        /**
         * 画圆点
         */
        for (int i = 0; i < mPoints.length; i++) {
            PointF pointF = mPoints[i];
            if (pointF.y == mDefaultValue) {
                continue;
            }
            // Index i into mDataList relies on its alignment with mPoints. When bloodValid is 0, a
            // 2.5dp band-colored dot is covered by a 2dp grey dot, leaving a thin colored ring;
            // otherwise the dot is solid.
            if (mDataList.get(i).getBloodValid() == 0) {
                //圆点颜色随所在区间变化
                setCirclePaint(pointF.y - DensityUtils.dip2Px(12));
                canvas.drawCircle(pointF.x, pointF.y, DensityUtils.dip2Px(2.5f), mCirclePaint);
                //画圈圈
                mCirclePaint.setColor(getResources().getColor(R.color.color_ECECEC));
                canvas.drawCircle(pointF.x, pointF.y, DensityUtils.dip2Px(2), mCirclePaint);
            } else {
                setCirclePaint(pointF.y - DensityUtils.dip2Px(12));
                canvas.drawCircle(pointF.x, pointF.y, DensityUtils.dip2Px(2.5f), mCirclePaint);
            }
        }
    }

    /**
     * Draws into the cached bitmap. On the left, each band gets a name and a number range from the
     * string arrays. On the right, Y_LABELS 10, 7, 4 and 0 are placed at y = 0, U, 2U and 3U,
     * matching the levels getPointY maps to those heights.
     */
    private void drawYAxisLabels() {
        String[] liverStringArray = getResources().getStringArray(R.array.liver_fat_array);
        String[] numberArray = getResources().getStringArray(R.array.liver_fat_number_array);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < 3; i++) {
            mCanvas.drawText(liverStringArray[i], mTextWidth, mUnitHeight / 2f + mUnitHeight * i + DensityUtils.dip2Px(9), mTextPaint);
            mCanvas.drawText(numberArray[i], mTextWidth, mUnitHeight / 2f + mUnitHeight * i + DensityUtils.dip2Px(12) + mTextHeight, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // This color stays on mTextPaint until drawXAxisLabels sets its own color.
        mTextPaint.setColor(getResources().getColor(R.color.color_E6E6E6));
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                // The top label is lowered by one text height and the bottom one is raised 3 px,
                // so both stay inside the band area.
                mCanvas.drawText(Y_LABELS[i], mWidth - mTextWidth, 3.0f + mTextHeight + DensityUtils.dip2Px(12), mTextPaint);
            } else if (i == 3) {
                mCanvas.drawText(Y_LABELS[i], mWidth - mTextWidth, 3.0f * mUnitHeight - 3f + DensityUtils.dip2Px(12), mTextPaint);
            } else {
                mCanvas.drawText(Y_LABELS[i], mWidth - mTextWidth, mUnitHeight * i + mTextHeight / 2 + DensityUtils.dip2Px(12), mTextPaint);
            }
        }
    }

    /**
     * 找出与时间戳相同的数据，没有则创建空数据，并加入mDataList
     *
     * @param monthEndTime 时间戳
     * @param tempData 当前数据
     * @return 找到或新建的数据
     */
    private LiverStatisticsBean findOrCreateBean(long monthEndTime, List<LiverStatisticsBean> tempData) {
        LiverStatisticsBean tempBean;
        tempBean = new LiverStatisticsBean(
                TimeUtils.formatTime(monthEndTime, "yyyy-MM-dd", "GMT+08:00"),
                mDefaultValue);
        if (tempData.size() == 0) {
            mDataList.add(tempBean);
            return tempBean;
        }
        for (LiverStatisticsBean temp : tempData) {
            // A result matches only when its parsed day equals the timestamp exactly. Either the
            // match or the empty bean is appended, so mDataList grows by one entry per call, in
            // step with mPoints.
            if (monthEndTime == TimeUtils.parseTime(temp.getDay(), "yyyy-MM-dd", "GMT+08:00")) {
                tempBean = temp;
                break;
            }
        }
        mDataList.add(tempBean);
        return tempBean;
    }

    private boolean onTouchMove(MotionEvent event) {
        // Moves outside the plot span, from mOriginX to mOriginX + mWidth - mLeftMargin, are still
        // consumed but leave the line where it was. Inside the span, the line follows the finger
        // without notifying the listener.
        if (event.getX() < mOriginX || event.getX() > mWidth - mLeftMargin + mOriginX) {
            return true;
        }
        selectNearestPoint(event.getX(), false);
        postInvalidate();
        return true;
    }

    private boolean onTouchUp(MotionEvent event) {
        // On release the line snaps to the nearest point and the listener receives that point's
        // bean.
        selectNearestPoint(event.getX(), true);
        invalidate();
        return true;
    }

    private void initPaints(TypedArray typedArray) {
        mTextSize = typedArray.getDimension(R.styleable.QuarterView_text_size, DensityUtils.dip2Px(10));
        mNormalColor = typedArray.getColor(R.styleable.QuarterView_normal_color, getResources().getColor(R.color.color_00FFFF));
        mMidColor = typedArray.getColor(R.styleable.QuarterView_mid_color, getResources().getColor(R.color.color_00FF7F));
        mHighColor = typedArray.getColor(R.styleable.QuarterView_high_color, getResources().getColor(R.color.color_DC143C));
        // Every attribute is read before this line; the array must not be used after it is
        // recycled.
        typedArray.recycle();

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(DensityUtils.dip2Px(1.5f));
        mLinePaint.setColor(getResources().getColor(R.color.colorAccent));
        mLinePaint.setAntiAlias(true);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(DensityUtils.dip2Px(1));
        mGridPaint.setColor(getResources().getColor(R.color.colorAccent));
        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.color_757575));
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mCirclePaint = new Paint();
        mCirclePaint.setColor(mNormalColor);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mDashPaint = new Paint();
        mDashPaint.setColor(getResources().getColor(R.color.color_ffffff));
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(DensityUtils.dip2Px(0.25f));
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dip2Px(1),
                DensityUtils.dip2Px(1)}, 0));
        mDashPaint.setAntiAlias(true);

        Rect bounds = new Rect();
        mTextPaint.getTextBounds("0", 0, 1, bounds);
        mTextHeight = bounds.height();
        mTextWidth = bounds.width();
        // mLeftMargin is the total width left outside the plot and mOriginX is the first point's
        // x, so the plot ends 4 text widths from the right edge, matching the gap in
        // drawGridLines. With a 10 px digit, the origin is 110 and the span is mWidth - 150.
        mLeftMargin = mTextWidth * 15;
        mOriginX = mTextWidth * 11;
        // Default selection is the start of today until setData supplies a time.
        mCurrentTime = TimeUtils.getDailyStartTime(System.currentTimeMillis());
        mIndicatorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon_line_circle);

        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);
        mGradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置填充方式为描边和填充，其实就是设置画的这个圆或者弧是空心还是实心

        mGradientPaint.setStrokeWidth(DensityUtils.dip2Px(1));

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int mScaledTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Builds mDayCount + 1 daily points starting at mStartTime, spaced mPerDayWidth apart. A null
     * or empty list still yields one empty bean per day, drawn as a gap.
     */
    private void setDailyData(List<LiverStatisticsBean> resultList) {
        if (resultList == null || resultList.size() == 0) {
            resultList = new ArrayList<>(0);
        }
        mPoints = new PointF[mDayCount + 1];
        mDataList.clear();
        mDataMap.clear();
        for (int i = 0; i < mPoints.length; i++) {
            long TimeStamp = mStartTime + i * 86400000L;
            LiverStatisticsBean tempBean = findOrCreateBean(TimeStamp, resultList);
            LogUtils.d("HistoryView", " index " + i + " time " + TimeStamp + " result " +
                    ConfigHolder.getInstance().toJson(tempBean));
            float x = mOriginX + mPerDayWidth * i;
            float y = getPointY(tempBean);
            mPoints[i] = new PointF(x, y);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            // mDataMap is keyed by each bean's parsed day, so updateSelection can look beans up by
            // date.
            mDataMap.put(TimeUtils.parseTime(mDataList.get(i).getDay(),
                    "yyyy-MM-dd", "GMT+08:00"), mDataList.get(i));
        }
    }

    /**
     * 构造自己的补全12个月集合
     */
    private List<LiverStatisticsBean> buildYearData(List<LiverStatisticsBean> resultList) {
        List<LiverStatisticsBean> yearData = new ArrayList<>(12);
        Calendar calendar = Calendar.getInstance();
        List<LiverStatisticsBean> tempData = new ArrayList<>(0);
        if (resultList != null && resultList.size() > 0) {
            tempData.addAll(resultList);
        }
        // The month loop consumes entries from the head and stops at the first entry past the
        // month end, so grouping is correct only when the reversed list runs in ascending date
        // order.
        Collections.reverse(tempData);
        // For example, two entries in January and one in March: January takes both, Feb finds the
        // March entry past its end and gets a -1 bean, and March takes the last entry. Later
        // months take the empty branch and get -1. Entries before January count toward January.
        for (int i = 0; i < 12; i++) {
            long monthEndTime = getMonthEndTime(calendar, i);
            LogUtils.i(TAG, "monthEndTime: " + monthEndTime);
            List<Double> monthData = new ArrayList<>(0);
            List<Integer> monthBloodValid = new ArrayList<>(0);
            LogUtils.d(TAG, "tempData: " + ConfigHolder.getInstance().toJson(tempData));
            if (tempData.size() == 0) {
                addMonthAverage(yearData, monthEndTime, monthData, monthBloodValid);
            } else {
                for (int j = 0; j < tempData.size(); j++) {
                    if (TimeUtils.parseTime(tempData.get(j).getDay(),
                            "yyyy-MM-dd", "GMT+08:00") <= monthEndTime) {
                        LogUtils.d(TAG, "找到了满足的数据: " + ConfigHolder.getInstance().toJson(tempData.get(j)));
                        monthData.add(tempData.get(j).getLiverFatLevel());
                        monthBloodValid.add(tempData.get(j).getBloodValid());
                        // Consuming the final entry empties the list and closes the month here,
                        // because the loop ends at this j.
                        if (j == tempData.size() - 1) {
                            removeHead(tempData, j + 1);
                            addMonthAverage(yearData, monthEndTime, monthData, monthBloodValid);
                        }
                    } else {
                        LogUtils.d(TAG, "开始求和 monthData Size: " + monthData.size());
                        // When nothing has been consumed, the list stays intact for later months.
                        if (monthData.size() != 0) {
                            removeHead(tempData, j);
                        }
                        addMonthAverage(yearData, monthEndTime, monthData, monthBloodValid);
                        break;
                    }
                }
            }
        }
        LogUtils.i(TAG, "yearData: " + ConfigHolder.getInstance().toJson(yearData));
        return yearData;
    }

    private boolean isPointsEmpty() {
        return mPoints == null || mPoints.length == 0;
    }

    private void notifySelectChanged(int position) {
        if (mDataChangeListener != null) {
            // The position indexes mDataList, which holds the bean for the point at the same index
            // in mPoints.
            LiverStatisticsBean bean = mDataList.get(position);
            LogUtils.i(TAG, " notifySelectChanged pos " + position + "," + bean.getMeasureCount() + " " + bean.getValidCount() + " " +
                    bean.getAlgCount() + " " + bean.getDay());
            LogUtils.d(TAG, " notifySelectChanged pos " + position + " timeStamp " + ConfigHolder.getInstance().toJson(bean));
            mDataChangeListener.onBeanSelected(bean);
        }
    }

    /**
     * Maps a level onto three bands of mUnitHeight each, measured down from the top. For example,
     * with U = 120, a level of 5.5 and index 2 gives 240 - 40 * 1.5 = 180, plus 12dp. Index 1
     * spans 3U to 2U over 4 levels, and indices 2 and 3 span 3 levels each. Any other index leaves
     * y at 0, which is the top.
     */
    private float getPointY(LiverStatisticsBean tempBean) {
        if (tempBean.getLiverFatLevel() == -1) {
            return -1.0f;
        }
        float y = 0.0f;
        switch (UserInfoManager.getInstance().getLevelIndex(tempBean.getLiverFatLevel())) {
            case 1:
                y = (float) (3 * mUnitHeight - mUnitHeight / 4 * tempBean.getLiverFatLevel());
                break;
            case 2:
                y = (float) (2 * mUnitHeight - mUnitHeight / 3 * (tempBean.getLiverFatLevel() - 4));
                break;
            case 3:
                y = (float) (mUnitHeight - mUnitHeight / 3 * (tempBean.getLiverFatLevel() - 7));
                break;
        }
        // Clamped to the three bands, then shifted 12dp down to the drawing area.
        if (y <= 0) {
            y = 0.0f;
        }
        if (y >= 3 * mUnitHeight) {
            y = 3 * mUnitHeight;
        }
        return y + DensityUtils.dip2Px(12);
    }

    /**
     * 初始化数据
     */
    public void setData(long fromTime, long toTime, long currentTime, List<LiverStatisticsBean> resultList) {
        // Ranges up to 31 days get daily points; longer ones get the monthly year view. Positions
        // use mWidth and mUnitHeight from the last onLayout, which runs setData again on a size change.
        mPoints = null;
        mStartTime = fromTime;
        mEndTime = toTime;
        mCurrentTime = currentTime;
        mResultList = resultList;
        // From here on, onLayout replays this call with the same arguments after each size change.
        mHasData = true;
        calcPerDayWidth();
        if (mDayCount < 31 + 1) {
            setDailyData(resultList);
        } else {
            List<LiverStatisticsBean> yearData = buildYearData(resultList);
            setPointsData(yearData);
        }
        // Runs after the points and mDataMap are built, because it reads both.
        updateSelection();
        postInvalidate();
    }

    /**
     * 更新选择点
     */
    private void updateSelection() {
        LogUtils.i(TAG, "mCurrentTime: " + mCurrentTime + "  mStartTime: " + mStartTime);
        int rate;
        if (mDayCount < 31 + 1) {
            // Day offset of the selection; a time 3 days after mStartTime puts mTouchX at mOriginX
            // + 3 * mPerDayWidth.
            rate = (int) ((mCurrentTime - mStartTime) / 86400000L);
        } else {
            String currentMonth = TimeUtils.formatTime(mCurrentTime, "MM月", "GMT+08:00");
            String startMonth = TimeUtils.formatTime(mStartTime, "MM月", "GMT+08:00");
            rate = Integer.parseInt(currentMonth.replace("月", ""))
                    - Integer.parseInt(startMonth.replace("月", ""));
        }
        mTouchX = mOriginX + mPerDayWidth * rate;
        LogUtils.i(TAG, "mTextWidth: " + mTextWidth + "  mPerDayWidth: " + mPerDayWidth + "  rate: " + rate + "  mTouchX: " + mTouchX);
        Long[] keys = mDataMap.keySet().toArray(new Long[mDataMap.size()]);
        String selectTime = TimeUtils.formatTime(mCurrentTime, "MM/dd", "GMT+08:00");
        String listTime;
        // A daily range matches on MM/dd and the year view on the month alone. The matched bean's
        // day is overwritten with the full date of mCurrentTime before it is sent; it is the same
        // object held in mDataList. If nothing matches, the bean of the last key in HashMap
        // iteration order is sent, an order HashMap does not define. An empty map sends nothing.
        for (int i = 0; i < keys.length; i++) {
            listTime = TimeUtils.formatTime(keys[i], "MM/dd", "GMT+08:00");
            LogUtils.i(TAG, "selectTime: " + selectTime + "  listTime: " + listTime);
            if (mDayCount < 31 + 1) {
                if (listTime.equals(selectTime)) {
                    LiverStatisticsBean bean = mDataMap.get(keys[i]);
                    bean.setDay(TimeUtils.formatTime(mCurrentTime, "yyyy-MM-dd", "GMT+08:00"));
                    mDataChangeListener.onBeanSelected(bean);
                    break;
                }
            } else {
                if (listTime.split("/")[0].equals(selectTime.split("/")[0])) {
                    LiverStatisticsBean bean = mDataMap.get(keys[i]);
                    bean.setDay(TimeUtils.formatTime(mCurrentTime, "yyyy-MM-dd", "GMT+08:00"));
                    mDataChangeListener.onBeanSelected(bean);
                    break;
                }
            }
            if (i == keys.length - 1) {
                LiverStatisticsBean bean = mDataMap.get(keys[i]);
                mDataChangeListener.onBeanSelected(bean);
            }
        }
    }

    /**
     * Drops the first i entries that buildYearData has already consumed; an i of 0 or below leaves
     * the list unchanged.
     */
    private void removeHead(List<LiverStatisticsBean> tempData, int i) {
        if (i > 0) {
            LogUtils.d(TAG, "开始删除数据 i:" + i);
            for (int k = 0; k < i; k++) {
                tempData.remove(0);
            }
        }
    }

    /**
     * 找到距离最近的点
     */
    private void selectNearestPoint(float x, boolean dispatchListener) {
        if (isPointsEmpty()) {
            return;
        }
        // Linear scan for the point whose x is closest to the touch; on a tie, the earlier point
        // is kept.
        float delta = Float.MAX_VALUE;
        int index = -1;
        for (PointF pointF : mPoints) {
            if (pointF == null) {
                continue;
            }

            float _delta = Math.abs(pointF.x - x);
            if (_delta < delta) {
                delta = _delta;
                index = Arrays.asList(mPoints).indexOf(pointF);
            }
        }
        // On release or cancel, the line snaps to the chosen point and the listener is notified;
        // while moving, it follows the raw x.
        if (dispatchListener) {
            mTouchX = mPoints[index].x;
            notifySelectChanged(index);
        } else {
            mTouchX = x;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is cleared in onLayout, so the grid and Y labels are redrawn into the new
        // bitmap once per layout.
        if (!mNeedInit) {
            drawGridLines();
            drawYAxisLabels();
            mNeedInit = true;
        }
        // The cached background goes first, then the dynamic layers; the selection line is drawn
        // before the curve, so the dots appear on top of it.
        canvas.drawBitmap(mBitmap, 0, 0, null);
        drawXAxisLabels(canvas);
        if (!isPointsEmpty()) {
            drawSelectedLine(canvas);
        }
        drawCurve(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
        mNeedInit = false;
        // The cache is recreated on every layout pass, including passes where the bounds have not
        // changed.
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // Three bands share the height left after four text heights, the indicator bitmap and the
        // 12dp top padding.
        mUnitHeight = (mHeight - mTextHeight * 4 - mIndicatorBitmap.getHeight() - DensityUtils.dip2Px(12)) / 3;
        // Replays the stored setData only when the bounds changed and data has been set, so the
        // points are recomputed with the new width and band height.
        if (changed && mHasData) {
            setData(mStartTime, mEndTime, mCurrentTime, mResultList);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Accepts a gesture only when it starts within the plot span widened by half the
                // indicator width on each side. Returning false here means this view receives no
                // further events of that gesture.
                if (event.getX() < mOriginX - mIndicatorBitmap.getWidth() / 2
                        || (event.getX() > mWidth - (mLeftMargin - mOriginX) + mIndicatorBitmap.getWidth() / 2)) {
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                return onTouchMove(event);
            case MotionEvent.ACTION_UP:
                return onTouchUp(event);
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a release: the line snaps to the nearest point and the
                // listener is notified.
                selectNearestPoint(event.getX(), true);
                postInvalidate();
                return true;
        }
        return false;
    }

    /**
     * 底部布局点击回调
     */

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        mDataChangeListener = onDataChangeListener;
    }

    /**
     * Receives the bean for the point selected by touch, or matched by updateSelection.
     */
    public interface OnDataChangeListener {
        void onBeanSelected(LiverStatisticsBean bean);
    }
}
