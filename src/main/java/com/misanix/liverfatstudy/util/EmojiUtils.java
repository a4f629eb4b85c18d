/*
 * Scans a string one char index at a time and reports true as soon as any code point falls in the
 * emoji ranges or the set of unusual characters.
 */
package com.misanix.liverfatstudy.util;

import android.text.TextUtils;

public class EmojiUtils {

    /**
     * 检测是否有emoji表情
     *
     * @return true代表有emoji表情 false代表没有emoji表情
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        int len = source.length();
        for (int i = 0; i < len; i++) {
            // The index steps by one char, not by code point. A high surrogate yields the full
            // supplementary code point, and the following low surrogate is then checked on its
            // own.
            int codePoint = source.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断该码点是否为emoji表情或非常规字符
     */
    private static boolean isEmojiCodePoint(int codePoint) {
        return ((codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) &&
                (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) &&
                ((codePoint < 0xE000) || (codePoint > 0xFFFD)) &&
                (codePoint < 0x10000)) ||
                (codePoint == 0xa9) || (codePoint == 0xae) ||
                (codePoint == 0x2122) || (codePoint == 0x3030) ||
                (codePoint >= 0x25B6) && (codePoint <= 0x27BF) ||
                (codePoint == 0x2328) ||
                (codePoint >= 0x23E9) && (codePoint <= 0x23FA) ||
                (codePoint >= 0x1F000) && (codePoint <= 0x1FFFF) ||
                (codePoint >= 0x2702) && (codePoint <= 0x27B0) ||
                (codePoint >= 0x1F601) && (codePoint <= 0x1F64F);
    }
}
