package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the old support library's ContextCompat, which SmartRefreshLayout's
 * refresh-footer-classics 2.1.0 (built before AndroidX, and served only so) calls for its colours.
 * It hands on to AndroidX's ContextCompat.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
