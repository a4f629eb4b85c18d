/*
 * Runs a three-screen guide overlay on top of an Activity. showHomeGuide shows the first GuideView
 * and tints the status bar. Each overlay's click listener hides that overlay and shows the next
 * one, and the second overlay highlights the first view passed in. The last click calls the
 * caller's listener and sets the status bar back to the main color. The guides are held in fields
 * so that each click lambda can hide the overlay built for it.
 */
package com.misanix.liverfatstudy.guide;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.ui.view.GuideStep;
import com.misanix.liverfatstudy.ui.view.GuideView;

public class HomeGuideHelper {
    private final Activity activity;
    private GuideView firstGuide;
    private GuideView secondGuide;
    private GuideView thirdGuide;
    private static final String TAG = "HomeGuideHelper";
    /**
     * One LayoutParams object is shared by every label image, and each image is sized to its
     * drawable.
     */
    private static final RelativeLayout.LayoutParams wrapParams =
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

    public HomeGuideHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns 0, a fully transparent color, when there is no activity.
     */
    private int getColor(int id) {
        if (activity == null) {
            return 0;
        }
        return activity.getColor(id);
    }

    private void setStatusBar(int colorId) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(
                getColor(colorId)
        );
    }

    private void showGuideSecond(View.OnClickListener listener, View ... views) {
        ImageView imageView1 = new ImageView(activity);
        imageView1.setImageResource(R.drawable.guide_second_label_1);
        imageView1.setLayoutParams(wrapParams);

        ImageView imageView3 = new ImageView(activity);
        imageView3.setImageResource(R.drawable.guide_next);
        imageView3.setLayoutParams(wrapParams);

        GuideStep step1 = new GuideStep(GuideView.LabelGravity.BELOW, imageView1, 0, 230);
        GuideStep step2 = new GuideStep(GuideView.LabelGravity.BOTTOM, imageView3, 0, 60);

        // Unlike the other two overlays, this one is anchored to views[0], so showHomeGuide needs
        // at least one view, or this throws ArrayIndexOutOfBoundsException.
        GuideView.Builder builder = GuideView.Builder.create(activity)
                .withTargetView(views[0])
                .withLabels(step1, step2)
                .withShape(GuideView.ShapeType.RECTANGULAR)
                .withRadius(30)
                .withBgColor(getColor(R.color.guide_bg))
                .withContain(GuideView.ContainMode.NEGATIVE)
                .withClickListener(view -> {
                    // secondGuide is read when the click happens, after the assignment below, so
                    // it is not null here.
                    secondGuide.hide();
                    showGuideThird(listener);
                });

        secondGuide = builder.getGuideView();
        secondGuide.show();
    }

    private void showGuideThird(View.OnClickListener listener) {

        ImageView imageView1 = new ImageView(activity);
        imageView1.setImageResource(R.drawable.guide_third_label_1);
        imageView1.setLayoutParams(wrapParams);

        ImageView imageView2 = new ImageView(activity);
        imageView2.setImageResource(R.drawable.guide_third_label_2);
        imageView2.setLayoutParams(wrapParams);

        ImageView imageView3 = new ImageView(activity);
        imageView3.setImageResource(R.drawable.guide_next);
        imageView3.setLayoutParams(wrapParams);

        GuideStep step1 = new GuideStep(GuideView.LabelGravity.BOTTOM, imageView1, 0, 375);
        GuideStep step2 = new GuideStep(GuideView.LabelGravity.BOTTOM, imageView2, 0, 146);
        GuideStep step3 = new GuideStep(GuideView.LabelGravity.BOTTOM, imageView3, 0, 60);

        // No target, shape or contain mode is set here, so this overlay keeps GuideView's defaults
        // for them.
        GuideView.Builder builder = GuideView.Builder.create(activity)
                .withLabels(step1, step2, step3)
                .withBgColor(getColor(R.color.guide_bg))
                .withClickListener(view -> {
                    thirdGuide.hide();
                    // The caller's listener runs only here, after the last overlay, and receives
                    // the clicked overlay view.
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    // Undoes the statusbar_guide tint that showHomeGuide set.
                    setStatusBar(R.color.main);
                });

        thirdGuide = builder.getGuideView();
        thirdGuide.show();
    }

    public void showHomeGuide(View.OnClickListener listener, View ... views) {
        LogUtils.i(TAG, "showHomeGuide");
        ImageView imageView1 = new ImageView(activity);
        imageView1.setImageResource(R.drawable.guide_first_label_1);
        imageView1.setLayoutParams(wrapParams);

        ImageView imageView3 = new ImageView(activity);
        imageView3.setImageResource(R.drawable.guide_next);
        imageView3.setLayoutParams(wrapParams);

        GuideStep step1 = new GuideStep(GuideView.LabelGravity.TOP, imageView1, 5, 100);
        GuideStep step2 = new GuideStep(GuideView.LabelGravity.BOTTOM, imageView3, 0, 60);

        GuideView.Builder builder = GuideView.Builder.create(activity)
                .withLabels(step1, step2)
                .withShape(GuideView.ShapeType.RECTANGULAR)
                .withRadius(30)
                .withBgColor(getColor(R.color.guide_bg))
                .withContain(GuideView.ContainMode.NEGATIVE)
                .withClickListener(view -> {
                    firstGuide.hide();
                    // views is passed on unchanged, and only the second overlay uses it.
                    showGuideSecond(listener, views);
                });

        firstGuide = builder.getGuideView();
        firstGuide.show();
        // The tint stays until the third overlay is clicked.
        setStatusBar(R.color.statusbar_guide);
    }
}
