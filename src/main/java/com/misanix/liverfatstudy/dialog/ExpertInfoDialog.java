/*
 * Shows one expert's details in a dialog anchored to the bottom of the screen and as wide as the
 * screen. The caller sets the expert and the height through setters, then adds the fragment with
 * showSafely. onAttach keeps the Context, onViewCreated fills the views and wires the close button
 * and the back key, and onStart sizes the window. A fragment rebuilt from saved state closes
 * itself, because the setter values do not survive recreation.
 */
package com.misanix.liverfatstudy.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.ImageUtils;
import com.misanix.liverfatstudy.model.bean.ExpertInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;

public class ExpertInfoDialog extends DialogFragment {
    /**
     * Set only through setExpert; when null, the dialog shows its layout with no expert data
     * filled in.
     */
    private ExpertInfo expert;
    private Context context;
    private ImageView closeButton;
    /**
     * Window height in pixels, applied in onStart; it stays 0 unless setHeight runs before then.
     */
    private int height;
    private static final String TAG = ExpertInfoDialog.class.getSimpleName();

    private int dpToPx(float dp) {
        Resources r = getActivity().getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel: 175 dp at density 1.5 gives
        // 262.5 + 0.5 = 263, where plain truncation would give 262.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()) + 0.5f);
        return px;
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setExpert(ExpertInfo expert) {
        this.expert = expert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    private int getLayoutRes() {
        return R.layout.dialog_expert_info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutRes(), container);
        v.setMinimumHeight(dpToPx(175));
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment comes back through the no-argument constructor, so expert and
        // height are empty. It is removed at once instead of being bound, and
        // setShowsDialog(false) keeps it from showing a dialog.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        } else {
            bindViews(view);
            bindListeners();
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(v -> dismiss());
        // setCancelable(false) in onStart stops the framework from cancelling on back, so this
        // listener is what closes the dialog on the back key; returning false leaves the event
        // unconsumed.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });
    }

    private void bindViews(View view) {
        // The views are looked up before the null check, so closeButton is set even without an
        // expert; bindListeners, which runs right after, needs it.
        closeButton = view.findViewById(R.id.expert_close_btn);
        TextView introductionView = view.findViewById(R.id.expert_info);
        CircleImageView photoView = view.findViewById(R.id.expert_photo);
        TextView nameView = view.findViewById(R.id.expert_name);
        TextView titleView = view.findViewById(R.id.expert_title);
        TextView hospitalView = view.findViewById(R.id.expert_hospital);

        if (expert == null) {
            return;
        }
        introductionView.setText(expert.getIntroduction());
        ImageUtils.setAssetPhoto(context, expert.getPhoto(), photoView);
        nameView.setText(expert.getName());
        titleView.setText(expert.getTitle());
        hospitalView.setText(expert.getHospital());
        introductionView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onStart() {
        // getDialog can be null, for example after onViewCreated switched showing off for a
        // restored instance, and then no window layout is applied.
        if (getDialog() != null) {
            this.setCancelable(false);
            Window window = getDialog().getWindow();
            applyWindowLayout(window);
            LogUtils.i(TAG, "onStart ");
        }
        super.onStart();
    }

    private void applyWindowLayout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getScreenWidth();
        // Uses the value from setHeight as is, in pixels; dpToPx is not applied here.
        params.height = this.height;
        params.dimAmount = 0.6f;
        window.setAttributes(params);
    }

    public void showSafely(FragmentManager manager, String tag) {
        // 通过反射设置 DialogFragment 的内部显示标志，再以 commitAllowingStateLoss 提交
        try {
            // Failures here are ignored, and the transaction below is committed either way.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }

        try {
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add proceed even after the host has saved its state,
        // where commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for bindViews, which passes it to ImageUtils when loading the photo from assets.
        this.context = context;
    }
}
