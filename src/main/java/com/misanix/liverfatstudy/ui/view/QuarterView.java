/*
 * Draws a three-month chart of liver fat levels. onLayout sizes an off-screen bitmap and the row
 * and column metrics. The first onDraw after each layout paints the grid and axis labels into that
 * bitmap once, then every onDraw copies the bitmap, draws four date labels and draws a polyline
 * with dots. setResultList copies the records and turns each one into a point: x comes from its
 * day within the last 90 days, and y from its level within one of three horizontal bands. If data
 * arrives before layout (rowHeight still 0), dataPending defers the conversion until onDraw, when
 * the metrics exist.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 近三个月肝脏脂肪等级统计图表控件
 */
public class QuarterView extends View {

    private static final String TAG = QuarterView.class.getSimpleName();

    /**
     * 画布相关
     */
    private Bitmap bitmap;
    /**
     * Draws into bitmap. The grid and axis-label methods use this field, not the canvas passed to
     * onDraw.
     */
    private Canvas canvas;

    /**
     * 控件尺寸
     */
    private float textHeight; // 文字高度
    /**
     * Width of the glyph "0", used as the unit for horizontal margins: 12 units before the first
     * date column and 17 units reserved in total.
     */
    private float textWidth; // 文字宽度
    private float columnWidth; // 日期标记的列宽
    private float rowHeight; // 每行的行高
    private long todayStart; // 当天的开始时间戳
    /**
     * Pixels per day. Three columns cover 90 days, so today lands on the last date label.
     */
    private float timeScale; // 每天对应的像素宽度

    /**
     * 数据相关
     */
    private List<LiverStatisticsBean> results = new ArrayList<>(0);
    /**
     * Indexed in step with results; drawCurve reads results.get(i) for points[i].
     */
    private PointF[] points;
    /**
     * Cleared by onLayout so the grid is repainted into the new bitmap.
     */
    private boolean gridDrawn;
    private boolean dataPending;

    /**
     * 画笔相关
     */
    private Paint pointPaint;//圆点
    private Paint linePaint;//折线
    private Paint gridPaint;//网格图
    private Paint textPaint;//文字
    private float textSize;
    private int levelColor1;
    private int levelColor2;
    private int levelColor3;

    /**
     * Right-edge value labels from top to bottom. They match the band limits used in updatePoints:
     * 10 to 7, 7 to 4, 4 to 0.
     */
    private static final String[] yLabels = {"10", "7", "4", "0"};

    public QuarterView(Context context) {
        this(context, null);
    }

    public QuarterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuarterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes reads this array by position and recycles it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuarterView, defStyleAttr, 0);
        initAttributes(a);
    }

    public void setResultList(List<LiverStatisticsBean> results) {
        // An empty list clears the points but leaves the cached results in place. postInvalidate
        // lets this be called off the UI thread.
        if (results.size() == 0) {
            points = null;
            dataPending = false;
            postInvalidate();
            return;
        }
        updatePoints(results);
        postInvalidate();
    }

    private void updatePoints(List<LiverStatisticsBean> results) {
        if (results == null || results.isEmpty()) {
            points = null;
            return;
        }
        // onDraw passes this.results back in; clearing it first would empty the very list being
        // copied.
        if (results != this.results) {
            this.results.clear();
            this.results.addAll(results);
        }
        // 尚未布局时先缓存数据，待绘制时再计算
        if (rowHeight == 0) {
            dataPending = true;
            return;
        }
        // A null first record leaves the previous points unchanged.
        if (results.get(0) == null) {
            return;
        }
        points = new PointF[results.size()];
        todayStart = TimeUtils.getDailyStartTime(System.currentTimeMillis());
        // Left edge of the time axis, 90 days before today's start.
        long startTim = todayStart - 90 * 24 * 60 * 60 * 1000L;
        LogUtils.i(TAG, "startTim " + startTim);
        for (int i = 0; i < results.size(); i++) {
            LiverStatisticsBean result = results.get(i);
            LogUtils.d(TAG, "day:" + result.getDay() + ", getLiverFatLevel: " + result.getLiverFatLevel());
            // Fractional days from the axis start. For example, a record 60 days after startTim
            // gives 60.0.
            float daysBetweenToday = (parseDate(result.getDay()) - startTim) * 1.0f / (24 * 60 * 60 * 1000);
            float pointX = textWidth * 12 + timeScale * daysBetweenToday;
            float pointY = 0;
            // The level index picks the band. Index 0 leaves pointY at 0.
            int level = UserInfoManager.getInstance().getLevelIndex(results.get(i).getLiverFatLevel());
            switch (level) {
                case 0:
                    break;
                case 1:
                    // Bottom band: level 0 maps to 3*rowHeight and level 4 to 2*rowHeight. With
                    // rowHeight 120, level 2 gives 360 - 60 = 300.
                    pointY = (float) (rowHeight * 3 - rowHeight / 4 * result.getLiverFatLevel());
                    break;
                case 2:
                    // Middle band: level 4 sits at 2*rowHeight and level 7 at rowHeight, each unit
                    // moving a third of a row.
                    pointY = (float) (2 * rowHeight - (rowHeight / 3) * (result.getLiverFatLevel() - 4));
                    break;
                case 3:
                    // Top band: level 7 sits at rowHeight and level 10 at 0.
                    pointY = (float) (rowHeight - (rowHeight / 3) * (result.getLiverFatLevel() - 7));
                    break;
            }
            PointF pointF = new PointF();
            pointF.set(pointX, pointY);
            points[i] = pointF;
        }
        LogUtils.i(TAG, "mPoints " + Arrays.toString(points));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!gridDrawn) {
            drawGridLines();
            drawAxisLabels();
            gridDrawn = true;
        }
        // The bitmap is created in onLayout, so this depends on layout having run before the first
        // draw.
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawDateLabels(canvas);
        // By now onLayout has set rowHeight, so the deferred records can be converted.
        if (dataPending) {
            updatePoints(results);
            dataPending = false;
        }
        drawCurve(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        gridDrawn = false;
        // A fresh bitmap sized to the view is made on every layout pass; the grid is drawn into it
        // on the next onDraw.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        // Three text heights at the bottom are kept for the date labels, and the rest is split
        // into three bands. For example, height 420 and textHeight 20 give rowHeight 120.
        rowHeight = (getHeight() - textHeight * 3) / 3;
        // For example, width 1000 and textWidth 20 give (1000 - 340) / 3 = 220 per column, so
        // timeScale is 660 / 90, about 7.33 px per day.
        columnWidth = (getWidth() - textWidth * 17) / 3;
        timeScale = columnWidth * 3 / 90;
    }

    private void drawGridLines() {
        for (int i = 0; i < 3; i++) {
            // The bottom line is the baseline: it spans the full width in its own colour, and the
            // paint is then set back to the grid colour. The other lines stop four glyph widths
            // short, leaving room for the value labels.
            if (i == 2) {
                gridPaint.setColor(getResources().getColor(R.color.quarter_view_base_line));
                canvas.drawLine(0, rowHeight * (i + 1),
                        getWidth(), rowHeight * (i + 1), gridPaint);
                gridPaint.setColor(getResources().getColor(R.color.quarter_view_line));
            } else {
                canvas.drawLine(0, rowHeight * (i + 1),
                        getWidth() - 4 * textWidth, rowHeight * (i + 1), gridPaint);
            }
        }
    }

    /**
     * 画日期
     *
     * @param canvas 画布
     */
    private void drawDateLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.quarter_view_text));
        for (int i = 0; i < 4; i++) {
            // Dates 90, 60, 30 and 0 days before today, centred on the column boundaries starting
            // at textWidth*12.
            long time = todayStart - ((3 - i) * 30 * 24 * 60 * 60 * 1000L);
            canvas.drawText(TimeUtils.getDateOfMonth(time), textWidth * 12 + (columnWidth * i),
                    getHeight() - textHeight, textPaint);
        }
    }

    /**
     * 画折线和点
     *
     * @param canvas 画布
     */
    private void drawCurve(Canvas canvas) {
        if (points == null || points.length == 0) {
            return;
        }
        Path linePath = new Path();
        List<PointF> pointFList = new ArrayList<>(0);
        for (int i = 0; i < points.length; i++) {
            // Relies on results holding a record for every point; updatePoints builds points from
            // the same list.
            LiverStatisticsBean result = results.get(i);
            //圆点
            PointF center = points[i];
            if (i == 0) {
                LogUtils.d(TAG, "i == 0");
                //画折线，连接到第一个点
                linePath.moveTo(center.x, center.y);
            }
            if (i > 0) {
                LogUtils.d(TAG, "绘制折线，i:" + i);
                linePath.lineTo(center.x, center.y);
            }
            pointFList.add(center);
            long canDrawTIme = TimeUtils.getDailyStartTime(parseDate(result.getDay())) - 7 * 24 * 60 * 60 * 1000L;
            LogUtils.d(TAG, "canDrawTime:" + canDrawTIme);
        }
        //绘制折线
        canvas.drawPath(linePath, linePaint);

        // Dots are drawn after the path so they sit on top of the line.
        for (int i = 0; i < pointFList.size(); i++) {
            // When getBloodValid() is 0, a smaller circle in the background colour is drawn over
            // the band-coloured dot, giving a ring; otherwise the dot stays solid.
            if (results.get(i).getBloodValid() == 0) {
                setCirclePaint(pointFList.get(i).y);
                canvas.drawCircle(pointFList.get(i).x, pointFList.get(i).y,
                        DensityUtils.dip2Px(1.5f), pointPaint);
                // This overwrites the band colour; setCirclePaint sets it again for the next
                // point.
                pointPaint.setColor(getResources().getColor(R.color.status_bar_default));
                canvas.drawCircle(pointFList.get(i).x, pointFList.get(i).y,
                        DensityUtils.dip2Px(1), pointPaint);
            } else {
                setCirclePaint(pointFList.get(i).y);
                canvas.drawCircle(pointFList.get(i).x, pointFList.get(i).y,
                        DensityUtils.dip2Px(1.5f), pointPaint);
            }
        }
    }

    /**
     * 画坐标
     */
    private void drawAxisLabels() {
        // Both string arrays must have at least three entries, one per band.
        String[] valueYLabels = getResources().getStringArray(2130903048);
        String[] leftLabels = getResources().getStringArray(2130903049);

        textPaint.setTextAlign(Paint.Align.LEFT);
        // Each band gets one label just above its vertical centre and one just below it,
        // left-aligned at one glyph width.
        for (int i = 0; i < 3; i++) {
            canvas.drawText(valueYLabels[i], textWidth, (rowHeight / 2 - DensityUtils.dip2Px(3))
                    + (rowHeight * i), textPaint);
            canvas.drawText(leftLabels[i],
                    textWidth, (rowHeight / 2 + textHeight + DensityUtils.dip2Px(3)) + (rowHeight * i),
                    textPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(getResources().getColor(R.color.quarter_view_value_label));
        for (int i = 0; i < 4; i++) {
            // The top label is pushed down by its own height and the bottom label lifted 3 px, so
            // both stay inside the chart. The middle labels sit on the band boundaries.
            if (i == 0) {
                canvas.drawText(yLabels[i], getWidth() - textWidth, textHeight + 3, textPaint);
            } else if (i == 3) {
                canvas.drawText(yLabels[i], getWidth() - textWidth, (rowHeight * 3) - 3, textPaint);
            } else {
                canvas.drawText(yLabels[i], getWidth() - textWidth, (textHeight / 2) + (rowHeight * i),
                        textPaint);
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone. A parse failure returns the current time,
     * placing that record at today's position.
     */
    private long parseDate(String string) {
        long time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(string);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "时间转换异常");
            time = System.currentTimeMillis();
        }
        return time;
    }

    private void initAttributes(TypedArray array) {
        // Index 0 is the text size (10dp by default), and indexes 1 to 3 are the dot colours that
        // setCirclePaint uses from the bottom band to the top.
        textSize = array.getDimension(0, DensityUtils.dip2Px(10));
        levelColor1 = array.getColor(1,
                getResources().getColor(R.color.quarter_view_level_normal));
        levelColor2 = array.getColor(2,
                getResources().getColor(R.color.quarter_view_level_mid));
        levelColor3 = array.getColor(3,
                getResources().getColor(R.color.quarter_view_level_high));
        // The TypedArray must not be touched after recycle.
        array.recycle();
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dip2Px(1));
        linePaint.setColor(getResources().getColor(R.color.quarter_view_line));
        linePaint.setAntiAlias(true);
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DensityUtils.dip2Px(1));
        gridPaint.setColor(getResources().getColor(R.color.quarter_view_line));
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.quarter_view_text));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        pointPaint = new Paint();
        pointPaint.setColor(levelColor1);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        // The bounds of "0" set textWidth and textHeight, which every later size calculation
        // depends on, so they are ready before onLayout.
        Rect rect = new Rect();
        textPaint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        textWidth = rect.width();
        // Gives the date labels a value before any data arrives.
        todayStart = TimeUtils.getDailyStartTime(System.currentTimeMillis());
    }

    private void setCirclePaint(float pointY) {
        // The top row holds levels 7 to 10, so it takes the high colour (levelColor3).
        if (pointY <= rowHeight) {
            pointPaint.setColor(levelColor3);
        } else if (pointY <= rowHeight * 2) {
            pointPaint.setColor(levelColor2);
        } else {
            pointPaint.setColor(levelColor1);
        }
    }
}
