package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.a.d_2;
import com.scwang.smart.refresh.layout.a.e_2;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.b.b_2;
import com.scwang.smart.refresh.layout.b.c_2;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.ConfigHolder;

/**
 * des:sf刷新头部
 */
public class SynDataHeader extends LinearLayout implements d_2 {

    private LottieAnimationView animationView;
    private TextView statusText;
    /**
     * Kept for the string lookups in h.
     */
    private Context context;

    public SynDataHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynDataHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this view, so the ids below must exist in header_refresh_layout.
        View view = inflate(context, R.layout.header_refresh_layout, this);
        animationView = view.findViewById(R.id.header_refresh_animation);
        statusText = view.findViewById(R.id.header_refresh_text);
    }

    @Override
    public void a(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {
        //手指松开
        LogUtils.i("SynDataHeader","松手了，即将触发刷新动画");
        // While released is set, h skips the pull and release states, so the text and animation
        // are not reset before e clears it.
        released = true;
    }

    @Override
    public void c(float percent, int offset, int height) {
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public int e(@NonNull f_2 refreshLayout, boolean success) {
        //显示消失
        released = false;
        LogUtils.i("SynDataHeader","刷新动画结束 准备恢复");
        animationView.e();
        // Hidden here. The only place in this class that shows it again is the ReleaseToRefresh
        // branch of h.
        animationView.setVisibility(GONE);
        return 0;
    }

    @Override
    public void f(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void g(@NonNull e_2 kernel, int height, int maxDragHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        //真实的视图就是自己，不能返回null
        return this;
    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @Override
    public void setPrimaryColors( int... colors) {

    }

    /**
     * Set in a and cleared in e.
     */
    private boolean released;

    @Override
    public void h(@NonNull f_2 refreshLayout,
                  @NonNull b_2 oldState,
                  @NonNull b_2 newState) {
        LogUtils.d("SynDataHeader","onStateChanged newState:"+ ConfigHolder.getInstance().toJson(newState));
        switch (newState) {
            // return leaves h entirely. That is harmless because nothing follows the switch.
            case PullDownToRefresh -> {
                if (released) {
                    return;
                }
                LogUtils.i("SynDataHeader","播放动画");
                animationView.m();
                statusText.setText(context.getText(R.string.pull_refresh));
            }
            case ReleaseToRefresh -> {
                if (released) {
                    return;
                }
                statusText.setText(context.getText(R.string.release_refresh));
                animationView.setVisibility(VISIBLE);
            }
            // Both states show the same text.
            case Refreshing, RefreshReleased ->
                    statusText.setText(context.getText(R.string.refreshing));
            case RefreshFinish ->
                    statusText.setText(context.getText(R.string.refresh_finish));
            default -> {
            }
        }

    }

    @Override
    public void i(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {
        LogUtils.i("SynDataHeader","播放动画");
        animationView.m();
    }
}
