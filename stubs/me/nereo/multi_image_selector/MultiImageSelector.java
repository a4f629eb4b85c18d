package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stands in for the multi_image_selector library (no registry serves it). start opens
 * MultiImageSelectorActivity, which lets the user pick images with the system picker (and the
 * camera when showCamera is set) and returns the paths, the origin ones first, under
 * "select_result".
 */
public class MultiImageSelector {
    static final String EXTRA_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_ORIGIN = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    private final Context context;
    private boolean showCamera = true;
    private int count = 9;
    private ArrayList<String> origin;

    private MultiImageSelector(Context context) {
        this.context = context;
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several images may be picked whenever the count allows more than one. */
    public MultiImageSelector multi() {
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class)
                .putExtra(EXTRA_CAMERA, showCamera)
                .putExtra(EXTRA_COUNT, count)
                .putStringArrayListExtra(EXTRA_ORIGIN, origin);
        fragment.startActivityForResult(intent, requestCode);
    }
}
