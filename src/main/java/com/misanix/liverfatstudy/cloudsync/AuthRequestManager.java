/*
 * Puts account authorization behind a confirmation dialog: showPermissionDialog builds or reuses a
 * cached dialog whose OK button starts the HMS account sign-in with two read scopes. The sign-in
 * result returns to the activity's onActivityResult with request code 1000. Success is then
 * reported through setAuthorized, which calls the single registered AuthListener. Authorization
 * state and the listener live on one lazily created instance.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.R;
import com.obrora.extra.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class AuthRequestManager {
    private boolean authorized;
    private AlertDialogBuilder permissionDialog;
    /**
     * Only one listener is held; registering another replaces it.
     */
    private AuthListener listener;

    private static class InstanceHolder {
        private final static AuthRequestManager instance = new AuthRequestManager();
    }

    public static AuthRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    private void requestPermission(final Activity activity) {
        LogUtils.i("AuthRequestManager", "requestPermission");
        // Requests an ID token, an authorization code and an access token along with the scopes,
        // so the sign-in result carries all three.
        AccountAuthParams params = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setIdToken().setAuthorizationCode()
                .setAccessToken().setScopeList(AuthRequestManager.getInstance().getScopeList()).createParams();
        AccountAuthService service = AccountAuthManager.getService(activity, params);
        // get sign in Intent
        Intent signInIntent = service.getSignInIntent();
        // Request code 1000 is what lets the activity's result callback tell this sign-in apart
        // from other results.
        activity.startActivityForResult(signInIntent, 1000);
    }

    public List<Scope> getScopeList() {
        // A new list is built on each call, so a caller can change it without affecting later
        // requests.
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/fatreduction.read"));
        scopeList.add(new Scope("https://www.huawei.com/healthkit/extend/healthbehavior.read"));
        return scopeList;
    }

    public boolean getAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
        // 如果有注册接收到通知的监听器，且已经授权了，则直接触发其回调函数
        if (listener != null && this.authorized) {
            listener.onAuthorized();
        }
    }

    public void showPermissionDialog(final Activity activity, final DialogInterface.OnDismissListener listener) {
        // The dialog and its click and dismiss handlers capture the activity and dismiss listener
        // of the call that creates it. Later calls reuse those while the dialog stays cached.
        if (permissionDialog == null) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
            builder.setTitle(R.string.fitness_permission_dialog_title);
            builder.setMessage(R.string.fitness_permission_dialog_container);
            builder.setNegativeButton(R.string.fitness_permission_dialog_cancel);
            builder.setPositiveButton(R.string.fitness_permission_dialog_ok);
            builder.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // click "OK" will start the authorization flow
                    requestPermission(activity);
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onDismiss(dialog);
                    }
                    // 关闭后释放引用，下次显示时重新创建
                    permissionDialog = null;
                }
            });
            permissionDialog = builder.create();
        }
        // Checking both isAdded and the tag keeps a second copy from being shown while this
        // dialog, or another with the same tag, is already in the fragment manager.
        if (!permissionDialog.isAdded() && (activity.getFragmentManager().findFragmentByTag("permissionDialogFragment") == null)) {
            LogUtils.i("AuthRequestManager", "show kit permission Dialog");
            permissionDialog.show(activity.getFragmentManager(), "permissionDialogFragment");
        } else {
            LogUtils.i("AuthRequestManager", "dialog is added");
        }
    }

    /**
     * 注册用于接收授权状态的监听器
     */
    public void registerListener(AuthListener listener) {
        this.listener = listener;
    }

    // 接口用于接收授权状态
    public interface AuthListener {
        void onAuthorized();
    }
}
