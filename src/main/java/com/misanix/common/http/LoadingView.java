/*
 * Draws a spinner of six dots that orbit the view's center, each fainter than the one before it.
 * Every layout sets size and center, rebuilds the dots at the top-center, and restarts one endless
 * rotation animator per dot; each animator writes its angle into rotations and invalidates, and
 * onDraw rotates the canvas by that angle before drawing the dot. Animations stop on detach and
 * resume on reattach when dots already exist.
 */
package com.misanix.common.http;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.misanix.common.R;
import com.misanix.common.utils.DensityUtils;

/**
 * @function 自定义加载中圆点动画
 */
public class LoadingView extends View {

    /**
     * Size requested in onMeasure when the parent leaves it open; the value goes through
     * DensityUtils.dip2Px.
     */
    private static final int DEFAULT_WIDTH = DensityUtils.dip2Px(60);
    private static final int DEFAULT_HEIGHT = DensityUtils.dip2Px(60);

    /**
     * 绘制圆点的个数
     */
    private static final int DOT_COUNT = 6;

    private Dot[] dots;
    protected int color;
    protected int width;
    protected int height;
    protected PointF center;
    /**
     * Current angle in degrees per dot, indexed like dots; all start at 0, so each dot is drawn at
     * the top until its animator begins.
     */
    private float rotations[];
    /**
     * One animator slot per dot; slots are null after cancelAnimations.
     */
    private ValueAnimator[] animators = new ValueAnimator[DOT_COUNT];

    public LoadingView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Reads the color attribute, falling back to the text_orange color resource when it is not
        // set.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.loading_view);

        setColor(attributes.getColor(R.styleable.loading_view_color,
                context.getResources().getColor(R.color.text_orange)));

        attributes.recycle();
        // 圆点角度
        rotations = new float[DOT_COUNT];
    }

    public void createDots() {
        // Example: a 120 x 100 px view gives radius 100 / 20 = 5, and every dot starts at (60, 5),
        // top-center with its edge touching the top.
        float radius = Math.min(width, height) / 20.0f;
        dots = new Dot[DOT_COUNT];
        for (int i = 0; i < DOT_COUNT; i++) {
            // Integer math fades the dots: i = 0 gives 255, i = 1 gives 255 - 36 = 219, i = 5
            // gives 255 - 182 = 73.
            int alpha = 255 - 255 * i / 7;
            dots[i] = new Dot();
            // Requires setSize to have run, since center is read here.
            dots[i].setPosition(center.x, radius);
            // setColor must come before setAlpha: Paint.setColor replaces the alpha channel too,
            // so the reverse order would lose the fade.
            dots[i].setColor(color);
            dots[i].setRadius(radius);
            dots[i].setAlpha(alpha);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        center = new PointF(this.width / 2.0f, this.height / 2.0f);
    }

    public void startAnimations() {
        // Cancelling first keeps repeated layouts from stacking extra animators on the same dots.
        cancelAnimations();
        for (int index = 0; index < DOT_COUNT; index++) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 360.0f);
            // -1 repeats forever; each turn runs from 0 to 360 degrees over 1500 ms.
            animator.setRepeatCount(-1);
            animator.setDuration(1500);
            // Staggering starts by 100 ms per index makes later dots trail the first; dot 5 starts
            // 500 ms after dot 0.
            animator.setStartDelay(100 * index);
            final int dotIndex = index;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotations[dotIndex] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators[index] = animator;
            animator.start();
        }
    }

    private void cancelAnimations() {
        for (int index = 0; index < DOT_COUNT; index++) {
            if (animators[index] != null) {
                animators[index].cancel();
                animators[index] = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on onLayout having created dots and center; each dot is drawn under its own
        // rotation about the center, and restore undoes it so angles do not add up across dots.
        for (int index = 0; index < DOT_COUNT; index++) {
            canvas.save();
            canvas.rotate(rotations[index], center.x, center.y);
            dots[index].draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass, changed or not, resets size, rebuilds the dots and restarts the
        // animators.
        setSize(getWidth(), getHeight());
        createDots();
        startAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Dots are null before the first layout; in that case onLayout starts the animations
        // instead.
        if (dots != null) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the exact size when the spec is exact, the default capped by the limit under
        // AT_MOST, and the default when unspecified.
        setMeasuredDimension(resolveSize(DEFAULT_WIDTH, widthMeasureSpec),
                resolveSize(DEFAULT_HEIGHT, heightMeasureSpec));
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * One anti-aliased filled circle; its color and alpha both live on the paint.
     */
    public static class Dot {

        protected Paint paint;
        private PointF position = new PointF();
        private float radius;

        public Dot() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        public void draw(Canvas canvas) {
            canvas.drawCircle(position.x, position.y, radius, paint);
        }

        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        public void setPosition(float x, float y) {
            position.set(x, y);
        }

        public void setColor(int color) {
            paint.setColor(color);
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

}
