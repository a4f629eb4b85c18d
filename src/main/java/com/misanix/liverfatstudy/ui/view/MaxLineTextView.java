/*
 * Draws the text itself instead of using the normal TextView drawing. It takes line breaks from
 * the widget's Layout and draws each line at a baseline that starts at the text size and moves
 * down by one computed line height per line. Lines that are not last and do not end in a newline
 * go to drawJustifiedLine, which spreads the spare width evenly between characters. The last line
 * is measured against the first line and cut with an ellipsis when wider. drawJustifiedLine reads
 * the lineY and measuredWidth fields that onDraw sets just before each call, so it only works when
 * called from onDraw.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.misanix.common.log.LogUtils;

/**
 * 文本控件：除最后一行外按两端对齐绘制，最后一行超出首行宽度时截断并追加省略号
 */
public class MaxLineTextView extends AppCompatTextView {
    /**
     * Target width for justified lines, refreshed from getMeasuredWidth at the start of every
     * onDraw.
     */
    private int measuredWidth;
    /**
     * Baseline of the line currently being drawn, shared with drawJustifiedLine.
     */
    private int lineY;

    public MaxLineTextView(Context context) {
        super(context);
    }

    public MaxLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();
        String text = getText().toString();
        int oneLineWidth = 0;
        // lineY表示绘制文字的基线Y坐标，这里实际上是计算出第一行文字的基线Y坐标即文字的底部
        lineY = oneLineWidth;
        lineY += getTextSize();
        // With no Layout there are no line breaks to follow, so nothing is drawn.
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // getSpacingMultiplier()获取行间距乘数（即multiplyer对应的那个值）
        // getSpacingAdd()获取行间距增加值（即add对应的那个值）
        int lineHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        boolean previewLastLineMaybeWrapped = false;
        float textLastWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            // 计算这一行的文本所占用的宽度,开始字符下标,结束字符下标
            int lineStart, lineEnd;
            float lineWidth;
            lineStart = layout.getLineStart(i);
            lineEnd = layout.getLineEnd(i);
            lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
            if (i == 0) {
                // The first line's width is the limit for the last line.
                textLastWidth = lineWidth;
            }
            LogUtils.d("MaxLine", "layout.getLineCount() == i + 1: " + (layout.getLineCount() == i + 1));
            if (layout.getLineCount() == (i + 1)) {
                LogUtils.d("MaxLine", "lineEnd - lineStart > layout.getLineEnd(0): " + (lineEnd - lineStart > layout.getLineEnd(0)));
                LogUtils.d("MaxLine", "lineEnd - lineStart: " + (lineEnd - lineStart) + "  layout.getLineEnd(0): " + layout.getLineEnd(0));

                // Only the last line is compared with the first. The per-character widths are
                // summed until the sum reaches the first line's width, and lineEnd stops before
                // the character that crosses it. For example, with a limit of 100 and 30 px
                // characters the sums are 30, 60, 90, 120, so three characters are kept and the
                // ellipsis is added.
                if (textLastWidth - lineWidth < 0) {
                    LogUtils.d("MaxLine", "超出一行了");
                    // 最后一行比首行宽时，截断到首行宽度为止
                    String strText = text.substring(lineStart, lineEnd);
                    float[] width = new float[strText.length()];
                    float textWidth = 0;

                    getPaint().getTextWidths(strText, width);
                    for (int w = 0; w < width.length; w++) {
                        textWidth += width[w];
                        if (textWidth >= textLastWidth) {
                            lineEnd = w + lineStart;
                            break;
                        }
                    }
                    LogUtils.d("MaxLine", "应显示" + lineEnd + "个字");
                    previewLastLineMaybeWrapped = true;
                }
            }
            String line = text.substring(lineStart, lineEnd);
            LogUtils.d("MaxLine", "text: " + line);
            // Non-last lines ending in '\n' close a paragraph and are drawn left-aligned without
            // stretching.
            if (i < layout.getLineCount() - 1) {
                if (endsWithoutNewline(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }
            } else {
                if (previewLastLineMaybeWrapped) {
                    line += "\u2026";
                }
                canvas.drawText(line, 0, lineY, paint);
            }
            lineY += lineHeight;
        }
    }

    /**
     * 两端对齐画文本
     *
     * @param canvas    画布
     * @param lineStart 该行第一个字的位置
     * @param line      行的文本内容
     * @param lineWidth 该行实际的所占得文本宽度
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        // The gap is based on the full line's width, measured before any leading spaces are drawn
        // separately.
        float textlen = lineWidth;
        // 如果首行存在以两个空格开头，则进行第一行顶格绘制
        float x = 0;
        if (hasSpaceIndent(lineStart, line)) {
            canvas.drawText("  ", x, lineY, getPaint());
            x += StaticLayout.getDesiredWidth("  ", getPaint());
            line = line.substring(2);
        }
        int blankNum = line.length() - 1;
        // Spare width divided over the gaps between characters. For example, a view 300 px wide
        // with a 280 px line of 11 characters gives 10 gaps of 2 px each.
        float textAdd = (measuredWidth - textlen) / blankNum;
        int len = line.length();
        int startIdx = 0;
        // Two leading ideographic spaces are drawn together at their natural width, so the indent
        // is not stretched.
        if (len > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            String temp = line.substring(0, 2);
            float width = StaticLayout.getDesiredWidth(temp, getPaint());
            canvas.drawText(temp, x, (int) lineY, getPaint());
            x += width;
            startIdx = 2;
        }
        for (int i = startIdx; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineY, getPaint());
            // Each character advances by its own width plus the shared extra gap, so the last
            // character ends near measuredWidth.
            x += cw + textAdd;
        }
    }

    /**
     * 是否存在以两个空格开头
     *
     * @param lineStart 行第一个字的索引号
     * @param line      行的文本内容
     * @return 长度大于3且以两个空格开头时为true
     */
    private boolean hasSpaceIndent(int lineStart, String line) {
        // Checks only the line text; lineStart is not read.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * 一行的文本是不是要两端对齐
     *
     * @param line 行的文本内容
     * @return 非空且不以换行符结尾时为true
     */
    private boolean endsWithoutNewline(String line) {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }
}
