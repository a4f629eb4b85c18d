/*
 * WebView that fires a ReloadListener when the user, with the page scrolled to the top, drags far
 * enough downward and lifts the finger. ACTION_DOWN records the start point, ACTION_UP compares
 * the end point against it, and every event is then passed on to WebView so normal scrolling and
 * taps keep working.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;

/**
 * des:webView下拉刷新
 */
public class RefreshWebView extends WebView {

    /**
     * 0 means the current gesture began with the page at the top. Every ACTION_UP sets it to 1,
     * and only a later ACTION_DOWN at the top resets it to 0.
     */
    private int swipeState = 0;
    private float lastY = 0;
    private float lastX = 0;
    ReloadListener reloadCallback;

    public interface ReloadListener{
        void onReload();
    }

    public ReloadListener getReloadCallback() {
        return reloadCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                LogUtils.d("RefreshWebView", "ACTION_DOWN "+ getScrollY());
                // When the page is not at the top, the start point is not recorded, so lastX and
                // lastY keep the values from the previous ACTION_UP.
                if(getScrollY() <= 0){
                    LogUtils.d("RefreshWebView", "ACTION_DOWN 000");
                    swipeState = 0;
                    lastY = event.getY();
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.d("RefreshWebView", "ACTION_UP "+ getScrollY());
                if (this.getScrollY() == 0) {
                    LogUtils.d("RefreshWebView", "ACTION_UP 000，"+swipeState);
                    float val = Math.abs(lastX - event.getX());
                    float distance = event.getY() - lastY;
                    // The drag must be downward, longer than 200 px and more vertical than
                    // horizontal. For example, down at y 100 and up at y 350 with 40 px of
                    // sideways movement gives 250 > 200 and 250 > 40, so onReload fires. A 150 px
                    // drag does not.
                    if (swipeState <= 0 && distance > 200 && distance > val) {
                        if (reloadCallback != null) {
                            LogUtils.d("RefreshWebView", "reloadWeb");
                            reloadCallback.onReload();
                        }
                    }
                }

                // Runs after every ACTION_UP, with or without a reload, so the next reload needs a
                // fresh ACTION_DOWN made at the top.
                swipeState = 1;
                lastY = event.getY();
                lastX = event.getX();
                break;
        }
        return super.onTouchEvent(event);
    }

    public RefreshWebView(@NonNull Context context) {
        super(context);
    }

    public void setReloadCallback(ReloadListener reloadCallback) {
        this.reloadCallback = reloadCallback;
    }

    public RefreshWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
