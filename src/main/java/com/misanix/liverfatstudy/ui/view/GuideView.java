/*
 * Full-screen overlay added to an Activity's decor view that fills with a colour and punches a
 * transparent hole, circle or rounded rectangle, over a target view, with label views placed
 * around it. show() registers this as a global layout listener and attaches the overlay. The first
 * layout pass where the target has a nonzero size records its size, window position, centre and
 * default radius, then adds the labels. onDraw paints the hole only after that point. hide()
 * detaches everything and clears the drawing state so show() can run again. The nested Builder
 * fills a fresh view through one shared static instance.
 */
package com.misanix.liverfatstudy.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;

/**
 * 帮助指导页View，背景带镂空效果
 */
public class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = GuideView.class.getSimpleName();
    private View targetView;
    private ShapeType shape;
    private int radius;
    private int bgColor;
    private int targetWidth;
    private int targetHeight;
    /**
     * Decides how the rectangular hole relates to the target's bounds; ZERO matches them exactly.
     */
    private ContainMode contain = ContainMode.ZERO;
    /**
     * Becomes true once the target has a size (or there is no target); gates onDraw, the radius
     * helpers and further layout callbacks.
     */
    private boolean ready;
    private GuideStep[] labels;
    private PorterDuffXfermode xfermode;
    private Canvas canvas;
    private Bitmap bitmap;
    private Paint paint;
    private View clickView;
    private OnClickListener clickListener;

    /**
     * Must be an Activity, since show and hide cast it to reach the window's decor view.
     */
    private final Context context;
    /**
     * Window coordinates of the target's top-left (location) and centre (targetCenter), computed
     * once per ready cycle.
     */
    private int[] targetCenter;
    private int[] location;
    /**
     * clickView's window position, filled on its first layout pass and used by the touch hit test.
     */
    private int[] windowLocation;

    public GuideView(Context context) {
        super(context);
        this.context = context;
    }

    /***
     * 创建引导页标签view
     */
    private void createLabels() {
        Log.v(TAG, "createView");
        // Clears earlier labels so each call starts from an empty overlay.
        removeAllViews();

        for (GuideStep label : labels) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The number from getGravity is turned into a horizontal margin; the matching negative
            // right margin shifts the centred label sideways by that amount.
            int margin = DensityUtils.dip2Px(label.getGravity());

            // Labels sit relative to the target's top in window coordinates plus the step's
            // converted offset.
            int offsetTop = location[1] + DensityUtils.dip2Px(label.getOffset());
            layoutParams.setMargins(margin, offsetTop, -margin, -offsetTop);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);

            // BOTTOM discards the top-based margin and pins the label to the bottom edge, lifted
            // by the offset plus 20px; it stays horizontally centred.
            if (label.getTip() == LabelGravity.BOTTOM) {
                layoutParams.setMargins(margin, 0, -margin, DensityUtils.dip2Px(label.getOffset()) + 20);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            }

            // CENTER centres the label in the overlay while keeping the margins set above.
            if (label.getTip() == LabelGravity.CENTER) {
                layoutParams.addRule(CENTER_IN_PARENT, 1);
            }

            addView(label.getAnchorView(), layoutParams);

        }

        if (clickView != null) {
            // clickView's window position is only valid after it is laid out; the listener removes
            // itself so it reads the position once.
            clickView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    windowLocation = new int[2];
                    clickView.getLocationInWindow(windowLocation);
                    clickView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    private void drawBackground(Canvas canvas) {
        Log.v(TAG, "drawBackground");
        // A full-size bitmap is allocated on every draw and recycled at the end, so the hole is
        // redrawn from scratch each frame.
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        Paint pBackground = new Paint();
        // A bgColor of 0 counts as unset and falls back to transparent.
        if (this.bgColor != 0) {
            pBackground.setColor(this.bgColor);
        } else {
            pBackground.setColor(getResources().getColor(android.R.color.transparent));
        }
        this.canvas.drawRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight(), pBackground);
        if (this.paint == null) {
            this.paint = new Paint();
        }

        // CLEAR turns every pixel under the shape fully transparent, which cuts the hole out of
        // the filled layer.
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.paint.setXfermode(this.xfermode);
        this.paint.setAntiAlias(true);
        if (this.shape != null) {
            switch (this.shape) {
                // Radius is half the larger side: a 200×80 target gives 100.
                case CIRCULAR:
                    this.canvas.drawCircle((float) this.targetCenter[0], (float) this.targetCenter[1], this.getCircleRadius(), this.paint);
                    break;
                case RECTANGULAR:
                    this.drawContainRect(new RectF());
            }
        } else {
            // With no shape, the circle uses the radius field, which defaults to half the
            // diagonal.
            this.canvas.drawCircle((float) this.targetCenter[0], (float) this.targetCenter[1], (float) this.radius, this.paint);
        }

        canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
        this.bitmap.recycle();
    }

    private void drawContainRect(RectF rectF) {
        // PLUS grows the target's bounds by 18px left and right and 40px top and bottom; NEGATIVE
        // shrinks them by 39 left, 38 right, 30 top and 46 bottom. Window coordinates serve as
        // drawing coordinates because the overlay fills the decor view.
        switch (this.contain) {
            case PLUS:
                rectF.left = (float) (this.location[0] - 18);
                rectF.top = (float) (this.location[1] - 40);
                rectF.right = (float) (this.location[0] + this.targetWidth + 18);
                rectF.bottom = (float) (this.location[1] + this.targetHeight + 40);
                this.canvas.drawRoundRect(rectF, (float) this.radius, (float) this.radius, this.paint);
                break;
            case ZERO:
                rectF.left = (float) this.location[0];
                rectF.top = (float) this.location[1];
                rectF.right = (float) (this.location[0] + this.targetWidth);
                rectF.bottom = (float) (this.location[1] + this.targetHeight);
                this.canvas.drawRoundRect(rectF, (float) this.radius, (float) this.radius, this.paint);
                break;
            case NEGATIVE:
                rectF.left = (float) (this.location[0] + 39);
                rectF.top = (float) (this.location[1] + 30);
                rectF.right = (float) (this.location[0] + this.targetWidth - 38);
                rectF.bottom = (float) (this.location[1] + this.targetHeight - 46);
                this.canvas.drawRoundRect(rectF, (float) this.radius, (float) this.radius, this.paint);
        }

    }

    private float getCircleRadius() {
        return (float) (this.targetWidth > this.targetHeight ? this.targetWidth : this.targetHeight) / 2.0F;
    }

    private int getTargetViewRadius() {
        if (this.ready) {
            int[] targetViewSize = this.getTargetViewSize();
            int w = targetViewSize[0];
            int h = targetViewSize[1];
            // Half the diagonal: a 60×80 target gives sqrt(3600 + 6400) / 2 = 50. Returns -1
            // before ready.
            return (int) (Math.sqrt((double) (w * w + h * h)) / 2.0D);
        } else {
            return -1;
        }
    }

    /**
     * 获取需要引导的View的宽高
     */
    private int[] getTargetViewSize() {
        // Returns -1,-1 before ready and 0,0 when there is no target.
        int[] wha = new int[]{-1, -1};
        if (this.ready) {
            if (this.targetView == null) {
                wha[0] = 0;
                wha[1] = 0;
            } else {
                wha[0] = this.targetView.getWidth();
                wha[1] = this.targetView.getHeight();
            }
        }

        return wha;
    }

    /**
     * 隐藏引导页
     */
    public void hide() {
        Log.v(TAG, "hide");
        // Does nothing unless labels were set; without them the overlay stays attached.
        if (this.labels != null && labels.length > 0) {
            if (this.targetView != null) {
                // Removes the listener from the same observer show() added it to.
                this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            this.removeAllViews();

            ((FrameLayout) ((Activity) this.context).getWindow().getDecorView()).removeView(this);
            // Clearing ready and targetCenter lets a later show() measure again; a radius given to
            // the builder is also reset to 0.
            this.resetState();
        }
    }

    public int getRadius() {
        return radius;
    }

    public void resetState() {
        Log.v(TAG, "restoreState");
        this.radius = 0;
        this.paint = null;
        this.ready = false;
        this.targetCenter = null;
        this.xfermode = null;
        this.bitmap = null;
        this.canvas = null;
    }

    /**
     * 显示引导页
     */
    public void show() {
        Log.v(TAG, "show");
        if (this.targetView != null) {
            // The listener hangs on the target's observer so the overlay waits for the target's
            // own layout.
            this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // Setting a background also makes this ViewGroup run onDraw, which is where the hole is
        // painted.
        setBackgroundResource(android.R.color.transparent);
        this.bringToFront();
        // Labels from an earlier show are dropped; onGlobalLayout adds them again.
        this.removeAllViews();
        ((FrameLayout) ((Activity) this.context).getWindow().getDecorView()).addView(this);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v(TAG, "onDraw");
        // Nothing is drawn until the target is measured, so no hole appears at placeholder
        // coordinates.
        if (!this.ready) {
            return;
        }

        this.drawBackground(canvas);
    }

    @Override
    public void onGlobalLayout() {
        // Later layout passes are ignored, so hole and labels stay where the target was first
        // measured.
        if (this.ready) {
            return;
        }
        if (this.targetView != null) {
            // A target still at zero size keeps the overlay waiting for a later layout pass.
            this.ready = this.targetView.getHeight() > 0 && this.targetView.getWidth() > 0;
            if (this.ready) {
                this.targetWidth = this.targetView.getWidth();
                this.targetHeight = this.targetView.getHeight();
            }
        } else {
            // Without a target the overlay is ready at once with zero size and an origin centre,
            // so the circle is only visible if a radius was set.
            this.ready = true;
            this.targetWidth = this.targetHeight = 0;
        }
        if (!this.ready) {
            return;
        }

        if (this.targetCenter == null) {
            this.location = new int[2];
            this.targetCenter = new int[2];
            if (this.targetView != null) {
                this.targetView.getLocationInWindow(this.location);
                this.targetCenter[0] = this.location[0] + this.targetView.getWidth() / 2;
                this.targetCenter[1] = this.location[1] + this.targetView.getHeight() / 2;
            }
        }

        // Zero means no radius was supplied; default to half the target's diagonal.
        if (this.radius == 0) {
            this.radius = this.getTargetViewRadius();
        }

        this.createLabels();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift with both clickView and clickListener set is hit-tested. Event
        // coordinates are relative to this overlay and are compared with clickView's window
        // rectangle, bounds inclusive.
        if (clickView != null
                && event.getAction() == MotionEvent.ACTION_UP
                && clickListener != null) {


            LogUtils.i(TAG, "event: " + "ACTION_UP: " + event.getX());

            float currentX = event.getX();
            float currentY = event.getY();

            LogUtils.i(TAG, "event: " + "myShape: " + shape + " length " + labels.length);


            int left = windowLocation[0];
            int right = windowLocation[0] + clickView.getWidth();
            int top = windowLocation[1];
            int bottom = windowLocation[1] + clickView.getHeight();

            LogUtils.i(TAG, "event: " + "currentX: " + currentX + " left " + left + " right " + right);
            LogUtils.i(TAG, "event: " + "currentY: " + currentY + " top " + top + " bottom " + bottom);
            if (currentX >= left && currentX <= right
                    && currentY >= top && currentY <= bottom) {
                clickListener.onClick(clickView);
                return true;
            }
        }

        // Touches outside clickView fall back to the default handling.
        return super.onTouchEvent(event);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setContain(ContainMode contain) {
        this.contain = contain;
    }

    public void setImageLable(GuideStep... labels) {
        this.labels = labels;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Chooses the rectangle hole's size relative to the target; read only by drawContainRect.
     */
    public enum ContainMode {
        PLUS,
        ZERO,
        NEGATIVE
    }

    /**
     * 指导镂空的形状
     */
    public enum ShapeType {
        CIRCULAR,
        RECTANGULAR
    }

    /**
     * createLabels checks for BOTTOM and CENTER; other values get the default placement below the
     * target's top plus offset.
     */
    public enum LabelGravity {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BELOW,
        CENTER,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }

    public static class Builder {
        @SuppressLint("StaticFieldLeak")
        private static final Builder instance = new Builder();
        @SuppressLint("StaticFieldLeak")
        private static GuideView guideView;

        private Builder() {
        }

        public static Builder create(Context context) {
            // Starts a new view and drops any one not yet fetched with getGuideView.
            guideView = new GuideView(context);
            return instance;
        }

        /**
         * Hands the built view over and clears the static field, so it keeps neither the view nor
         * its Activity alive. Called once, after the with methods.
         */
        public GuideView getGuideView() {
            GuideView built = guideView;
            guideView = null;
            return built;
        }

        public Builder withBgColor(int bgColor) {
            guideView.setBgColor(bgColor);
            return instance;
        }

        public Builder withContain(ContainMode containMode) {
            guideView.setContain(containMode);
            return instance;
        }

        public Builder withLabels(GuideStep... labels) {
            guideView.setImageLable(labels);
            return instance;
        }

        public Builder withClickListener(OnClickListener listener) {
            // Registers the listener through the standard View setOnClickListener on the overlay
            // itself.
            guideView.setOnClickListener(listener);
            return instance;
        }

        public Builder withRadius(int radius) {
            guideView.setRadius(radius);
            return instance;
        }

        public Builder withShape(ShapeType mShape) {
            guideView.setShape(mShape);
            return instance;
        }

        public Builder withTargetView(View targetView) {
            guideView.setTargetView(targetView);
            return instance;
        }

    }
}
