/*
 * Bottom-anchored dialog that offers four options as image tiles with labels and reports the
 * chosen index, 0 to 3, through an IntValueListener. Callers set the preselected index and the
 * listener, then call showDialog. onViewCreated finds the views, sizes the tiles from the screen
 * width and marks the preselection, and onStart then sizes the window from that tile size. An
 * option's image and its label act alike: a click clears every tile and selects one, and OK passes
 * the current index to the listener before dismissing.
 */
package com.misanix.liverfatstudy.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.misanix.common.utils.ToastUtils;
import com.misanix.liverfatstudy.R;
import com.obrora.extra.listener.IntValueListener;

import java.lang.reflect.Field;

public class PostSelectDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = PostSelectDialog.class.getSimpleName();
    /**
     * The four tiles carry the selected state that marks the current option; labels only forward
     * clicks.
     */
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView fourthImage;

    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;

    private TextView confirmView;
    private TextView cancelView;

    /**
     * Index whose tile is marked when the views are built; every click rewrites it to
     * selectedOption.
     */
    private int defaultSelection;
    /**
     * Index reported on OK, where -1 means nothing chosen; it starts at 0 unless
     * setDefaultSelection changes it, and a tile click sets 0 to 3.
     */
    private int selectedOption;
    /**
     * Tile edge in pixels, computed in initViews and read by setWindowAttributes; onViewCreated
     * runs before onStart, so a fresh instance has it set before the window is sized.
     */
    private int itemSize;
    private IntValueListener listener;

    private int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dp, getActivity().getResources().getDisplayMetrics()) + 0.5f);
    }

    private int getScreenWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Registers this dialog on all ten clickable views; onClick tells them apart by id.
     */
    private void bindListeners() {
        this.firstImage.setOnClickListener(this);
        this.secondImage.setOnClickListener(this);
        this.thirdImage.setOnClickListener(this);
        this.fourthImage.setOnClickListener(this);

        this.firstLabel.setOnClickListener(this);
        this.secondLabel.setOnClickListener(this);
        this.thirdLabel.setOnClickListener(this);
        this.fourthLabel.setOnClickListener(this);

        this.confirmView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    private void initItemSize() {
        // The four square tiles share the screen width minus 59dp, e.g. 1080px at density 3 gives
        // (1080 - 177) / 4 = 225px, and the integer division drops any remainder.
        this.itemSize = (getScreenWidth() - dpToPx(59.0f)) / 4;
        ViewGroup.LayoutParams layoutParams = this.firstImage.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        firstImage.setLayoutParams(layoutParams);
        layoutParams = this.secondImage.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        secondImage.setLayoutParams(layoutParams);
        layoutParams = this.thirdImage.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        thirdImage.setLayoutParams(layoutParams);
        layoutParams = this.fourthImage.getLayoutParams();
        layoutParams.height = itemSize;
        layoutParams.width = itemSize;
        fourthImage.setLayoutParams(layoutParams);
        LogUtils.i(TAG, "initView layoutParams.width " + layoutParams.width + " layoutParams.height " + layoutParams.height);
    }

    private void initViews(View view) {
        this.firstImage = view.findViewById(R.id.appliance_selected_post_iv_first);
        this.secondImage = (ImageView) view.findViewById(R.id.appliance_selected_post_iv_second);
        this.thirdImage = (ImageView) view.findViewById(R.id.appliance_selected_post_iv_third);
        this.fourthImage = (ImageView) view.findViewById(R.id.appliance_selected_post_iv_fourth);
        this.firstLabel = view.findViewById(R.id.appliance_selected_post_tv_first);
        this.secondLabel = view.findViewById(R.id.appliance_selected_post_tv_second);
        this.thirdLabel = view.findViewById(R.id.appliance_selected_post_tv_third);
        this.fourthLabel = view.findViewById(R.id.appliance_selected_post_tv_fourth);

        this.confirmView = view.findViewById(R.id.povDialog_tv_ok);
        this.cancelView = view.findViewById(R.id.povDialog_tv_cancel);
        this.confirmView.setText(R.string.confirm);

        // Sizing and marking both rely on the views found just above, so they must run after the
        // lookups.
        initItemSize();
        updateSelection();
    }

    private void setWindowAttributes(Window dialogWindow) {
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_bg_round);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getScreenWidth() - dpToPx(4.0f) * 2;
        // Height is one tile row plus 165dp, e.g. 225 + 495 = 720px at density 3.
        lp.height = itemSize + dpToPx(165.0f);
        lp.y = dpToPx(4.0f);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        LogUtils.i(TAG, "setDefaultAttribute lp.width " + lp.width + " lp.height " + lp.height);
    }

    /**
     * Only sets a tile and never clears one; it runs on freshly inflated views, so at most one
     * tile ends up selected, and an index outside 0 to 3, such as -1, selects none.
     */
    private void updateSelection() {

        LogUtils.i(TAG, "setDefaultSel mDefault " +  defaultSelection );
        if (defaultSelection == 0) {
            this.firstImage.setSelected(true);
        }
        if (defaultSelection == 1) {
            this.secondImage.setSelected(true);
        }
        if (defaultSelection == 2) {
            this.thirdImage.setSelected(true);
        }
        if (defaultSelection == 3) {
            this.fourthImage.setSelected(true);
        }
    }

    /**
     * Called before each tile click so that exactly one tile shows as selected afterwards.
     */
    private void clearSelection() {
        this.firstImage.setSelected(false);
        this.secondImage.setSelected(false);
        this.thirdImage.setSelected(false);
        this.fourthImage.setSelected(false);
    }


    /**
     * Sets both the displayed preselection and the value OK would report, so confirming without
     * touching a tile returns this index; passing -1 leaves every tile unselected and makes OK
     * show a prompt instead of reporting.
     */
    public PostSelectDialog setDefaultSelection(int mDefault) {
        this.defaultSelection = mDefault;
        this.selectedOption = mDefault;
        LogUtils.i(TAG, "setDefault defaultPost " + mDefault);
        return this;
    }

    public PostSelectDialog setListener(IntValueListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Same show sequence as the other dialogs: the private shown flags are set by reflection,
     * failed lookups do not stop the add, and the commit tolerates saved state.
     */
    public void showDialog(FragmentManager manager, String tag) {
        try {
            Field field = android.app.DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
        try {
            Field field = android.app.DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // Each case pairs an image id with its label id, so either view selects the same option.
        switch (view.getId()) {
            case R.id.appliance_selected_post_iv_first:
            case R.id.appliance_selected_post_tv_first: {
                clearSelection();
                firstImage.setSelected(true);
                selectedOption = 0;
                break;
            }
            case R.id.appliance_selected_post_iv_second:
            case R.id.appliance_selected_post_tv_second: {
                clearSelection();
                secondImage.setSelected(true);
                selectedOption = 1;
                break;
            }
            case R.id.appliance_selected_post_iv_third:
            case R.id.appliance_selected_post_tv_third: {
                clearSelection();
                thirdImage.setSelected(true);
                selectedOption = 2;
                break;
            }
            case R.id.appliance_selected_post_iv_fourth:
            case R.id.appliance_selected_post_tv_fourth: {
                clearSelection();
                fourthImage.setSelected(true);
                selectedOption = 3;
                break;
            }
            case R.id.povDialog_tv_cancel: {
                dismiss();
                break;
            }
            case R.id.povDialog_tv_ok: {
                // -1 can only come from setDefaultSelection; the dialog then stays open after the
                // prompt until a tile is picked.
                if (selectedOption == -1) {
                    ToastUtils.toastLong("请选择");
                    break;
                }
                // Without a listener, OK still dismisses but reports nothing.
                if (this.listener != null) {
                    this.listener.onValueSelected(selectedOption);
                }
                dismiss();
                break;
            }
        }

        // Runs after every click, cancel and OK included, so updateSelection would mark the latest
        // choice if it ran again.
        defaultSelection = selectedOption ;
        LogUtils.i(TAG, "onClick mDefault " +  defaultSelection );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogClear);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_appliance_post, container);
    }


    @Override
    public void onStart() {
        // Window attributes go on before super.onStart(), which shows the dialog, so it first
        // appears at its final size.
        if (getDialog() != null) {
            setWindowAttributes(getDialog().getWindow());
            LogUtils.i(TAG, "onStart ");
        }
        super.onStart();
    }


    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance has lost its listener and preselection, so it hides and removes
        // itself instead of building the options.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        } else {
            initViews(view);
            bindListeners();
        }
    }
}
