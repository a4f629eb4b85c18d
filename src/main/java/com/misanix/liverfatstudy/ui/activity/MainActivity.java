/*
 * Hosts the four tab fragments after login and keeps background work running. initData subscribes
 * to EventBus, marks the user logged in, starts a LoginHelper login with this activity as
 * listener, checks for updates and fits medical data. initView sets up the window, builds the
 * fragment map, shows the home tab and starts network monitoring and a sync service. switchTab,
 * showFragment and updateTabSelection share currentTabId and currentFragmentName so only one
 * fragment is visible. A completed login registers for a push token, while a cancelled or failed
 * one clears the activity stack and returns to LoginActivity.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.ocr.R;
import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.common.utils.MultiClickFilter;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.base.ViewContextProvider;
import com.misanix.liverfatstudy.cloudsync.ActivityStackManager;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.PollingManager;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.connect.WearEngineManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.presenter.data.MedicalDataFitPresenter;
import com.misanix.liverfatstudy.receiver.NetChangedReceiver;
import com.misanix.liverfatstudy.service.DataSynchronizationIntentService;
import com.misanix.liverfatstudy.ui.fragment.DevicesFragment;
import com.misanix.liverfatstudy.ui.fragment.FindFragment;
import com.misanix.liverfatstudy.ui.fragment.HomeFragment;
import com.misanix.liverfatstudy.ui.fragment.MineFragment;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.PackageUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 主界面 */
public class MainActivity extends BaseActivity implements ViewContextProvider, ViewCallback {
  /**
   * Host view for the tab fragments; showFragment adds them into R.id.container.
   */
  @BindView(2681)
  FrameLayout container;

  @BindView(3176)
  LinearLayout tabLayout;

  @BindView(R.id.lavDetect)
  LottieAnimationView mLavDetect;

  // 页面表
  private Map<Integer, Fragment> fragmentMap;
  // 当前显示的fragment
  private String currentFragmentName = "";
  // 当前显示的 tab
  private int currentTabId = -1;
  /**
   * True for two seconds after a first Back press; a second press in that window exits the app.
   */
  private boolean backPressedOnce;
  private boolean loadingPending;
  private MedicalDataFitPresenter mainPresenter;
  /**
   * Created in registerNetReceiver; onDestroy unregisters it only if it was created.
   */
  private NetChangedReceiver netChangedReceiver;

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  public boolean showToolbar() {
    return false;
  }

  @Override
  public void initData(Intent data) {
    // The check avoids the exception EventBus throws when the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    addPresenter(mainPresenter = new MedicalDataFitPresenter());
    // Marked logged in before the LoginHelper login finishes; a later failure sends the user back
    // through returnToLogin.
    LoginStatus.setLogin(true);
    LogUtils.i(tag, "initData isLogin " + LoginStatus.isLogin());

    // The result of this login arrives in onComplete, onCancel or onError.
    LoginHelper.getInstance().addListener(this).login();

    HealthBridgeManager.getInstance().checkUpdate2(this, true, null);
    mainPresenter.fitMedicalData();
  }

  @Override
  public void initView() {
    LogUtils.i(tag, "initView");
    // Translucency is removed and the app draws the status bar background, with layout under the
    // bar and dark icons for a light background.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    // Fragments must be in fragmentMap before switchTab reads it.
    initFragments();
    // 默认第一个
    switchTab(R.id.homeTab);
    mLavDetect.playAnimation();
    registerNetReceiver();
    DataSynchronizationIntentService.startSync(this);
  }

  @OnClick({
    R.id.homeTab,
    R.id.findTab,
    R.id.devicesTab,
    R.id.mineTab,
    R.id.ll_detect
  })
  public void onViewClicked(View view) {
    // Taps that MultiClickFilter filters are dropped.
    if (MultiClickFilter.getInstance().mayFilter(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.ll_detect:
        LogUtils.i(tag, "点击测量,进行鉴权");
        // refreshHomeTab runs from the callback handed to runIfApiSupported, not directly from the
        // tap.
        WearEngineManager.getInstance()
            .runIfApiSupported(
                this,
                () -> {
                  refreshHomeTab();
                });
        break;
      case R.id.homeTab:
      case R.id.findTab:
      case R.id.devicesTab:
      case R.id.mineTab:
        switchTab(view.getId());
        break;
    }
  }

  private void refreshHomeTab() {
    // Switches first so the home fragment is attached before scrollToGuide; the cast relies on
    // initFragments storing a HomeFragment under homeTab.
    switchTab(R.id.homeTab);
    HomeFragment homeFragment = (HomeFragment) fragmentMap.get(R.id.homeTab);
    homeFragment.scrollToGuide();
  }

  @Override
  public void onBackPressed() {
    handleBackPress();
  }

  private void handleBackPress() {
    // Example: Back at 0 s shows the toast and arms the flag; Back at 1.5 s exits through exitApp;
    // with no second press the timer clears the flag at 2 s and the next Back shows the toast
    // again.
    if (!backPressedOnce) {
      backPressedOnce = true;
      Toast.makeText(this, getString(R.string.main_press_again_exit), Toast.LENGTH_SHORT).show();
      new Timer()
          .schedule(
              new TimerTask() {
                @Override
                public void run() {
                  backPressedOnce = false;
                }
              },
              2000);
    } else {
      LogUtils.w(tag, "两次返回键退出");
      ActivityStackManager.getInstance().exitApp();
    }
  }

  private void initFragments() {
    // Cleared so the first showFragment after rebuilding is never skipped as already shown.
    currentFragmentName = "";
    // 4个主页面
    fragmentMap = new HashMap<>(4);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transition = fragmentManager.beginTransaction();

    // Tags are class simple names, the same tag showFragment uses; a fragment the FragmentManager
    // still holds, such as one restored after recreation, is reused and hidden instead of added
    // twice.
    Fragment homeFragment = fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
    if (homeFragment == null) {
      homeFragment = new HomeFragment();
    }
    if (homeFragment.isAdded()) {
      transition.hide(homeFragment);
    }
    // Keys are tab view ids, so switchTab finds the fragment from the tapped view's id.
    fragmentMap.put(R.id.homeTab, homeFragment);

    Fragment findFragment = fragmentManager.findFragmentByTag(FindFragment.class.getSimpleName());
    if (findFragment == null) {
      findFragment = new FindFragment();
    }
    if (findFragment.isAdded()) {
      transition.hide(findFragment);
    }
    fragmentMap.put(R.id.findTab, findFragment);

    Fragment devicesFragment =
        fragmentManager.findFragmentByTag(DevicesFragment.class.getSimpleName());
    if (devicesFragment == null) {
      devicesFragment = new DevicesFragment();
    }
    if (devicesFragment.isAdded()) {
      transition.hide(devicesFragment);
    }
    fragmentMap.put(R.id.devicesTab, devicesFragment);

    Fragment mineFragment = fragmentManager.findFragmentByTag(MineFragment.class.getSimpleName());
    if (mineFragment == null) {
      mineFragment = new MineFragment();
    }
    if (mineFragment.isAdded()) {
      transition.hide(mineFragment);
    }
    fragmentMap.put(R.id.mineTab, mineFragment);
    // One transaction hides all restored fragments; new ones are added later by showFragment.
    transition.commit();
  }

  private void initHmsPush() {
    // The app id lookup and token request run in a ThreadUtil task instead of on the calling
    // thread.
    ThreadUtil.INST.excute(
        () -> {
          try {
            String appId = com.huawei.agconnect.config.AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
            String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
            // The full token is logged only when AppConfig reports a test environment.
            if (AppConfig.isTestEnv()) {
              LogUtils.e(tag, "initHmsPush appId " + appId + " token " + token);
            } else {
              LogUtils.e(tag, "initHmsPush appId " + appId + " 生产不能打印token ");
            }
            // Only a non-empty token is stored under push_token, after which
            // PollingManager.saveToken is called.
            if (!TextUtils.isEmpty(token)) {
              PrefsUtils.putString("push_token", token);
              LogUtils.i(tag, "initHmsPush save");
              PollingManager.getInstance().saveToken();
            }
          } catch (ApiException e) {
            // A failed request is only logged and leaves any earlier stored token untouched.
            LogUtils.e(tag, "get token failed, " + e);
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (loadingPending) {
      loadingPending = false;
      dismissLoading();
    }
  }

  private void updateTabSelection(View tab) {
    int tabId = tab.getId();
    // Nothing changes when the tapped tab is already the current one.
    if (currentTabId != tabId) {
      tab.setSelected(true);

      // -1 means no tab has been selected yet, so the first call has nothing to deselect.
      if (currentTabId != -1) {
        View currentTab = findViewById(currentTabId);
        currentTab.setSelected(false);
      }
      currentTabId = tabId;
    }
  }

  private void registerNetReceiver() {
    netChangedReceiver = new NetChangedReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    // The permission argument limits delivery to broadcasters holding ACCESS_NETWORK_STATE.
    registerReceiver(netChangedReceiver, filter, "android.permission.ACCESS_NETWORK_STATE", null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribes from EventBus and LoginHelper so neither calls into this destroyed activity.
    EventBus.getDefault().unregister(this);
    LoginHelper.getInstance().removeListener(this);
    if (netChangedReceiver != null) {
      unregisterReceiver(netChangedReceiver);
    }
  }

  @Subscribe
  public void onNetWorkOn(EventBusBean bean) {
    // Only state 8 triggers a token save; other states are ignored.
    if (bean.getState() == 8) {
      PollingManager.getInstance().saveToken();
    }
  }

  @Override
  public void onCancel() {
    LogUtils.w(tag, "onLoginCancel  ");
    returnToLogin();
  }

  private void returnToLogin() {
    // 登录失败或取消，回到登录页
    LoginHelper.getInstance().removeListener(this);
    // The stack manager finishes every activity and the new-task flags clear the task, so
    // LoginActivity starts as the only screen.
    ActivityStackManager.getInstance().finishAllActivities();
    Intent intent = new Intent(getViewContext(), LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    getViewContext().startActivity(intent);
    finish();
  }

  @Override
  public void onError(Throwable err) {
    LogUtils.w(tag, "onLoginError err " + err);
    returnToLogin();
  }

  @Override
  public void onComplete() {
    // Push registration starts only once the login has completed.
    initHmsPush();
    LoginHelper.getInstance().removeListener(this);
    LogUtils.w(tag, "onLoginSuccess  ");
  }

  private void switchTab(int id) {
    // Order matters: showFragment hides the fragment of currentTabId, which must still be the old
    // tab, before updateTabSelection moves currentTabId to the new one.
    showFragment(fragmentMap.get(id));
    updateTabSelection(findViewById(id));
  }

  private void showFragment(Fragment showFragment) {
    String fragmentName = showFragment.getClass().getSimpleName();
    // Same fragment class as the one already shown, so no transaction is made.
    if (currentFragmentName.equals(fragmentName)) {
      return;
    }
    // The devices and mine tabs have their own status bar colors; home and find share the default.
    if (showFragment instanceof DevicesFragment) {
      PackageUtils.setStatusBarColor(this, R.color.status_bar_devices);
    } else if (showFragment instanceof MineFragment) {
      PackageUtils.setStatusBarColor(this, R.color.status_bar_mine);
    } else {
      PackageUtils.setStatusBarColor(this, R.color.status_bar_default);
    }
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transition = fragmentManager.beginTransaction();
    // On the first call currentTabId is -1, so nothing is hidden.
    if (currentTabId != -1) {
      transition.hide(fragmentMap.get(currentTabId));
    }
    // 不管怎么显示，都进行了控制 只显示一个
    if (showFragment.isAdded()) {
      transition.show(showFragment);
    } else {
      // Added with its class simple name as tag, the same tag initFragments looks up.
      transition.add(R.id.container, showFragment, fragmentName);
    }
    transition.commit();
    currentFragmentName = fragmentName;
  }
}
