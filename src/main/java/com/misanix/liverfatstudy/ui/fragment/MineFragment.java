/*
 * Shows the signed-in user's avatar, name and masked phone number on the personal-info tab and
 * routes taps on its menu rows to other screens or to an update check. Profile data comes from
 * UserInfoManager; initView sets viewReady and draws it, and later sticky EventBus events can
 * redraw it or resubmit it through UserInfoModifyPresenter. EventBus registration happens in
 * initData and is undone in onDestroy. The isChecking flag, set on a tap and cleared through the
 * onChecked callback, keeps overlapping update checks from starting while the network is up.
 */
package com.misanix.liverfatstudy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseFragment;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.network.UpdateVersionChecker;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.contract.DataView;
import com.misanix.liverfatstudy.contract2.SyncView;
import com.misanix.liverfatstudy.presenter.data.UserInfoModifyPresenter;
import com.misanix.liverfatstudy.presenter.data.QuitProjectPresenter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.PhoneMaskUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.ui.activity.AboutActivity;
import com.misanix.liverfatstudy.ui.activity.BindPhoneActivity;
import com.misanix.liverfatstudy.ui.activity.CustomWebViewActivity;
import com.misanix.liverfatstudy.ui.activity.EntryMedicalActivity;
import com.misanix.liverfatstudy.ui.activity.PersonalInfoActivity;
import com.misanix.liverfatstudy.ui.activity.QuestionAdviceActivity;
import com.misanix.liverfatstudy.ui.activity.SettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
* @desc : 个人信息
 */
public class MineFragment extends BaseFragment implements UpdateVersionChecker.UpdateCallback, SyncView, DataView {
    /**
     * Assigned by MineFragment_ViewBinding when the layout is bound and nulled again by its
     * unbind.
     */
    @BindView(R.id.tv_mine_name) TextView mTvName;
    @BindView(R.id.tv_phone_num) TextView mTvPhoneNum;
    @BindView(R.id.civ_head) CircleImageView mCivAvatar;

    private QuitProjectPresenter quitProjectPresenter;
    private UserInfoModifyPresenter userInfoPresenter;
    /**
     * True from a tap on the update row until 200 ms after onChecked runs; read only in
     * onViewClicked.
     */
    private boolean isChecking = false;
    /**
     * Set in initView and never cleared here; until then updateUserInfo draws nothing.
     */
    private boolean viewReady;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Returns early before initView; otherwise the avatar load keeps the current drawable as
     * placeholder, so the old picture stays on screen while the photo loads, and dontAnimate shows
     * the result without a transition.
     */
    private void updateUserInfo(UserInfoBean userInfoBean) {
        if (!viewReady) {
            LogUtils.v(tag, "界面还没开始加载,不刷新view");
            return;
        }
        Glide.with(activity).load(userInfoBean.getUserPhoto())
            .placeholder(mCivAvatar.getDrawable()).dontAnimate().into(mCivAvatar);
        mTvName.setText(userInfoBean.getUserName());
        // The number is masked by PhoneMaskUtils before display, the same as in the state 5 event
        // path.
        mTvPhoneNum.setText(PhoneMaskUtils.maskPhone(userInfoBean.getPhoneNumber()));
    }

    @Override
    public void setupListeners(View view) {
    }

    @Override
    public void onChecked() {
        // 检查更新后,解锁isChecking
        mTvName.postDelayed(() -> isChecking = false, 200);
    }

    @Override
    public void onModifySuccess() {
        LogUtils.i(tag, " onModifySuccess");
    }

    @Override
    public void initData(Bundle arguments) {
        // Created before registering with EventBus below, so userInfoPresenter is set by the time
        // refreshUserInfo can run.
        addPresenter(quitProjectPresenter = new QuitProjectPresenter());
        addPresenter(userInfoPresenter = new UserInfoModifyPresenter());
        // EventBus throws when one subscriber registers twice, so the check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showSyncResult(HttpMessageResponse response) {
        LogUtils.i(tag, " onQuitProjectFail response " + response);
    }

    @Override
    public void onSyncStart() {
        LogUtils.i(tag, " onQuitProjectSuccess ");
    }

    @Override
    public void showError() {
        LogUtils.i(tag, " onSessionInValid");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        viewReady = true;
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        updateUserInfo(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.ll_personal_info, R.id.ll_bind_phone, R.id.ll_question_advice, R.id.ll_web_view,
        R.id.ll_checking, R.id.ll_setting, R.id.ll_about, R.id.ll_entry_medical}
    )
    public void onViewClicked(View view) {
        // A true result from ClickFilter drops the click before any branch runs, on top of the
        // binding's debouncing listener.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_personal_info:
                PersonalInfoActivity.start(activity, 2, false);
                break;
            case R.id.ll_question_advice:
                IntentUtils.startActivity(activity, QuestionAdviceActivity.class);
                break;
            case R.id.ll_checking:
                LogUtils.i(tag, " onViewClicked isChecking " + isChecking);
                // 已经联网了切正在检查更新,则停止进行的操作
                if (NetworkUtils.checkNetwork(activity) && isChecking) {
                    return;
                }
                isChecking = true;
                HealthBridgeManager.getInstance().checkUpdate2(activity, false, this);
                break;
            case R.id.ll_web_view:
                CustomWebViewActivity.start(activity, getString(R.string.service_specification), AppConfig.albumUrl, 2);
                break;
            case R.id.ll_setting:
                IntentUtils.startActivity(activity, SettingActivity.class);
                break;
            case R.id.ll_about:
                IntentUtils.startActivity(activity, AboutActivity.class);
                break;
            case R.id.ll_bind_phone:
                IntentUtils.startActivity(activity, BindPhoneActivity.class);
                break;
            case R.id.ll_entry_medical:
                IntentUtils.startActivity(activity, EntryMedicalActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A sticky subscriber also receives the last matching sticky event at registration; removing
     * it first keeps that event from being delivered again to a later registration.
     */
    @Subscribe(sticky = true)
    public void refreshUserInfo(EventBusBean eventBusBean) {
        EventBus.getDefault().removeStickyEvent(eventBusBean);
        LogUtils.i(tag, " refreshUserInfo bean " + eventBusBean.getState());
        // 表示修改了绑定电话
        if (eventBusBean.getState() == 5) {
            // Only the phone text changes; name and avatar stay as they are.
            mTvPhoneNum.setText(PhoneMaskUtils.maskPhone(String.valueOf(eventBusBean.getObject())));
        }

        // 更新个人信息
        if (eventBusBean.getState() == 6) {
            UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
            // The stored profile is redrawn, which does nothing before initView, and then sent
            // through the presenter.
            updateUserInfo(userInfo);
            userInfoPresenter.modifyUser(userInfo, false);
        }

        // 标记为未上传并重新提交个人信息
        if (eventBusBean.getState() == 9) {
            UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
            // Only the upload flag changes before resubmitting; the views are not redrawn for this
            // state.
            userInfo.setUpload(false);
            userInfoPresenter.modifyUser(userInfo, false);
        }
    }

    @Override
    public void showSyncError(String errorMsg) {
        LogUtils.i(tag, " onQuitProjectError errorMsg " + errorMsg);
    }

    @Override
    public void onModifyFail() {
        LogUtils.i(tag, " onModifyFail");
    }
}
