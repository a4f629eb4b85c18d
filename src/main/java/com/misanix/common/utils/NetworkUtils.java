/*
 * Reads the active network from the system connectivity service. When none is usable, it shows a
 * dialog fragment that offers to open the wireless settings. checkNetwork is the usual entry
 * point: it asks isAvailable and only then adds the dialog through showDialogFragment.
 */
package com.misanix.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.misanix.common.R;

/**
 * 网络状态工具
 */
public final class NetworkUtils {

    private static final String DIALOG_TAG = "NetworkUnavailableDialog";

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        // Before Utils.init there is no context, so every check reports no network rather than
        // failing.
        if (Utils.getApp() == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // isAvailable only says a network could be used; isConnected also needs the link to be up
        // and able to pass data.
        return info != null && info.isAvailable();
    }

    /**
     * 当前网络是否已连接
     */
    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when there is no usable network; the no-network dialog is then shown.
     */
    public static boolean checkNetwork(Activity activity) {
        // The result is inverted: true means no network, e.g. if (checkNetwork(this)) return;
        if (isAvailable()) {
            return false;
        }
        showDialogFragment(activity);
        return true;
    }

    /**
     * Shows the no-network dialog, at most one at a time per activity.
     */
    public static void showDialogFragment(Activity activity) {
        // A finishing or destroyed activity can't host a fragment, and the tag lookup stops a
        // second dialog from stacking on the first.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || activity.getFragmentManager().findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }
        // commitAllowingStateLoss lets this run after the activity has saved its state, where
        // commit would throw; the dialog may then be lost on restore.
        activity.getFragmentManager().beginTransaction()
                .add(new NetworkDialogFragment(), DIALOG_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 无网络提示，可跳转系统网络设置
     */
    public static class NetworkDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.common_network_unavailable)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.common_network_setting, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // If no app handles the settings action, the user gets the no-network
                            // text as a short toast instead.
                            getActivity().startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            ToastUtils.toastShort(R.string.common_network_unavailable);
                        }
                    })
                    .create();
        }
    }
}
