/*
 * Groups float statistics, one-decimal rounding helpers, a priority sort for articles and builders
 * for styled SpannableStrings. The span builders share one pattern: null or empty text gives an
 * empty SpannableString and the range is ignored. Otherwise spans are set on start to end, which
 * must lie within the text or setSpan throws IndexOutOfBoundsException.
 */
package com.misanix.liverfatstudy.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 动态字体大小处理
 *
 */
public class TextSpanUtils {

    /**
     * Population standard deviation, the square root of variance: [1, 3] has mean 2, variance 1
     * and deviation 1.
     */
    public static float standardDeviation(List<Float> data) {
        float std = (float) Math.sqrt(variance(data));
        return std;
    }


    public static float average(List<Float> data) {

        int m = data.size();
        float sum = 0;
        for (Float item : data) {
            sum += item;
        }
        // An empty list gives 0f / 0, which is NaN rather than an exception.
        return sum / m;
    }
    public static float variance(List<Float> data) {

        int m = data.size();
        float avg = average(data);
        float sum = 0;
        for (Float item : data) {
            float diff = item - avg;
            sum += diff * diff;
        }
        // Divides by the count, not by the count minus one: [2, 4, 6] gives squared differences 4,
        // 0 and 4, so the variance is 8 / 3, about 2.67.
        return sum / m;
    }

    public static double truncateToOneDecimal(double value) {
        // The int cast drops the fraction toward zero, so 3.79 gives 3.7 and -3.79 gives -3.7. The
        // cast saturates at the int range, so values beyond about 214748364.7 collapse to that
        // bound.
        return (int)(value * 10) / 10.0;
    }

    public static double roundToOneDecimal(double value) {
        // The BigDecimal is built from the decimal string form of the double. So 2.25 becomes 2.3,
        // and 0.15 becomes 0.2.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        // HALF_UP rounds ties away from zero, so -2.25 becomes -2.3.
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }


    /**
     * 按优先级降序排序。可以用compareTo，不过需要实现Comparable接口
     *
     * @param articleInfos 需要排序的list
     */
    public static void sortByPriority(List<ArticleInfo> articleInfos) {
        if (articleInfos == null) {
            return;
        }
        // Comparing o2 with o1 reverses the order, so priorities 1, 5, 3 end up as 5, 3, 1; the
        // list is sorted in place.
        articleInfos.sort((o1, o2) -> Integer.compare(o2.getSelectedPriority(),o1.getSelectedPriority()));
    }


    /**
     * 设置加粗
     * @param text text
     * @param start start
     * @param end end
     * @return SpannableString
     */
    public static SpannableString boldSpan(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString("");
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(text);
            // 设置从索引处加粗
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // With INCLUSIVE_EXCLUSIVE, text later inserted at start joins the bold range and text
            // inserted at end does not, once the string is in an editable buffer.
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    /**
     * 追加红色 *
     *
     * @param text text
     * @return SpannableString
     */
    public static SpannableString appendStarSpan(String text) {
        // text must not be null: the concatenation would give "null  *", but text.length() below
        // then throws. The colour covers the two spaces and the star, so "Name" becomes "Name  *"
        // with the span over 4 to 7.
        String starText = text + "  *";
        SpannableString spannableString = new SpannableString(starText);

        spannableString.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_red)),
                text.length(), starText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }


    /**
     * 设置大小和颜色
     *
     * @param text text
     * @param start start
     * @param end end
     * @param sizeDp sizeDp
     * @param colorId colorId
     *
     * @return SpannableString
     */
    public static SpannableString sizeColorSpan(String text, int start, int end, int sizeDp, int colorId) {
        if (TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString("");
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(text);
            // 设置字体大小
            int size = DensityUtils.dip2Px(sizeDp);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // ForegroundColorSpan takes a colour value, not a resource id, so colorId must already
            // be resolved, as appendStarSpan does with ResourceUtils.getColor.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * 部分文字点击后响应事件
     *
     * @param text text
     * @param start start
     * @param end end
     * @param colorId colorId
     * @param clickListener clickListener
     * @return SpannableString
     */
    public static SpannableString clickableSpan(String text, int start, int end, int colorId, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString("");
            return spannableString;
        } else {
            SpannableString spannableString = new SpannableString(text);

            StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
            spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The listener runs only on a tap, and a TextView passes taps to a
                    // ClickableSpan only when its movement method handles links, such as
                    // LinkMovementMethod.
                    clickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turns the underline on after the default link styling has been applied.
                    ds.setUnderlineText(true);//是否设置下划线
                }

            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

    }




}
