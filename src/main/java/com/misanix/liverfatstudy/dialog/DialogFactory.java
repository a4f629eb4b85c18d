/*
 * Static helpers that build and show the app's common dialogs: a choice list, a wheel date picker,
 * a single-button notice, and an agreement dialog driven by informed-consent records. The consent
 * path chains two helpers: showInformedConsents hands showPrivacyDialog a click listener that
 * stores the consent versions as JSON in preferences when the button is pressed. Each dialog these
 * helpers show is attached through the activity's framework FragmentManager.
 */
package com.misanix.liverfatstudy.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.util.StringBoolPrefs;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.agreement.AgreementText;
import com.obrora.extra.dialog.AlertDialogBuilder;
import com.obrora.extra.dialog.ConfirmDialog;
import com.obrora.extra.dialog.WheelDatePickerDialog;
import com.obrora.extra.listener.IntValueListener;
import com.obrora.extra.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogFactory {
    /**
     * Returns the dialog without showing it, so the caller decides when to display it; the submit
     * label is read from the context's resources.
     */
    public static DialogFragment createChoiceDialog(final Context context, int selectedIndex, final String[] items, final IntValueListener callback ) {
        return ConfirmDialog.create(context, context.getString(R.string.s_submit), items, selectedIndex, callback);
    }

    public static void showAgePicker(Activity activity, Calendar date, int title, int endYear, int confirmText, int cancelText, OnDateSetListener listener) {
        // 日期选择
        int defaultYears = date.get(Calendar.YEAR);
        int defaultMonths = date.get(Calendar.MONTH) + 1; // 月[0,11]
        int defaultDays = date.get(Calendar.DAY_OF_MONTH);
        //日期选择器
        WheelDatePickerDialog.Builder builder = new WheelDatePickerDialog.Builder(activity);
        builder.setTitle(title);
        builder.setConfirmText(confirmText);
        builder.setCancelText(cancelText);
        builder.setEndYear(endYear);
        // Receives a 1-based month, e.g. a Calendar set to March has MONTH 2 and is passed here as
        // 3.
        builder.setSelectedDate(defaultYears, defaultMonths, defaultDays);
        builder.setOnDateSetListener(listener);
        WheelDatePickerDialog dateDialog = builder.build();
        dateDialog.show(activity.getFragmentManager() , "age"); // 使用fragmentTransaction启动
    }

    public static void showInformedConsents(Activity activity, List<InformedConsent> informedConsents) {
        showPrivacyDialog( activity, v -> {
            // Runs on the agreement button: null consents store nothing, exactly two store both
            // versions in list order, and any other count stores an empty list under
            // LocalInformedConsents.
            List<Integer> result = new ArrayList<>(0);
            if (informedConsents == null) {
                return;
            }
            if (informedConsents.size() == 2) {
                result.add(informedConsents.get(0).getVersion());
                result.add(informedConsents.get(1).getVersion());
            }
            LogUtils.i("DialogFactory","onGetInformedConsentsSuccess toJson " + ConfigHolder.getInstance().toJson(result));
            StringBoolPrefs.putString("LocalInformedConsents", ConfigHolder.getInstance().toJson(result));
        }, informedConsents);
    }

    /**
     * Builds a single-button notice that cannot be cancelled, from string resource ids, and shows
     * it under the tag ShowNoticeDialog.
     */
    public static void showNoticeDialog( Activity activity , int title, int message, int ok) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveText(ok);
        builder.setSingleButton(true);
        builder.setCancelable(false);
        builder.build().showDialog(activity.getFragmentManager(), "ShowNoticeDialog");
    }

    private static void showPrivacyDialog( Activity activity, View.OnClickListener listener, List<InformedConsent> informedConsents) {
        String privacyUrl = "";
        String eulaUrl = "";
        // Links are chosen by count: one record gives only the privacy link, two give the EULA
        // from index 0 and privacy from index 1, and null or any other count leaves both links
        // empty.
        if ( informedConsents != null && informedConsents.size() == 1) {
            privacyUrl = informedConsents.get(0).getUrl();
        }
        if ( informedConsents != null &&  informedConsents.size() == 2) {
            privacyUrl = informedConsents.get(1).getUrl();
            eulaUrl  = informedConsents.get(0).getUrl();
        }
        AlertDialogBuilder.Builder mBuilder = new AlertDialogBuilder.Builder(activity);
        mBuilder.setTitle(R.string.privacy_user_protocol);
        mBuilder.setSingleButton(true);
        mBuilder.setPositiveText(R.string.i_know);
        mBuilder.setContentText(AgreementText.buildAgreementSpanWithPeriod(activity, privacyUrl, eulaUrl));
        mBuilder.setPositiveClickListener(listener);
        // Back while the dialog is open finishes the host activity; returning false leaves the key
        // event unconsumed.
        mBuilder.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.finish();
            }
            return false;
        });
        mBuilder.setCancelable(false);
        AlertDialogBuilder mAlertDialogBuilder = mBuilder.build();
        mAlertDialogBuilder.show( activity.getFragmentManager(), "PrivacyDialog");
    }
}
