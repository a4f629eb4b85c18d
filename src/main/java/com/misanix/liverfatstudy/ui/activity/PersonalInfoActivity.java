/*
 * Profile screen for the study app, run in first-entry mode (key_from 1), where the user fills in
 * drinking habits and joins, or in editing mode, where changes are saved back. Height, weight,
 * gender and birthday come from UserInfoManager.queryProfile. Once present they are shown greyed
 * out and can't be edited, and a missing height or birthday brings up a dialog that cannot be
 * cancelled and leads to the health app. Joining runs as follows: submitInfo checks the drink
 * fields and then calls the join presenter, or goes straight to onLoginFailed. onLoginFailed
 * stores the health code and starts LoginHelper.login. onComplete sends the bean through the
 * upload presenter, and onUploadSuccess stores it locally and opens MainActivity. Editing sends
 * modifyUser, and after a session error it logs in again and repeats the request chosen by
 * needUpload, while the shared userInfo bean carries every edit.
 */
package com.misanix.liverfatstudy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.parse.ParseObject;
import com.misanix.common.log.LogUtils;
import com.misanix.common.mvp.ViewCallback;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.OpenLinkUtils;
import com.misanix.liverfatstudy.R;
import com.misanix.liverfatstudy.base.BaseActivity;
import com.misanix.liverfatstudy.cloudsync.BaseLoginCallback;
import com.misanix.liverfatstudy.cloudsync.LoginHelper;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.dao.UserInfoDbManager;
import com.misanix.liverfatstudy.contract.DataView;
import com.misanix.liverfatstudy.contract.DetailView;
import com.misanix.liverfatstudy.contract2.LoginPresenter;
import com.misanix.liverfatstudy.contract2.LoginView;
import com.misanix.liverfatstudy.contract2.ProfileSavePresenter;
import com.misanix.liverfatstudy.contract2.ProfileSaveView;
import com.misanix.liverfatstudy.contract2.UserInfoPresenter;
import com.misanix.liverfatstudy.presenter.data.ProjectJoinPresenter;
import com.misanix.liverfatstudy.presenter.data.UserInfoModifyPresenter;
import com.misanix.liverfatstudy.presenter.data.UserInfoUploadPresenter;
import com.misanix.liverfatstudy.dialog.DialogFactory;
import com.misanix.liverfatstudy.dialog.NumberInputDialog;
import com.misanix.liverfatstudy.dialog.PostSelectDialog;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.util.ClickFilter;
import com.misanix.liverfatstudy.util.IntentUtils;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.SessionUtils;
import com.obrora.extra.dialog.AlertDialogBuilder;
import com.obrora.extra.dialog.ConfirmDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class PersonalInfoActivity extends BaseActivity implements ProfileSaveView,DataView,LoginView,
        ViewCallback,DetailView {

    /**
     * Read from key_from in initData. Any value other than 1 takes the editing branches of
     * initView and onStart, but only 2 shows the save button and starts the profile request.
     */
    private int fromType = 1;//1代表第一次进入进行初始化
    /**
     * Chooses what the re-login callback in showError repeats: true re-runs saveProfile for
     * unionId, false resends modifyUser. initView sets it true before its request; the save button
     * sets it false.
     */
    private boolean needUpload = true;
    /**
     * Taken from rejoin_flag. When true, submitInfo skips the join presenter and goes straight to
     * onLoginFailed.
     */
    private boolean isRejoin = false;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rb_drink)
    RadioButton mRbDrink;
    @BindView(R.id.rb_dont_drink)
    RadioButton mRbDontDrink;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_drink_type)
    TextView mTvDrinkType;
    @BindView(R.id.tv_drink_frequency)
    TextView mTvDrinkFrequency;
    @BindView(R.id.tv_alcohol_consumption)
    TextView mTvAlcoholConsumption;
    @BindView(R.id.ll_drink_type)
    LinearLayout mLlDrinkType;
    @BindView(R.id.ll_drink_frequency)
    LinearLayout mLlDrinkFrequency;
    @BindView(R.id.ll_alcohol_consumption)
    LinearLayout mLlAlcoholConsumption;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    /**
     * Read once in initData. When empty, initView fetches nothing and a completed re-login repeats
     * nothing.
     */
    private String unionId;

    /**
     * Holds the gender option strings. getGenderName reads indexes 0 to 3, so the array needs at
     * least four entries.
     */
    private String[] heightOptions;
    /**
     * At most one pending re-login callback. showError replaces it, and it is unregistered when it
     * completes or in onDestroy.
     */
    private BaseLoginCallback loginSession;
    /**
     * Working bean that every edit goes into. The drink detail fields use -1 for "not chosen" and
     * double as indexes into the option arrays below.
     */
    private UserInfoBean userInfo;
    /**
     * Indexed directly by the stored drinkType, so a stored value must be -1 or a valid index.
     */
    private String[] drinkTypeOptions;
    /**
     * Indexed directly by the stored drinkFrequency and by the choice dialog's position.
     */
    private String[] drinkFrequencyOptions;
    /**
     * Created and registered in initData. The declared interface types differ from the concrete
     * classes assigned there.
     */
    private ProfileSavePresenter joinPresenter;
    private UserInfoModifyPresenter uploadPresenter;
    private LoginPresenter userInfoPresenter;
    private UserInfoPresenter drinkPresenter;

    /**
     * Only ever checks a button and never unchecks one. It does nothing for an unbound view.
     */
    private void checkRadio(RadioButton rb) {
        if (null == rb) {
            return;
        }
        rb.setChecked(true);
    }

    /**
     * Fills the int into the string resource's format. It is used for height as well as alcohol
     * amount.
     */
    private void setConsumptionText(TextView textView, int content, int strId) {
        if (null == textView) {
            return;
        }
        setText(formatString(content, strId), textView);
    }

    /**
     * Called from onStart in editing mode to rebuild the drink section from the bean. Example:
     * drink 1, frequency 2, type -1, amount 0 shows all three rows, checks "drink", shows
     * drinkFrequencyOptions[2], and leaves type and amount as they were.
     */
    private void restoreDrinkState() {
        //以前有设置过是否饮酒
        if (userInfo.getDrink() == 0) {
            checkRadio(mRbDontDrink);
            return;
        }
        //以前有选择过饮酒但是没有填写具体信息
        if (userInfo.getDrink() == -1) {
            toastLong(getString(R.string.personal_info_drink_alcohol_tips));
            // Shown directly here, without the mode check that showSaveButton applies. The toast
            // repeats on every onStart while drink stays -1.
            if (null != mTvSave) {
                mTvSave.setVisibility(View.VISIBLE);
            }
            return;
        }
        //以前有填写过
        setLayoutVisibility(mLlDrinkType, View.VISIBLE);
        setLayoutVisibility(mLlDrinkFrequency, View.VISIBLE);
        setLayoutVisibility(mLlAlcoholConsumption, View.VISIBLE);
        checkRadio(mRbDrink);
        //饮酒频率
        if ((userInfo.getDrinkFrequency() != -1) && (null != mTvDrinkFrequency)) {
            setText(drinkFrequencyOptions[userInfo.getDrinkFrequency()], mTvDrinkFrequency);
        }
        //饮酒类型
        if ((userInfo.getDrinkType() != -1) && (null != mTvDrinkType)) {
            setText(drinkTypeOptions[userInfo.getDrinkType()], mTvDrinkType);
        }
        //饮酒总量
        if (userInfo.getAlcoholConsumption() > 0) {
            setConsumptionText(mTvAlcoholConsumption, userInfo.getAlcoholConsumption(),
                    R.string.alcohol_unit);
        }
    }

    private void setGenderIcon() {
        // Gender 0 gets the male icon and 1 the female icon. Any other value logs and leaves the
        // view without an icon.
        int iconId = 0;
        if (userInfo.getGender() == 0) {
            iconId = R.drawable.icn_male;
        } else if (userInfo.getGender() == 1) {
            iconId = R.drawable.icn_female;
        } else {
            LogUtils.i(tag, "nothing to do");
            return;
        }
        Drawable drawable =
                ResourcesCompat.getDrawable(getResources(), iconId, getTheme());
        if (null == drawable) {
            return;
        }
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // the intrinsic size first; without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        mTvGender.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Applies the same enabled state and colour to the four health-app fields. color_dddddd is the
     * locked, greyed look.
     */
    private void setInfoEnabled(boolean enable, int resId) {
        setViewEnabled(mTvHeight, enable, resId);
        setViewEnabled(mTvWeight, enable, resId);
        setViewEnabled(mTvGender, enable, resId);
        setViewEnabled(mTvBirthday, enable, resId);
    }

    /**
     * Only editing mode 2 has a save button. First-entry mode submits through the join button
     * instead.
     */
    private void showSaveButton() {
        if (fromType == 2 && (null != mTvSave)) {
            mTvSave.setVisibility(View.VISIBLE);
        }
    }

    private void setViewEnabled(TextView textView, boolean enable, int resId) {
        if (null == textView) {
            return;
        }

        // Disabling also turns off clicks, so onClickView no longer reaches the permission dialog
        // for that field.
        textView.setEnabled(enable);
        textView.setClickable(enable);
        textView.setTextColor(getColor(resId));
    }

    private void setAllInfoText(String text) {
        setText(text, mTvHeight);
        setText(text, mTvWeight);
        setText(text, mTvGender);
        setText(text, mTvBirthday);
    }

    private void setText(String text, TextView textView) {
        if (null == textView) {
            return;
        }
        textView.setText(text);
    }

    private void setLayoutVisibility(LinearLayout lly, int visible) {
        if (null == lly) {
            return;
        }
        lly.setVisibility(visible);
    }

    /**
     * Used for both radio choices, so it always empties the three detail texts and resets the bean
     * fields to -1, even when showing the rows. Tapping "drink" again therefore discards details
     * chosen earlier.
     */
    private void setDrinkVisibility(int visible) {
        setLayoutVisibility(mLlDrinkType, visible);
        setLayoutVisibility(mLlDrinkFrequency, visible);
        setLayoutVisibility(mLlAlcoholConsumption, visible);

        setText("", mTvDrinkFrequency);
        setText("", mTvDrinkType);
        setText("", mTvAlcoholConsumption);

        userInfo.setDrinkType(-1);
        userInfo.setDrinkFrequency(-1);
        userInfo.setAlcoholConsumption(-1);
    }

    private void showExitDialog() {
        // Confirming finishes the screen and drops unsaved edits. Dismissing the dialog keeps the
        // screen open.
        final ConfirmDialog dialog = ConfirmDialog.create(this,
                getString(R.string.give_up_upload_bean),
                getString(R.string.survey_giving_up_info),
                view -> finish());

        dialog.show(getFragmentManager(), null);
    }

    /**
     * type becomes key_from (1 is first entry, 2 is editing), and isForceJoin becomes rejoin_flag.
     * Both are read back in initData.
     */
    public static void start(Context context, int type, boolean isForceJoin) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("key_from", type);
        intent.putExtra("rejoin_flag", isForceJoin);
        context.startActivity(intent);
    }

    private void syncData() {
        // Runs on each onStart and after request 1000 returns, so coming back from the health app
        // refreshes the fields.
        LogUtils.i(tag, "syncData ");
        UserInfoManager.getInstance().queryProfile(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onResult(int code) {
                if (code == 0) {
                    // On success the server's four base values overwrite the bean and the fields
                    // are locked before setBaseInfo renders them.
                    setInfoEnabled(false, R.color.color_dddddd);
                    copyServerInfo();
                    setBaseInfo();
                } else if (1001 == code) {
                    // For 1001 the fields stay tappable so they lead to the permission dialog.
                    // setBaseInfo is not called, so the health-app dialog does not appear.
                    setInfoEnabled(true, R.color.text_main);
                    setAllInfoText("未授权");
                } else {
                    // Other codes and onError render whatever the local bean already holds.
                    setBaseInfo();
                }
            }

            @Override
            public void onError() {
                setBaseInfo();
            }
        });
    }

    private void handleLoginFailure() {
        // In first-entry mode it only stops loading and shows a toast. Other modes hand off to
        // SessionUtils.onInvalidSession on the UI thread without dismissing loading here.
        if (fromType == 1) {
            dismissLoading();
            toastLong(getString(R.string.profile_fail));
        } else {
            LogUtils.i(tag, "reLogin ");
            runOnUiThread(() -> SessionUtils.onInvalidSession(this));
        }
    }

    private boolean isDrinkInfoValid() {
        // Checks the text views rather than the bean; setDrinkVisibility clears both together.
        // Drink 0 passes, and drink 1 passes only with all three texts filled. Any other value,
        // such as -1, fails.
        if (userInfo.getDrink() == 0) {
            return true;
        }
        if (userInfo.getDrink() == 1) {
            //饮酒 但是信息没有填写完整
            return mTvDrinkType.getText().length() > 0
                    && mTvDrinkFrequency.getText().length() > 0
                    && mTvAlcoholConsumption.getText().length() > 0;
        }
        return false;
    }

    private void onDrinkFrequencySelected(int position) {
        //饮酒频率
        userInfo.setDrinkFrequency(position);
        setText(drinkFrequencyOptions[position], mTvDrinkFrequency);
        showSaveButton();
    }

    //格式化字符串，填入相应的数据
    private String formatString(int consumption, int resId) {
        // The resource string must hold a single integer placeholder for consumption.
        return String.format(getString(resId), consumption);
    }

    private String formatBirthday(int birthday) {
        // Splits a yyyyMMdd integer without zero padding, for example 19900515 gives 1990, 515/100
        // = 5 and 15, which reads "1990年5月15日".
        StringBuilder sb = new StringBuilder();
        sb.append(birthday / 10000);
        sb.append("年");
        sb.append(birthday % 10000 / 100);
        sb.append("月");
        sb.append(birthday % 100);
        sb.append("日");
        return sb.toString();
    }

    private String getGenderName(int type) {
        // 0, 1 and 2 map to the same indexes. -1 and anything else map to entry 3.
        if (type == 0) {
            return heightOptions[0];
        } else if (type == 1) {
            return heightOptions[1];
        } else if (type == 2) {
            return heightOptions[2];
        } else {
            return heightOptions[3];
        }
    }

    private void onProvinceResult(Intent data) {
        // Only called for a RESULT_OK reply to request 310, whose data carries "province" and
        // "city" extras.
        String province = data.getStringExtra("province");
        String city = data.getStringExtra("city");
        mTvCity.setText(province + "/" + city);
        Drawable drawable = getDrawable(R.drawable.icon_arrowdown_normal);
        // setCompoundDrawablesRelative also relies on preset bounds, here the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTvCity.setCompoundDrawablesRelative(null, null, drawable, null);
        userInfo.setProvince(province);
        userInfo.setCity(city);
    }

    //将用户信息填入界面
    private void showUserInfo() {
        // Renders the avatar, name and city. It skips everything when the avatar or name view is
        // unbound.
        LogUtils.i(tag, "initData mBean是否为空: " + (null == userInfo));
        LogUtils.d(tag, "initData mBean " + userInfo);
        if (null == mCivAvatar || null == mTvName) {
            return;
        }
        // The placeholder is the avatar already on screen, so the old image stays until the new
        // photo loads.
        Glide.with(activity).load(userInfo.getUserPhoto()).placeholder(mCivAvatar.getDrawable()).dontAnimate().into(mCivAvatar);
        setText(userInfo.getUserName(), mTvName);
        if (userInfo.getProvince() != null) {
            mTvCity.setText(userInfo.getProvince() + "/" + userInfo.getCity());
        }
    }

    private void copyServerInfo() {
        // Copies only height, weight, gender and birthday. Drink answers and city in the bean
        // survive a sync.
        final UserInfoBean other = UserInfoManager.getInstance().getUserInfo();
        userInfo.setHeight(other.getHeight());
        userInfo.setWeight(other.getWeight());
        userInfo.setGender(other.getGender());
        userInfo.setBirthday(other.getBirthday());
    }

    //将身高、体重、性别、生日填入界面
    private void setBaseInfo() {
        // Called from the async profile callback, so it stops once the activity is finishing or
        // destroyed, before any views or the dialog are touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        LogUtils.i(tag, "setBaseInfo mBean getHeight() > 0: " + (userInfo.getHeight() > 0)
                + "  getWeight() > 0: " + (userInfo.getWeight() > 0.0F)
                + "  ((getGender() > -NUMBER_2) && (getHeight() > 0)): "
                + (userInfo.getGender() > -2 && userInfo.getHeight() > 0)
                + "  getBirthday() > 0: " + (userInfo.getBirthday() > 0));
        LogUtils.d(tag, "setBaseInfo mBean " + userInfo);
        boolean missingHeight;
        // missingHeight feeds the decision further down on whether to show the health-app dialog.
        if (userInfo.getHeight() > 0) {
            setConsumptionText(mTvHeight, userInfo.getHeight(), R.string.height_unit);
            setViewEnabled(mTvHeight, false, R.color.color_dddddd);
            missingHeight = false;
        } else {
            setText("--", mTvHeight);
            missingHeight = true;
        }
        if (userInfo.getWeight() > 0.0F) {
            // The float is printed as is, for example 62.5 gives "62.5KG".
            setText(String.format("%sKG", userInfo.getWeight()), mTvWeight);
            setViewEnabled(mTvWeight, false, R.color.color_dddddd);
        } else {
            setText("--", mTvWeight);
        }
        // Gender is shown only when a height is also present. Gender -1 passes the -2 check and
        // shows option 3.
        if (userInfo.getGender() > -2 && userInfo.getHeight() > 0) {
            setText(getGenderName(userInfo.getGender()), mTvGender);
            setViewEnabled(mTvGender, false, R.color.color_dddddd);
            setGenderIcon();
        } else {
            setText("--", mTvGender);
        }
        // The dialog is skipped only when both birthday and height exist. For example, height 0
        // with birthday 19900515 still shows it.
        boolean needAuth = true;
        if (userInfo.getBirthday() > 0) {
            setText(formatBirthday(userInfo.getBirthday()), mTvBirthday);
            setViewEnabled(mTvBirthday, false, R.color.color_dddddd);
            needAuth = missingHeight;
        } else {
            setText("--", mTvBirthday);
        }
        //身高或生日缺失时提示去健康应用授权
        if (needAuth) {
            // It cannot be cancelled, and its single button opens the health app. It can come back
            // on every later sync until the data is present.
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setTitle(R.string.auth_dialog_title);
            builder.setMessage(R.string.auth_dialog_message);
            builder.setPositiveButton(R.string.auth_dialog_confirm);
            builder.setCancelable(false);
            builder.setPositiveListener(view -> OpenLinkUtils.jumpToHwHealth(this));
            builder.create().show(getFragmentManager(), getLocalClassName());
        }
    }

    //上传个人信息失败回调
    @Override
    public void onUploadFail() {
        // Reached in the join flow after the bean upload, so the user stays here and can press
        // join again.
        dismissLoading();
        LogUtils.i(tag, "上传个人信息到parse失败");
        toastLong(getString(R.string.profile_fail));
    }

    @Override
    public void showUserInfo(UserInfoBean bean, ParseObject object) {
        LogUtils.i(tag, "onQuerySuccess bean ");
        LogUtils.d(tag, "onQuerySuccess bean " + bean);
        // Replaces the whole working bean, including any drink edits made before the reply.
        this.userInfo = bean;
        showUserInfo();
    }

    //用户信息修改成功回调
    @Override
    public void onModifySuccess() {
        // In first-entry mode it only stops loading and shows the profile_fail toast, with nothing
        // stored. Other modes store the bean locally and in UserInfoManager, then close.
        if (fromType == 1) {
            dismissLoading();
            toastLong(getString(R.string.profile_fail));
        } else {
            dismissLoading();
            UserInfoDbManager.getInstance().save(userInfo);
            UserInfoManager.getInstance().setUserInfo(userInfo);
            toastLong(getString(R.string.save_success));
            finish();
        }
    }

    //保存按钮
    @Override
    protected void onRightButtonClick(View view) {
        // A true result from ClickFilter means a repeated tap, which is ignored; a true result
        // from checkNetwork also stops the save.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        if (NetworkUtils.checkNetwork(this)) {
            return;
        }
        if (isDrinkInfoValid()) {
            showLoading();
            // Set before the request so that a session-error retry resends modifyUser rather than
            // saveProfile.
            needUpload = false;
            uploadPresenter.modifyUser(userInfo, false);
        } else {
            toastLong(getString(R.string.personal_info_drink_alcohol_tips));
        }
    }

    @Override
    public void onError(Throwable e) {
        // The listener is removed first so that no further LoginHelper events reach this screen.
        LoginHelper.getInstance().removeListener(this);
        LogUtils.w(tag, "onLoginError err " + e);
        handleLoginFailure();
    }

    @Override
    public void showError() {
        // First-entry mode only reports the failure; other modes start a re-login.
        if (fromType == 1) {
            dismissLoading();
            toastLong(getString(R.string.profile_fail));
        } else {
            // The callback stays registered until re-login completes, a later session error
            // replaces it, or the activity is destroyed. On completion it unregisters itself, then
            // repeats whichever request needUpload points to. Without a unionId nothing is
            // repeated.
            if (null != loginSession) {
                loginSession.unregister();
            }
            loginSession = new BaseLoginCallback(this) {
                @Override
                public void finishLoading() {
                    // After the base handling it falls back to handleLoginFailure, which in this
                    // branch calls SessionUtils.onInvalidSession again.
                    super.finishLoading();
                    handleLoginFailure();
                }

                @Override
                public void onComplete() {
                    loginSession.unregister();
                    LogUtils.i(tag, "onSessionInValid  onLoginSuccess ");
                    if (TextUtils.isEmpty(unionId)) {
                        LogUtils.i(tag, "onLoginSuccess mUnionId isEmpty ");
                        return;
                    }
                    if (needUpload) {
                        joinPresenter.saveProfile(unionId, 1002);
                    } else {
                        userInfo.setUpload(false);
                        uploadPresenter.modifyUser(userInfo, false);
                    }
                }
            };
            loginSession.register();
        }
    }

    /**
     * Handler for the join button. An unanswered drink question gets its own tip before the detail
     * check runs.
     */
    private void submitInfo() {
        //是否饮酒还未填写
        if (userInfo.getDrink() < 0) {
            toastLong(getString(R.string.personal_info_drink_alcohol_tips_1));
            return;
        }
        //选择饮酒，但是信息填写不完整
        if (!isDrinkInfoValid()) {
            toastLong(getString(R.string.personal_info_drink_alcohol_tips));
            return;
        }

        showLoading();
        // A rejoin skips the join request and continues straight with the login step.
        if (isRejoin) {
            onLoginFailed();
        } else {
            userInfoPresenter.login(AppConfig.projectId);
        }
    }

    private void onDrinkTypeSelected(int drinkType) {//酒水类型
        // drinkType is the index chosen in PostSelectDialog and is used directly on
        // drinkTypeOptions.
        userInfo.setDrinkType(drinkType);
        setText(drinkTypeOptions[drinkType], mTvDrinkType);
        showSaveButton();
    }

    //酒水总量输入弹框点击确认
    private void onConsumptionConfirmed(int val) {
        // Any value from the dialog is stored and its text is set. Once the text is non-empty,
        // isDrinkInfoValid counts the amount as filled.
        LogUtils.i(tag, "onConfirmConsumption consumption " + val);
        userInfo.setAlcoholConsumption(val);
        setConsumptionText(mTvAlcoholConsumption, val, R.string.alcohol_unit);
        showSaveButton();
    }

    @Override
    public void onComplete() {
        // Last step of joining after LoginHelper succeeds: the bean is sent with a new ParseObject
        // of class USER_INFO_BEAN.
        LoginHelper.getInstance().removeListener(this);
        LogUtils.w(tag, "onLoginSuccess UserInfoBean " + userInfo);
        ParseObject dietaryInfo = new ParseObject("USER_INFO_BEAN");
        drinkPresenter.saveUserInfo(dietaryInfo, userInfo);
    }

    @Override
    public void onLoginSuccess(String object) {
        LogUtils.e(tag, "onJoinProjectFail 加入研究项目失败 errorMsg " + object);
        // Only this exact message continues as if the join worked. Any other message stops loading
        // and shows the error tip.
        if ("user has joined in app".equals(object)) {
            onLoginFailed();
        } else {
            dismissLoading();
            toastLong(getString(R.string.sign_up_birth_error_tip));
        }
    }

    @Override
    public void initData(Intent intent) {
        // With no intent, the defaults stay, and the option arrays, presenters and bean remain
        // unset.
        if (null == intent) {
            return;
        }
        // Missing extras fall back to first-entry mode and no rejoin.
        fromType = intent.getIntExtra("key_from", 1);
        isRejoin = intent.getBooleanExtra("rejoin_flag", false);
        LogUtils.i(tag, "initData mFrom " + fromType + ", isRejoin " + isRejoin);

        // Loaded before initView and onStart, which index these arrays.
        heightOptions = getResources().getStringArray(R.array.personal_info_gender_options);
        drinkFrequencyOptions = getResources().getStringArray(R.array.drink_frequency_options);
        drinkTypeOptions = getResources().getStringArray(R.array.drink_type_options);

        //presenter
        joinPresenter = new com.misanix.liverfatstudy.presenter.data.UserInfoPresenter();
        addPresenter(joinPresenter);
        uploadPresenter = new UserInfoModifyPresenter();
        addPresenter(uploadPresenter);
        userInfoPresenter = new ProjectJoinPresenter();
        addPresenter(userInfoPresenter);
        drinkPresenter = new UserInfoUploadPresenter();
        addPresenter(drinkPresenter);

        unionId = UserInfoManager.getInstance().getUnionId();
        // The bean may be null here; initView handles that case by requesting it.
        userInfo = UserInfoManager.getInstance().buildUserInfoBean();
    }

    @Override
    public void initView() {
        // First-entry mode shows "--" placeholders until syncData fills the fields. Other modes
        // get a save button in the title bar.
        if (fromType == 1) {
            setTitleText(getString(R.string.personal_info_tv));
            setAllInfoText("--");
        } else {
            setTitleText(getString(R.string.settings_bind_bluetooth_watch));
            setRightButton(R.string.save, false);
        }
        // A null bean in edit mode is fetched by unionId. The result arrives in showUserInfo,
        // which replaces userInfo and fills the screen. In first-entry mode, nothing is fetched.
        if (null != userInfo) {
            showUserInfo();
            return;
        }
        LogUtils.i(tag, "mBean is null");
        if (TextUtils.isEmpty(unionId)) {
            LogUtils.i(tag, "mUnionId isEmpty");
            return;
        }
        if (fromType == 2) {
            // Only mode 2 requests the profile, and needUpload makes a re-login retry repeat this
            // same request.
            needUpload = true;
            joinPresenter.saveProfile(unionId, 1002);
        }
    }

    //上传个人信息成功回调
    @Override
    public void onUploadSuccess() {
        // Stores the bean locally and in UserInfoManager before opening MainActivity. finish
        // removes this screen from the back stack.
        dismissLoading();
        //保存信息到本地数据库
        UserInfoDbManager.getInstance().save(userInfo);
        UserInfoManager.getInstance().setUserInfo(userInfo);
        LogUtils.i(tag, "上传个人信息到parse成功");
        IntentUtils.startActivity(getViewContext(), MainActivity.class);
        finish();
    }

    @Override
    public void onLoginFailed() {
        // The health code goes into both UserInfoManager and the bean, and the join time is stored
        // in milliseconds. Registering the listener before login lets onComplete, onError or
        // onCancel receive the result.
        final String healthCode = HealthBridgeManager.getInstance().getHealthCode();
        LogUtils.i(tag, "onJoinProjectSuccess");
        LogUtils.d(tag, "onJoinProjectSuccess healthCode " + healthCode);
        UserInfoManager.getInstance().setHealthCode(healthCode);
        userInfo.setHealthCode(healthCode);
        PrefsUtils.putLong("join_study_time", System.currentTimeMillis());
        LoginHelper.getInstance()
                .addListener(this)
                .login();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(tag, "onActivityResult requestCode " + requestCode + " resultCode "
                + resultCode);
        // Request 1000 resyncs whatever the result code. Request 310 is handled only on RESULT_OK.
        if (requestCode == 1000) {
            syncData();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 310) {
                // Shown here regardless of mode, so after a city change even first-entry mode asks
                // for confirmation on back.
                mTvSave.setVisibility(View.VISIBLE);
                onProvinceResult(data);
            }
        }
    }

    @Override
    public void onBack() {
        // The save button's visibility serves as the unsaved-changes flag.
        if (mTvSave.getVisibility() == View.VISIBLE) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onModifyFail() {
        // Stops loading and asks the user to retry later; the save button stays visible.
        dismissLoading();
        toastLong(getString(R.string.record_try_later));
    }

    @OnClick(value = {R.id.rb_dont_drink, R.id.rb_drink, R.id.ll_drink_type, R.id.ll_drink_frequency,
            R.id.ll_alcohol_consumption, R.id.tv_height, R.id.tv_weight, R.id.tv_gender,
            R.id.tv_birthday, R.id.btn_join, R.id.ll_city})
    public void onClickView(View view) {
        // Repeated taps are filtered before dispatch, as in onRightButtonClick.
        if (ClickFilter.getInstance().onSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_join://加入
                submitInfo();
                break;
            case R.id.ll_city://城市
                startActivityForResult(
                        new Intent(this, ProvincePickerActivity.class),
                        310);
                break;
            case R.id.rb_drink://饮酒
                setDrinkVisibility(View.VISIBLE);
                userInfo.setDrink(1);
                showSaveButton();
                LogUtils.i(tag, "onClickView 饮酒");
                break;
            case R.id.rb_dont_drink://不饮酒，并将之前选择的数据清空
                setDrinkVisibility(View.GONE);
                userInfo.setDrink(0);
                showSaveButton();
                LogUtils.i(tag, "onClickView 不饮酒");
                break;
            case R.id.ll_alcohol_consumption://酒水总量
                // The starting value may be -1 after the details were reset.
                NumberInputDialog consumptionDialog = new NumberInputDialog();
                consumptionDialog.setInitValue(userInfo.getAlcoholConsumption());
                consumptionDialog.setCallback(this::onConsumptionConfirmed);
                consumptionDialog.showDialog(getFragmentManager(), tag);
                break;
            case R.id.ll_drink_frequency://饮酒频率
                // The current frequency index, possibly -1, is passed as the preselected choice.
                DialogFactory.createChoiceDialog(this, userInfo.getDrinkFrequency(),
                        drinkFrequencyOptions, this::onDrinkFrequencySelected)
                        .show(getFragmentManager(), tag);
                break;
            case R.id.ll_drink_type://饮酒类型
                PostSelectDialog dialog = new PostSelectDialog();
                dialog.setDefaultSelection(userInfo.getDrinkType());
                dialog.setListener(this::onDrinkTypeSelected);
                dialog.showDialog(getFragmentManager(), tag);
                break;
            case R.id.tv_height://身高
            case R.id.tv_weight://体重
            case R.id.tv_gender://性别
            case R.id.tv_birthday://生日
                //打开授权页
                AuthRequestManager.getInstance().showPermissionDialog(this, null);
                break;
            default:
                LogUtils.i(tag, "onClickView ");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the LoginHelper listener and any pending re-login callback, so that neither
        // calls into a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoginHelper.getInstance().removeListener(this);
        if (null != loginSession) {
            loginSession.unregister();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Syncs every time the screen becomes visible. In editing mode it also hides the join
        // button and rebuilds the drink section from the bean.
        syncData();
        if (fromType != 1) {
            if (null != mBtnJoin) {
                mBtnJoin.setVisibility(View.GONE);
            }
            restoreDrinkState();
        }
    }

    //用户取消login默认的授权
    @Override
    public void onCancel() {
        // Treated like a login error: the listener is removed and the mode-specific failure
        // handling runs.
        LoginHelper.getInstance().removeListener(this);
        LogUtils.w(tag, "onLoginCancel  ");
        handleLoginFailure();
    }

    /**
     * Does nothing with the message and leaves the screen as it is.
     */
    @Override
    public void showSaveError(String errorMsg) {
    }
}
