/*
 * Shows text in a collapsed TextView with an expand button, and switches to a second TextView
 * holding the full text when the text fits or when the button is tapped. After setText,
 * updateLayout runs from onLayout once the view has a size. It estimates the full text's line
 * count against the collapsed view's line count and picks between "fits, show everything" and
 * "truncated, show button". Tapping the button animates the full-text view from the collapsed
 * height to its measured height. Each animation frame also resizes this view through
 * setHeightOffset, relative to the height saved in oldHeight.
 */
package com.misanix.liverfatstudy.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.liverfatstudy.R;

public class ExpandTextView extends LinearLayout {

    /**
     * Set on the first button tap and never cleared here; once true, updateLayout is skipped and
     * setText animates to the new text's height instead.
     */
    private boolean expandRequested = false;
    private CharSequence text;

    private TextView contentView, collapsedView, expandButton;

    /**
     * Own height captured when the layout is decided or the text changes; setHeightOffset sizes
     * this view as oldHeight plus an offset.
     */
    private int oldHeight;
    /**
     * Makes updateLayout run once per text; setText clears it so the next layout pass
     * re-evaluates.
     */
    private boolean layoutDone;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = inflate(context, R.layout.view_expander_textview, this);
        this.contentView = view.findViewById(R.id.expander_expandedTV);
        this.collapsedView = view.findViewById(R.id.expander_collapsedTV);
        this.expandButton = view.findViewById(R.id.expander_expandBtn);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expandRequested = true;
                animateExpand();
            }
        });
    }

    private void animateExpand() {
        this.contentView.clearAnimation();
        // The height the button frees when hidden, so the view grows by less than the text does.
        final int expandHeight = getExpandTextHeight();
        expandButton.setVisibility(View.GONE);

        final int startHeight = this.collapsedView.getHeight();
        // Collapsed width becomes the exact measuring width, so the full text wraps the same way
        // it will on screen.
        int times = this.collapsedView.getWidth();
        LogUtils.d("ExpandTextView", "start height:" + startHeight
                + ", line height:"
                + this.collapsedView.getLineHeight()
                + ", mOldHeight:" + oldHeight);

        this.contentView.setText(this.text);
        this.contentView.setVisibility(VISIBLE);

        int width = View.MeasureSpec.makeMeasureSpec(times, View.MeasureSpec.EXACTLY);
        // UNSPECIFIED height lets the TextView report the full height of all its lines.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.contentView.measure(width, height);

        final int newLines = this.contentView.getLineCount();
        final int newHeight = this.contentView.getMeasuredHeight();
        LogUtils.d("ExpandTextView", "end height:" + contentView.getHeight() + ", newHeight:" + newHeight + ", newLines:" + newLines);

        // Example: collapsed 60px and full text 180px give deltaValue 120.
        final int deltaValue = newHeight - startHeight;
        LogUtils.d("ExpandTextView", "deltaValue:" + deltaValue);

        this.collapsedView.setVisibility(View.GONE);
        // Starts the full-text view at the collapsed height so swapping the two views does not
        // jump.
        this.contentView.setHeight(startHeight);
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                LogUtils.d("ExpandTextView", "interpolatedTime:" + interpolatedTime);
                // interpolatedTime goes from 0 to 1; with start 60 and delta 120 it is 120px at
                // 0.5. With expandHeight 40, this view ends at oldHeight + 80.
                contentView.setHeight((int) (startHeight + deltaValue * interpolatedTime));
                if (expanded) {
                    setHeightOffset((int) ((deltaValue - expandHeight) * interpolatedTime));
                } else {
                    setHeightOffset((int) ((deltaValue - expandHeight) * interpolatedTime));
                }
            }
        };
        animation.setDuration((long) 350);

        this.contentView.startAnimation(animation);
    }

    private int getExpandTextHeight() {
        return expandButton.getHeight() + expandButton.getPaddingTop();
    }

    /**
     * Rounds total text width over the available width up to whole lines, ignoring word breaks:
     * 950px over 300px gives 3.17, remainder 50 > 0, so 4; exactly 900px gives 3.
     */
    private int calcLineCount(Paint paint, String content, int maxWidth) {
        float value = measureTextWidth(paint, content);
        float d = value / maxWidth;
        return (int) ((double) (value % (float) maxWidth) > 0.0D ? d + 1.0F : d);
    }

    /**
     * Each glyph width is rounded up before summing, so the total can exceed the drawn width by up
     * to 1px per character; null or empty gives 0.
     */
    private int measureTextWidth(Paint paint, String content) {
        if (content != null && content.length() > 0) {
            int len = content.length();
            float[] widths = new float[len];
            paint.getTextWidths(content, widths);
            int width = 0;

            for (int index = 0; index < len; ++index) {
                width += (int) Math.ceil(widths[index]);
            }
            return width;
        } else {
            return 0;
        }
    }

    private void updateLayout() {
        if (!layoutDone && !TextUtils.isEmpty(this.text) && !expandRequested) {
            int width = collapsedView.getMeasuredWidth();
            int newLines = calcLineCount(contentView.getPaint(), this.text.toString(), width);
            LogUtils.i("ExpandTextView", "oldLines:" + collapsedView.getLineCount() + ", newLines:" + newLines);
            // Equal counts mean the collapsed view already shows every line. Margins become 10dp
            // top and bottom, the size is pinned to the measured size, the button is hidden and
            // the full text is shown.
            if (collapsedView.getLineCount() == newLines) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collapsedView.getLayoutParams();
                int topBottomMarinos = DensityUtils.dip2Px(10);
                params.setMargins(params.getMarginStart(), topBottomMarinos, params.getMarginEnd(), topBottomMarinos);
                collapsedView.setLayoutParams(params);
                LogUtils.d("ExpandTextView", "onMeasure getMeasuredWidth: " + getMeasuredWidth()
                        + "  getMeasuredHeight: " + getMeasuredHeight());
                setLayoutParams(new LinearLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
                expandButton.setVisibility(View.GONE);
                contentView.setText(this.text);
                collapsedView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) collapsedView.getLayoutParams();
                int topBottomMarinos = DensityUtils.dip2Px(10);
                // A zero bottom margin sits the collapsed text directly above the now visible
                // expand button.
                params.setMargins(params.getMarginStart(), topBottomMarinos, params.getMarginEnd(), 0);
                collapsedView.setLayoutParams(params);
                expandButton.setVisibility(View.VISIBLE);
            }
            oldHeight = getHeight();
            // Replaces the layout params with RelativeLayout ones of the current width and
            // oldHeight.
            setHeightOffset(0);
            layoutDone = true;
            LogUtils.d("ExpandTextView", "onLayout getWidth: " + getWidth() + "  getHeight: " + getHeight());
        }
    }

    private void setHeightOffset(int offset) {
        int width = getWidth();
        setLayoutParams(new RelativeLayout.LayoutParams(width, oldHeight + offset));
    }

    public void setText(CharSequence text) {
        layoutDone = false;
        this.text = text;
        if (collapsedView != null) {
            this.collapsedView.setText(text);
            // After an expand, new text is not re-collapsed; the full-text view animates from its
            // current height to the new text's height.
            if (expandRequested) {
                this.oldHeight = this.getHeight();
                this.contentView.clearAnimation();
                final int startHeight = this.contentView.getHeight();
                final int lineHeight = contentView.getLineHeight();
                LogUtils.d("ExpandTextView", "start height:" + startHeight + ", line height:" + lineHeight + ", mOldHeight:" + oldHeight);
                this.contentView.setText(this.text);

                final int newLines = this.contentView.getLineCount();
                // Height is estimated as lines × line height rather than measured: 5 lines of 40px
                // give 200.
                final int newHeight = newLines * lineHeight;
                LogUtils.d("ExpandTextView", "end height:" + this.contentView.getHeight() + ", newHeight:" + newHeight + ", newLines:" + newLines);

                final int deltaValue = newHeight - startHeight;
                LogUtils.d("ExpandTextView", "deltaValue:" + deltaValue);

                Animation animation = new Animation() {
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        LogUtils.d("ExpandTextView", "interpolatedTime:" + interpolatedTime);
                        contentView.setHeight((int) (startHeight + deltaValue * interpolatedTime));
                        // This view follows the text's change exactly; unlike animateExpand,
                        // nothing is deducted for the button.
                        setHeightOffset((int) (deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350L);
                contentView.startAnimation(animation);
            } else {
                LogUtils.d("ExpandTextView", "no expanded " + oldHeight);
                // oldHeight 0 means no layout decision has happened yet; onLayout will run
                // updateLayout once the view has a size.
                if (this.oldHeight != 0) {
                    this.updateLayout();
                }
            }
        }
    }

    public void setExpanded(boolean expanded) {
        // Stored only; read inside animateExpand's animation frames.
        this.expanded = expanded;
    }


    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Waits for a nonzero size, because updateLayout uses the collapsed view's measured width
        // as the line width.
        if (getWidth() != 0 && getHeight() != 0) {
            this.updateLayout();
        }
    }
}
