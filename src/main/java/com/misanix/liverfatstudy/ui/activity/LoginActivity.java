/*
 * Drives sign-in: a tap on the login button opens the HMS account sign-in screen, and the returned
 * account goes to a presenter for project authorization. The health code and session token from
 * that authorization decide the next screen. With a token, app status is fetched, then LoginHelper
 * logs in, the profile is queried by unionId and a data refresh runs, and the upload success
 * callback opens MainActivity. Without a token the user goes to ProjectIntroductionActivity. The
 * fields unionId, healthCode and sessionToken carry state between these asynchronous callbacks,
 * while signingIn and signInClicked drop duplicate results and block navigation that no tap
 * started.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.ocr.R;
import com.parse.ParseObject;
import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.PollingManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.AuthInfo;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.contract.DetailView;
import com.misanix.liverfatstudy.contract2.AuthPresenter;
import com.misanix.liverfatstudy.contract2.AuthView;
import com.misanix.liverfatstudy.contract2.ProfileSavePresenter;
import com.misanix.liverfatstudy.contract2.ProfileSaveView;
import com.misanix.liverfatstudy.contract2.ReminderView;
import com.misanix.liverfatstudy.contract2.SuccessPresenter;
import com.misanix.liverfatstudy.contract2.SuccessView;
import com.misanix.liverfatstudy.contract2.UserInfoPresenter;
import com.misanix.liverfatstudy.presenter.data.AppStatusPresenter;
import com.misanix.liverfatstudy.presenter.data.MedicalDataPresenter;
import com.misanix.liverfatstudy.presenter.data.SignInPresenter;
import com.misanix.liverfatstudy.presenter.data.UserInfoUploadPresenter;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.study.announce.AnnounceDialog;

/** 华为登录认证界面 */
public class LoginActivity
    extends BaseActivity
    implements AuthView, ProfileSaveView, DetailView, ViewCallback, ReminderView, SuccessView {
  // 华为帐号登录后的unionId
  private String unionId;
  /**
   * Session token from the last project authorization; null makes navigateAfterLogin open the
   * introduction screen instead of logging in through LoginHelper.
   */
  private String sessionToken;
  // 是否登录中，防止重复点击
  private boolean signingIn = false;
  /**
   * Set only by a login button tap; while it is false navigateAfterLogin returns at once, so
   * status results from the check in initData cannot navigate on their own.
   */
  private boolean signInClicked = false;
  private AuthPresenter signInPresenter;
  private ProfileSavePresenter queryPresenter;
  private SuccessPresenter uploadPresenter;
  private UserInfoPresenter userInfoPresenter;
  private AppStatusPresenter appStatusPresenter;

  /**
   * Health code from the last authorization; it must be non-empty, together with a non-null
   * sessionToken, for navigateAfterLogin to take the LoginHelper branch.
   */
  private String healthCode;

  @Override
  public boolean isFullScreen() {
    return true;
  }

  @Override
  public boolean showToolbar() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initData(Intent data) {
    addPresenter(signInPresenter = new SignInPresenter());
    // The fully qualified name is needed because the imported contract interface UserInfoPresenter
    // has the same simple name; queryPresenter sees this object through ProfileSavePresenter.
    addPresenter(queryPresenter = new com.misanix.liverfatstudy.presenter.data.UserInfoPresenter());
    addPresenter(userInfoPresenter = new UserInfoUploadPresenter());
    addPresenter(uploadPresenter = new MedicalDataPresenter());
    addPresenter(appStatusPresenter = new AppStatusPresenter());

    // Polling through PollingManager is switched off as soon as the login screen sets up its data.
    PollingManager.getInstance().disable();
    UserSessionInfo session = HealthBridgeManager.getInstance().getUserSessionInfo();
    // An existing session with a token triggers an early status request; because signInClicked is
    // still false, its result can at most show the announcement dialog for status 1 and never
    // navigates.
    if (session != null && !TextUtils.isEmpty(session.getSessionToken())) {
      appStatusPresenter.loadAppStatus();
    }
  }

  @Override
  public void initView() {}

  @Override
  public boolean isAfterMain() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void onAuthError(int i, String s) {
    LogUtils.i(tag, "onSignInProjectFail HiResearch 登录失败 errorCode " + i + " ,s " + s);
    // Authorization failed, so the spinner shown after authorize is removed; signingIn stays true
    // until the next tap resets it.
    dismissLoading();
    toastLong(getString(R.string.login_research_failed));
  }

  @Override
  public void onUploadSuccess() {
    // Last step of the chain started in onComplete: leaves the login screen for MainActivity.
    switchToMain();
  }

  @Override
  public void showSaveError(String s) {
    // Loading and UserInfoManager are cleared for every error, but only an error text containing
    // the no-results message shows a toast; other errors stay silent.
    clearLoginState();
    LogUtils.i(tag, "onQueryFailed error " + s);
    if (!TextUtils.isEmpty(s) && s.contains("no results found for query")) {
      toastLong(R.string.login_user_not_found);
    }
  }

  @Override
  public void onSuccess() {}

  @Override
  public void showStep(int step) {}

  @Override
  public void showReminderState(int status) {
    LogUtils.i(tag, "onGetAppStatusSuccess");
    // 状态为1时弹出公告
    if (status == 1) {
      // Status 1 ends the flow here: the dialog is shown, the spinner removed and the health code
      // saved, but navigateAfterLogin is not called, so the user stays on this screen.
      AnnounceDialog announceDialog = new AnnounceDialog(this);
      announceDialog.setTitle(getString(R.string.login_announce_title));
      announceDialog.setMessage(getString(R.string.login_announce_content));
      announceDialog.show();
      dismissLoading();
      UserInfoManager.getInstance().setHealthCode(healthCode);
    } else {
      // Any other status continues as if there were no announcement.
      navigateAfterLogin();
    }
  }

  @Override
  public void onUploadFail() {
    clearLoginState();
    LogUtils.i(tag, "onUploadFailed");
  }

  @Override
  public void showUserInfo(UserInfoBean userInfoBean, ParseObject object) {
    // Profile found by the unionId query; it is handed on together with its ParseObject to the
    // upload presenter.
    userInfoPresenter.saveUserInfo(object, userInfoBean);
  }

  @Override
  public void showAuthInfo(AuthInfo info) {
    // Both values are overwritten on every authorization, so navigateAfterLogin always sees the
    // latest pair.
    UserSessionInfo userSessionInfo = info.getHiResearchUserSessionInfo();
    healthCode = userSessionInfo.getHealthCode();
    sessionToken = userSessionInfo.getSessionToken();
    LogUtils.i(
        tag,
        "onSignInProjectSuccess healthcode是否为空: "
            + (sessionToken == null)
            + "  healthcode: "
            + healthCode);
    LogUtils.d(tag, "healthcode:" + healthCode + " sessionToken is null " + (sessionToken == null));
    // Example: a null token goes straight to navigateAfterLogin, which then opens the introduction
    // screen; a non-null token first fetches app status, and each of its three result callbacks
    // can lead to navigateAfterLogin.
    if (sessionToken == null) {
      navigateAfterLogin();
    } else {
      appStatusPresenter.loadAppStatus();
    }
  }

  @Override
  public void showReminder(String tips) {
    // A status error is handled like a status other than 1.
    LogUtils.e(tag, "onGetAppStatusError");
    navigateAfterLogin();
  }

  @Override
  public void onReminderSaved(String status, String time) {
    // 获取状态失败也继续跳转
    LogUtils.e(tag, "onGetAppStatusFail");
    navigateAfterLogin();
  }

  @Override
  public void onCancel() {
    // LoginHelper login was cancelled: state is cleared and this activity removed as listener
    // before the failure toast.
    clearLoginState();
    LoginHelper.getInstance().removeListener(this);
    toastLong(getString(R.string.login_failed));
  }

  @Override
  public void onError(Throwable err) {
    // Errors take the same path as a cancel.
    onCancel();
  }

  @Override
  public void showError() {
    toastLong(getString(R.string.login_failed));
  }

  @Override
  public void onComplete() {
    LoginHelper.getInstance().removeListener(this);
    LogUtils.i(tag, "ParseUser 登录成功 mUploadState ");
    // Without the unionId saved in onActivityResult the profile query cannot run, so the flow ends
    // with a failure toast.
    if (TextUtils.isEmpty(unionId)) {
      LogUtils.i(tag, "onLoginSuccess mUnionId isEmpty ");
      clearLoginState();
      toastLong(getString(R.string.login_failed));
      return;
    }
    // 用unionId查询用户信息
    queryPresenter.saveProfile(unionId, 1001);
    // The profile query and the data refresh start together; neither waits for the other's result.
    uploadPresenter.refreshData();
  }

  /**
   * Shared failure cleanup: hides the spinner and resets UserInfoManager, which holds the unionId,
   * photo and name stored in onActivityResult.
   */
  private void clearLoginState() {
    dismissLoading();
    UserInfoManager.getInstance().reset();
  }

  private void switchToMain() {
    dismissLoading();
    // The dialog flag is cleared before leaving, as in the introduction branch of
    // navigateAfterLogin.
    SessionUtils.setDialogShowing(false);
    LogUtils.i(tag, "onUploadSuccess switchTo MainActivity");
    IntentUtils.startActivity(getViewContext(), MainActivity.class);
    // Finishing removes the login screen, so Back from MainActivity does not return to it.
    finish();
  }

  private void navigateAfterLogin() {
    // Stops status callbacks triggered from initData, not by a tap, from navigating.
    if (!signInClicked) {
      LogUtils.e(tag, "no click no signIn");
      return;
    }
    if (!TextUtils.isEmpty(healthCode) && sessionToken != null) {
      // sessionToken 非空时才去登录
      UserInfoManager.getInstance().setHealthCode(healthCode);
      // Logs out any earlier LoginHelper session before subscribing this activity and logging in
      // again; the result arrives in onComplete, onCancel or onError.
      LoginHelper.getInstance().logOut();
      LoginHelper.getInstance().addListener(this).login();
    } else {
      dismissLoading();
      SessionUtils.setDialogShowing(false);
      IntentUtils.startActivity(getViewContext(), ProjectIntroductionActivity.class);
      finish();
    }
    // Reached on both branches, so authorization is marked done even when the user is sent to the
    // introduction screen.
    AuthRequestManager.getInstance().setAuthorized(true);
  }

  /** 开始登录流程 */
  private void startSignIn() {
    // Cleared at the start of each attempt so values from an earlier account are not mixed into
    // this one.
    UserInfoManager.getInstance().reset();
    LogUtils.i(tag, "begin sign in");
    // With no network only the dialog appears and no sign-in screen opens.
    if (!NetworkUtils.isAvailable()) {
      NetworkUtils.showDialogFragment(this);
      return;
    }
    // 配置登录请求参数
    AccountAuthParams authParams =
        new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setIdToken()
            .setAuthorizationCode()
            .setAccessToken()
            .setScopeList(AuthRequestManager.getInstance().getScopeList())
            .createParams();
    // 构造AccountAuthService对象
    AccountAuthService authService = AccountAuthManager.getService(this, authParams);
    // 由onActivityResult处理用户授权的返回结果
    startActivityForResult(authService.getSignInIntent(), 1000);
  }

  @OnClick(2637)
  public void onClick(View view) {
    // A tap the ClickFilter marks as repeated is ignored, and so is any tap while checkNetwork
    // returns true.
    if (ClickFilter.getInstance().onSingleClick(view)) {
      return;
    }
    if (NetworkUtils.checkNetwork(this)) {
      return;
    }
    if (view.getId() == R.id.btn_login) {
      // Each tap re-arms signingIn so a new account result can start authorization, and marks the
      // flow as started by the user for navigateAfterLogin.
      signingIn = false;
      signInClicked = true;
      startSignIn();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 从intent中获取授权信息
    if (requestCode == 1000) {
      // Request code 1000 matches the one passed to startActivityForResult in startSignIn.
      com.huawei.hmf.tasks.Task authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
      // 登录成功
      if (authAccountTask.isSuccessful()) {
        // 获取用户帐号信息，可以从AuthAccount中获取用户的UnionId、OpenId、头像和昵称等信息
        AuthAccount authAccount = (AuthAccount) authAccountTask.getResult();
        LogUtils.d(tag, authAccount.getDisplayName() + " signIn success ");
        LogUtils.d(tag, "AccessToken is empty: " + TextUtils.isEmpty(authAccount.getAccessToken()));
        LogUtils.d(tag, "UnionId: " + authAccount.getUnionId());
        LogUtils.d(tag, "getAvatarUri: " + authAccount.getAvatarUriString());
        LogUtils.d(tag, "openId: " + authAccount.getOpenId());
        // The unionId is kept both here, for the query in onComplete, and in UserInfoManager.
        unionId = authAccount.getUnionId();
        UserInfoManager.getInstance().setUnionId(unionId);
        UserInfoManager.getInstance().setUserPhoto(authAccount.getAvatarUriString());
        UserInfoManager.getInstance().setUserName(authAccount.getDisplayName());
        // Both ids are required; the name and photo have already been stored even when this check
        // fails.
        if (TextUtils.isEmpty(authAccount.getOpenId()) || TextUtils.isEmpty(unionId)) {
          LogUtils.i(tag, "登录时 unionId为null，抓取日志，给hms分析原因");
          toastLong(getString(R.string.login_huawei_id_failed));
          return;
        }
        // Only the first successful result after a tap authorizes; later ones are dropped until
        // the next tap resets the flag.
        if (signingIn) {
          return;
        }
        signingIn = true;
        // 登录成功后先做项目鉴权，获取session_token
        signInPresenter.authorize(authAccount);
        // The spinner is later removed by onAuthError, clearLoginState, switchToMain, the
        // announcement branch or the introduction branch.
        showLoading();
      } else {
        ApiException exception = (ApiException) authAccountTask.getException();
        int statusCode = exception.getStatusCode();
        LogUtils.i(tag, "signIn failed: " + statusCode);
        // Status code 2012 skips the failure toast; every other code shows it.
        if (statusCode != 2012) {
          toastLong(getString(R.string.login_huawei_id_failed));
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches from the LoginHelper singleton in case a login started in navigateAfterLogin is
    // still running when the screen closes.
    LoginHelper.getInstance().removeListener(this);
  }
}
