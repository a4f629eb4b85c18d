/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation and a status line.
 * The refresh layout calls onStateChanged to change the text and show or play the animation.
 * onReleased sets the released flag so the pull and release states stop resetting the header,
 * onStartAnimator plays the animation when the refresh begins, and onFinish clears the flag, stops
 * the animation and hides it. The same instance is reused across refreshes, so these calls must
 * keep this show, play and hide cycle balanced.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.ConfigHolder;

/**
 * des:sf刷新头部
 */
public class SynDataHeader extends LinearLayout implements RefreshHeader {

    private LottieAnimationView animationView;
    private TextView statusText;
    /**
     * Kept for the string lookups in onStateChanged.
     */
    private Context context;

    public SynDataHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynDataHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as the root attaches the inflated children to this LinearLayout, so the
        // lookups below search its own children.
        View view = inflate(context, R.layout.header_refresh_layout, this);
        animationView = view.findViewById(R.id.header_refresh_animation);
        statusText = view.findViewById(R.id.header_refresh_text);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //手指松开
        LogUtils.i("SynDataHeader","松手了，即将触发刷新动画");
        // While released is set, onStateChanged skips the pull and release states, so the text and
        // animation are not reset before onFinish clears it.
        released = true;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * The int returned is the delay the refresh layout waits before closing the header. 0 asks for
     * no extra wait.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //显示消失
        released = false;
        LogUtils.i("SynDataHeader","刷新动画结束 准备恢复");
        // Playback is stopped before the view is hidden, so the Lottie animation does not keep
        // running while it cannot be seen.
        animationView.cancelAnimation();
        // Hidden here. The only place in this class that shows it again is the ReleaseToRefresh
        // branch of onStateChanged.
        animationView.setVisibility(GONE);
        return 0;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        //真实的视图就是自己，不能返回null
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in place and drawn in front of the content.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors( int... colors) {

    }

    /**
     * false leaves an automatic open to the refresh layout itself.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    /**
     * Set in onReleased and cleared in onFinish.
     */
    private boolean released;

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,
                  @NonNull RefreshState oldState,
                  @NonNull RefreshState newState) {
        // Each state change is turned into JSON through ConfigHolder just to build this log line.
        LogUtils.d("SynDataHeader","onStateChanged newState:"+ ConfigHolder.getInstance().toJson(newState));
        switch (newState) {
            // return leaves onStateChanged entirely. That is harmless because nothing follows the switch.
            case PullDownToRefresh -> {
                if (released) {
                    return;
                }
                LogUtils.i("SynDataHeader","播放动画");
                animationView.playAnimation();
                statusText.setText(context.getText(R.string.pull_refresh));
            }
            case ReleaseToRefresh -> {
                if (released) {
                    return;
                }
                statusText.setText(context.getText(R.string.release_refresh));
                animationView.setVisibility(VISIBLE);
            }
            // These branches do not check released, so they update the text after release as well.
            case Refreshing, RefreshReleased ->
                    statusText.setText(context.getText(R.string.refreshing));
            case RefreshFinish ->
                    statusText.setText(context.getText(R.string.refresh_finish));
            // Any other state leaves the text and the animation as they are.
            default -> {
            }
        }

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts playback again when the refresh begins, even if PullDownToRefresh has already
        // started it.
        LogUtils.i("SynDataHeader","播放动画");
        animationView.playAnimation();
    }
}
