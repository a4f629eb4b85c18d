/*
 * Bottom-anchored dialog that cannot be cancelled and shows a weight record (user name, start
 * time, weight), letting the user confirm or ignore it. Callers set the weight data, optional
 * title and listener through setters, then call showDialog. onViewCreated fills the views from
 * those fields and the current user info, and onStart sizes the window before the framework shows
 * it. Either button notifies the listener and then dismisses, and a recreated instance dismisses
 * itself instead of showing.
 */
package com.misanix.liverfatstudy.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DensityUtils;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import java.lang.reflect.Field;

public class ConfirmDataDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the user's decision; the method matching the pressed button runs just before the
     * dialog dismisses.
     */
    public interface ConfirmListener {
        void onIgnore();

        void onConfirm();
    }

    /**
     * Must be set before the view is created, because onViewCreated reads its start time and
     * weight without a null check.
     */
    private WeightDataBean weightData;
    private String title;
    private ConfirmListener listener;

    private TextView titleView;
    private TextView timeView;
    private TextView weightView;
    private TextView nameView;


    private int getScreenWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setWeightData(WeightDataBean weightData) {
        this.weightData = weightData;
    }

    /**
     * Width is the screen width minus 16dp on each side, e.g. 1080px at density 3 gives 1080 - 96
     * = 984px; the window sits bottom-centered 16dp above the bottom edge with the backdrop dimmed
     * to 0.6.
     */
    protected void setWindowAttributes(Window dialogWindow) {
        dialogWindow.setBackgroundDrawableResource(R.drawable.white_backgound_boader);
        int mWidth = getScreenWidth() - DensityUtils.dip2Px(16) * 2;
        int mMarginBottom = DensityUtils.dip2Px(16);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mWidth;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.y = mMarginBottom;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Sets by reflection the two private DialogFragment flags that show() normally sets, so a
     * later dismiss() treats the dialog as shown; if a field lookup fails the error is swallowed
     * and the dialog is still added. The transaction is committed with commitAllowingStateLoss, so
     * showing after the host has saved its state does not throw.
     */
    public void showDialog(FragmentManager manager, String tag) {
        try {
            Field field = android.app.DialogFragment.class.getDeclaredField("mDismissed" );
            field.setAccessible(true);
            field.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try{
            Field field = DialogFragment.class.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field.set(this, true);
        }catch (NoSuchFieldException | IllegalAccessException e ){
        }
        FragmentTransaction t = manager.beginTransaction();
        t.add(this, tag);
        t.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickFilter.onSingleClick reports true for this view, so such clicks
        // reach neither the listener nor dismiss.
        if (ClickFilter.getInstance().onSingleClick(v))
            return;

        int id = v.getId();
        if (id == R.id.confirm_login_tv_confirm) {
            LogUtils.i("ConfirmDataDialog", "confirm");
            if ( listener != null) {
                listener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.confirm_data_tv_ignore) {
            LogUtils.i("ConfirmDataDialog", "ignores");
            if ( listener != null) {
                listener.onIgnore();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogClear);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i("ConfirmDataDialog", "onCreateView");
        return inflater.inflate(R.layout.dialog_confirm_data, container);
    }

    @Override
    public void onStart() {
        // setCancelable(false) keeps back presses and outside touches from closing the dialog,
        // leaving the two buttons as its own way out; attributes are applied before
        // super.onStart(), which is where the dialog window is shown.
        if (getDialog() != null) {
            setCancelable(false);
            setWindowAttributes(getDialog().getWindow());
            LogUtils.i("ConfirmDataDialog", "onStart ");
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i("ConfirmDataDialog", "onViewCreated");
        // Fields given through setters are not kept in the saved state, so a restored instance has
        // no weight data or listener; it hides its dialog and removes itself instead of binding
        // missing data.
        if (savedInstanceState != null) {
            LogUtils.i("ConfirmDataDialog", "dismissAllowingStateLoss");
            setShowsDialog(false);
            dismissAllowingStateLoss();
        } else {
            // With no title set, the layout's own message text is left in place.
            if (this.title != null) {
                titleView = (TextView) view.findViewById(R.id.confirm_login_message);
                titleView.setText(title);
            }
            nameView = (TextView) view.findViewById(R.id.confirm_register_unit_name_et);
            // The user name comes from the shared UserInfoManager, not from the weight record.
            nameView.setText(UserInfoManager.getInstance().getUserInfo().getUserName());
            timeView = (TextView) view.findViewById(R.id.confirm_register_time_et);
            String time = TimeUtils.formatTime(weightData.getStartTime(), "yyyy/MM/dd HH:mm");
            timeView.setText(time);
            weightView = (TextView) view.findViewById(R.id.confirm_weight_et);
            String weight = getString(R.string.login_weight, weightData.getWeight());
            weightView.setText(weight);
            TextView ignoreBtn = (TextView) view.findViewById(R.id.confirm_data_tv_ignore);
            ignoreBtn.setOnClickListener(this);
            TextView confirmBtn = (TextView) view.findViewById(R.id.confirm_login_tv_confirm);
            confirmBtn.setOnClickListener(this);
        }
    }
}
