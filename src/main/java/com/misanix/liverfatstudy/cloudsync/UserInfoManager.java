/*
 * Process-wide singleton that holds the current user's profile (UserInfoBean) plus the union id
 * and health code, backed by preferences and a local database. loadUserInfo seeds a bean from the
 * stored ids and starts an async database lookup; onSuccess replaces the bean when a row is found.
 * The class converts the bean to and from ParseObject for cloud sync and merges height, weight,
 * gender and birthday from the sensor platform profile. It also assembles AlgPersonalInfo from the
 * profile, the drinking fields and the two most recent medical results. reset and the setters
 * dereference userInfo, which stays null until loadUserInfo or setUserInfo assigns it.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.sensor.SensorManager;
import com.misanix.liverfatstudy.R;
import com.parse.ParseObject;
import com.misanix.common.http.IoMainSchedulers;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.DateUtils;
import com.misanix.liverfatstudy.model.bean.EventBusBean;
import com.misanix.liverfatstudy.model.bean.alg.AlcoholHabit;
import com.misanix.liverfatstudy.model.bean.alg.AlcoholHabitInfo;
import com.misanix.liverfatstudy.model.bean.alg.AlgPersonalInfo;
import com.misanix.liverfatstudy.model.bean.alg.BloodPara;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PrefsUtils;

import java.util.List;

/**
 * 提供读写用户信息的方法
 *
 */
public class UserInfoManager implements ResultCallback2<UserInfoBean> {

    /**
     * Current profile. It is replaced by the database result in onSuccess, by setUserInfo, or by a
     * new bean in loadUserInfo and reset.
     */
    private UserInfoBean userInfo;

    /**
     * Cached copy of the stored union id; getUnionId reloads it from preferences whenever it is
     * null or empty.
     */
    private String unionId;

    /**
     * Cached copy of the stored health code, reloaded the same way as unionId.
     */
    private String healthCode;

    /**
     * Reused across getAlgPersonalInfo calls, and each call overwrites its fields, so a caller
     * holding an earlier result sees it change.
     */
    private AlgPersonalInfo algInfo;


    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and class
         * initialisation makes that happen once.
         */
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 重置登录数据
     */
    public void reset(){
        // The emptied ids are written to the preferences and into the old bean, which is then
        // discarded; the fresh bean keeps its own defaults.
        setUnionId("");
        setHealthCode("");
        userInfo = new UserInfoBean();
    }

    /**
     * 导入用户数据
     */
    public void loadUserInfo(){
        // A placeholder bean built from the stored ids is set first, so the getters work before
        // the database lookup finishes.
        userInfo = new UserInfoBean();
        userInfo.setUpload(false);
        unionId = PrefsUtils.getString("key_user_union_id", "");
        healthCode = PrefsUtils.getString("key_user_health_code", "");
        userInfo.setUnionId(unionId);
        userInfo.setHealthCode(healthCode);
        // The result arrives later through onSuccess or onFailure on this object; if no row
        // matches, the placeholder stays in place.
        com.misanix.liverfatstudy.model.dao.UserInfoDbManager.getInstance().findByUnionIdAsync(unionId, this);
    }

    @Override
    public void onSuccess(UserInfoBean result) {
        LogUtils.i(TAG, "onSuccess UserInfoBean");
        LogUtils.d(TAG, "onSuccess data " + result);
        // A null result leaves the placeholder bean untouched.
        if(result != null) {
            userInfo = result;
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Failure only logs; userInfo keeps whatever bean it already had.
        LogUtils.i(TAG, "onFailure throwable " + Log.getStackTraceString(t));
    }


    /**
     * 从Parse加载UserInfoBean
     */
    public UserInfoBean fromParseObject(ParseObject object){
        // The bean is marked not uploaded, and its ids come from this manager's cached fields
        // rather than from the ParseObject. The remaining fields are copied column by column;
        // missing int columns read as 0 and missing string columns as null.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUpload(false);
        userInfoBean.setUnionId(unionId);
        userInfoBean.setHealthCode(healthCode);
        userInfoBean.setHeight(object.getInt(UserInfoBeanDao.Properties.Height.name));
        userInfoBean.setWeight(object.getInt(UserInfoBeanDao.Properties.Weight.name));
        userInfoBean.setGender(object.getInt(UserInfoBeanDao.Properties.Gender.name));
        userInfoBean.setBirthday(object.getInt(UserInfoBeanDao.Properties.Birthday.name));
        userInfoBean.setUserName(object.getString(UserInfoBeanDao.Properties.UserName.name));
        userInfoBean.setPhoneNumber(object.getString(UserInfoBeanDao.Properties.PhoneNumber.name));
        userInfoBean.setUserPhoto(object.getString(UserInfoBeanDao.Properties.UserPhoto.name));
        userInfoBean.setDrink(object.getInt(UserInfoBeanDao.Properties.Drink.name));
        userInfoBean.setDrinkType(object.getInt(UserInfoBeanDao.Properties.DrinkType.name));
        userInfoBean.setDrinkFrequency(object.getInt(UserInfoBeanDao.Properties.DrinkFrequency.name));
        userInfoBean.setAlcoholConsumption(object.getInt(UserInfoBeanDao.Properties.AlcoholConsumption.name));
        userInfoBean.setProvince(object.getString(UserInfoBeanDao.Properties.Province.name));
        userInfoBean.setCity(object.getString(UserInfoBeanDao.Properties.City.name));
        return userInfoBean;
    }

    /**
     * 把UserInfoBean内容更新到ParseObject
     */
    public void toParseObject(UserInfoBean userInfo, ParseObject object) {
        // The core fields always overwrite the object's columns, even when the local value is
        // empty or zero.
        object.put(UserInfoBeanDao.Properties.UserName.name, userInfo.getUserName());
        object.put(UserInfoBeanDao.Properties.HealthCode.name, userInfo.getHealthCode());
        object.put(UserInfoBeanDao.Properties.UnionId.name, userInfo.getUnionId());
        object.put(UserInfoBeanDao.Properties.Gender.name, userInfo.getGender());
        object.put(UserInfoBeanDao.Properties.Birthday.name, userInfo.getBirthday());
        object.put(UserInfoBeanDao.Properties.Height.name, userInfo.getHeight());
        object.put(UserInfoBeanDao.Properties.Weight.name, userInfo.getWeight());
        object.put(UserInfoBeanDao.Properties.Drink.name, userInfo.getDrink());
        object.put(UserInfoBeanDao.Properties.DrinkType.name, userInfo.getDrinkType());
        object.put(UserInfoBeanDao.Properties.DrinkFrequency.name, userInfo.getDrinkFrequency());
        object.put(UserInfoBeanDao.Properties.AlcoholConsumption.name, userInfo.getAlcoholConsumption());

        // The phone number is written only when non-empty, so a blank local value does not replace
        // the object's existing column.
        if(!TextUtils.isEmpty(userInfo.getPhoneNumber())){
            object.put(UserInfoBeanDao.Properties.PhoneNumber.name, userInfo.getPhoneNumber());
        }
        // The province is written only together with a non-empty city; an empty city leaves both
        // columns unchanged.
        if(!TextUtils.isEmpty(userInfo.getCity())){
            object.put(UserInfoBeanDao.Properties.City.name, userInfo.getCity());
            object.put(UserInfoBeanDao.Properties.Province.name, userInfo.getProvince());
        }
        // The photo is put only when it is non-empty and differs from the object's current value;
        // an identical string leaves that key untouched.
        String lastUserPhoto = object.getString(UserInfoBeanDao.Properties.UserPhoto.name);
        if(!TextUtils.isEmpty(userInfo.getUserPhoto())
                && !userInfo.getUserPhoto().equals(lastUserPhoto)){
            object.put(UserInfoBeanDao.Properties.UserPhoto.name, userInfo.getUserPhoto());
        }
    }

    /**
     * 更新用户所有的信息
     *
     * @param userInfo 新的用户信息
     */
    public void setUserInfo(UserInfoBean userInfo){
        this.userInfo = userInfo;
    }

    /**
     * 获取用户的联合 ID
     *
     * @return 用户的联合 ID
     */
    public String getUnionId() {
        // Lazy reload: a null or empty cache is refilled from preferences, falling back to an
        // empty string when nothing is stored.
        if(TextUtils.isEmpty(unionId)){
            unionId = PrefsUtils.getString("key_user_union_id", "");
        }
        LogUtils.d(TAG, "getUserUnionId userUnionId " + unionId);
        return unionId;
    }

    /**
     * 保存用户的联合 ID
     *
     * @param unionId 用户的联合 ID
     */
    public void setUnionId(String unionId) {
        // Writes the preferences, the current bean and the cache together; userInfo must be
        // non-null here.
        PrefsUtils.putString("key_user_union_id", unionId);
        userInfo.setUnionId(unionId);
        this.unionId = unionId;
        LogUtils.i(TAG, "setUserUnionId");
        LogUtils.d(TAG, "setUserUnionId userUnionId:" + unionId);
    }

    /**
     * 获取用户的健康码
     *
     * @return 用户的健康码
     */
    public String getHealthCode() {
        if(TextUtils.isEmpty(healthCode)){
            healthCode = PrefsUtils.getString("key_user_health_code", "");
        }
        // Still empty after the reload means nothing is stored; this is logged as a warning, but
        // the value is returned anyway.
        if(TextUtils.isEmpty(healthCode)){
            LogUtils.w(TAG, "getHealthCode healthCode is empty");
        }
        LogUtils.d(TAG, "getHealthCode healthCode " + healthCode);
        return healthCode;
    }

    /**
     * 保存用户的健康码
     *
     * @param healthCode 用户的健康码
     */
    public void setHealthCode(String healthCode) {
        PrefsUtils.putString("key_user_health_code", healthCode);
        // Like setUnionId, this needs a non-null userInfo.
        userInfo.setHealthCode(healthCode);
        this.healthCode = healthCode;
        LogUtils.i(TAG, "setHealthCode");
        LogUtils.d(TAG, "setHealthCode healthCode:" + healthCode);
    }

    /**
     * 获取用户已经保存的所有用户信息
     *
     * @return 用户的所有信息
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * 构建新的用户信息
     *
     * @return 用户的所有信息
     */
    public UserInfoBean buildUserInfoBean(){
        // Makes a separate bean copied from the current profile, with upload set to false. The ids
        // come from the cached fields, which can differ from the ids inside userInfo after a
        // setUserInfo call.
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUpload(false);
        userInfo.setHealthCode(healthCode);
        userInfo.setUnionId(unionId);
        userInfo.setUserName(this.userInfo.getUserName());
        userInfo.setUserPhoto(this.userInfo.getUserPhoto());
        userInfo.setPhoneNumber(this.userInfo.getPhoneNumber());
        userInfo.setHeight(this.userInfo.getHeight());
        userInfo.setWeight(this.userInfo.getWeight());
        userInfo.setGender(this.userInfo.getGender());
        userInfo.setBirthday(this.userInfo.getBirthday());
        userInfo.setDrink(this.userInfo.getDrink());
        userInfo.setDrinkType(this.userInfo.getDrinkType());
        userInfo.setDrinkFrequency(this.userInfo.getDrinkFrequency());
        userInfo.setAlcoholConsumption(this.userInfo.getAlcoholConsumption());
        userInfo.setProvince(this.userInfo.getProvince());
        userInfo.setCity(this.userInfo.getCity());
        return userInfo;
    }

    public void setUserName(String username) {
        userInfo.setUserName(username);
        LogUtils.i(TAG, "setUsername");
        LogUtils.d(TAG, "setUsername username " + username);
    }

    public void setUserPhoto(String photo) {
        userInfo.setUserPhoto(photo);
        LogUtils.i(TAG, "setUserPhoto");
        LogUtils.d(TAG, "setUserPhoto userPhoto " + photo);
    }

    /**
     * Returns -1 when the stored birthday is not an eight-digit date.
     */
    public int getAge(){
        return calculateAge(this.userInfo.getBirthday());
    }

    /**
     * 获取年龄
     *
     * @param birthday yyyyMMdd格式的日期
     * @return 年龄，格式不对时返回-1
     */
    public int calculateAge(int birthday){
        // String.valueOf never returns an empty string, so only the length test filters input. For
        // example, 19900215 splits into 1990, 02 and 15 and calls DateUtils.calculateAge(1990, 2,
        // 15). A zero or a seven-digit value gives -1, and the month and day are not range-checked
        // here.
        String birthStr = String.valueOf(birthday);
        if(TextUtils.isEmpty(birthStr) || 8 != birthStr.length()){
            return -1;
        } else {
            String year = birthStr.substring(0, 4);
            String month = birthStr.substring(4, 6);
            String day = birthStr.substring(6);
            return DateUtils.calculateAge(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        }
    }

    /**
     * 查询用户信息, 获取身高体重、性别年龄
     *
     * @param callback 可为null
     */
    public void queryProfile(UserInfoCallback callback){

        LogUtils.i(TAG, "QueryUserInfo 获取身高体重、性别年龄 ");

        // The platform query is composed with ioMainTransformer, and both the success and error
        // lambdas run from its subscription.
        SensorManager.getInstance().getUserProvider()
                .queryProfileUserInfo()
                .compose(IoMainSchedulers.ioMainTransformer())
                .subscribe(response->{
                    LogUtils.i(TAG, "QueryUserInfo code:" + response.getCode());

                    if (response.getSuccess()) {
                        LogUtils.d(TAG, "QueryUserInfo code:" + response.getCode() + " data:" + ConfigHolder.getInstance().toJson(response.getData()));
                        // saveAsync is handed the same bean object that applyProfile then changes
                        // in place.
                        saveUserInfo(userInfo);
                        applyProfile(response.getData());
                    }
                    // The callback receives the response code whether or not the response reports
                    // success; only a thrown error goes to onError.
                    if (callback != null) {
                        callback.onResult(response.getCode());
                    }

                }, throwable -> {
                    LogUtils.i(TAG, "hireasearch异常, " + Log.getStackTraceString(throwable));
                    if(callback != null){
                        callback.onError();
                    }
                });
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfoBean userInfoBean) {
        com.misanix.liverfatstudy.model.dao.UserInfoDbManager.getInstance().saveAsync(userInfoBean, null);
    }

    public AlgPersonalInfo getAlgPersonalInfo(){
        if(algInfo == null) {
            algInfo = new AlgPersonalInfo();
        }

        // Age, height and gender are refreshed from userInfo on every call.
        algInfo.setAge(getAge());
        algInfo.setHeight(userInfo.getHeight());
        algInfo.setGender(userInfo.getAlgGender());

        AlcoholHabit algDrinkInfo = new AlcoholHabit();
        AlcoholHabitInfo whiteWine = new AlcoholHabitInfo();
        AlcoholHabitInfo beerWine = new AlcoholHabitInfo();
        AlcoholHabitInfo redWine = new AlcoholHabitInfo();
        AlcoholHabitInfo riceWine = new AlcoholHabitInfo();
        // All four drink slots start empty. When drink is non-zero, only the slot matching
        // drinkType 0 to 3 is filled with intake, frequency and volume; any other type leaves
        // every slot empty.
        if(userInfo.getDrink() != 0) {
            switch (userInfo.getDrinkType()) {
                case 0:
                    whiteWine.setAlcoholIntake(userInfo.getDrink());
                    whiteWine.setAlcoholFreq(userInfo.getDrinkFrequency());
                    whiteWine.setAlcoholVolume(userInfo.getAlcoholConsumption());
                    break;
                case 1:
                    beerWine.setAlcoholIntake(userInfo.getDrink());
                    beerWine.setAlcoholFreq(userInfo.getDrinkFrequency());
                    beerWine.setAlcoholVolume(userInfo.getAlcoholConsumption());
                    break;
                case 2:
                    redWine.setAlcoholIntake(userInfo.getDrink());
                    redWine.setAlcoholFreq(userInfo.getDrinkFrequency());
                    redWine.setAlcoholVolume(userInfo.getAlcoholConsumption());
                    break;
                case 3:
                    riceWine.setAlcoholIntake(userInfo.getDrink());
                    riceWine.setAlcoholFreq(userInfo.getDrinkFrequency());
                    riceWine.setAlcoholVolume(userInfo.getAlcoholConsumption());
                    break;
            }
        }
        algDrinkInfo.setWhiteWine(whiteWine);
        algDrinkInfo.setBeerWine(beerWine);
        algDrinkInfo.setRedWine(redWine);
        algDrinkInfo.setRiceWine(riceWine);
        algInfo.setAlcoholHabit(algDrinkInfo);

        // The blood parameters are cleared first, so values from an earlier call on the reused
        // algInfo do not carry over.
        algInfo.setBloodPara1(null);
        algInfo.setBloodPara2(null);
        List<MedicalResultBean> results = MedicalResultManager.getInstance().loadRecent();
        // The first two results are taken in list order: two or more results fill both slots, one
        // fills only the first, and none leaves both null.
        if(results.size() > 1) {
            algInfo.setBloodPara1(BloodPara.parse(results.get(0)));
            algInfo.setBloodPara2(BloodPara.parse(results.get(1)));
        } else if(results.size() == 1) {
            algInfo.setBloodPara1(BloodPara.parse(results.get(0)));
        }

        return algInfo;
    }

    private void applyProfile(UserProfileInfo profileInfo) {
        UserInfoBean curUserInfo = getInstance().getUserInfo();
        if (curUserInfo == null) {
            return;
        }
        // A zero weight, height or birthday, or a gender of -2, is treated as not provided and
        // skipped; a value equal to the current one is also skipped.
        float weight = profileInfo.getWeight();
        int height = profileInfo.getHeight();

        // Counts the fields that changed. For example, if only the height differs, the count ends
        // at 1 and the event is posted; if nothing differs, nothing is posted.
        int changeCount = 0;

        if (weight != 0 && weight != curUserInfo.getWeight()) {
            userInfo.setWeight(weight);
            changeCount++;
        }

        if (height != 0 && height != curUserInfo.getHeight()) {
            userInfo.setHeight(height);
            changeCount++;
        }

        int gender = profileInfo.getGender();
        if (gender != -2 && gender != curUserInfo.getGender()) {
            userInfo.setGender(gender);
            changeCount++;
        }

        int birthday = profileInfo.getBirthday();
        if (birthday != 0 && birthday != curUserInfo.getBirthday()) {
            userInfo.setBirthday(birthday);
            changeCount++;
        }

        if (changeCount == 0) {
            return;
        }
        // A single sticky event is posted per merge, however many fields changed.
        EventBusBean.postSticky(9);
    }


    private static final String TAG = UserInfoManager.class.getSimpleName();

    /**
     * onResult gets the platform response code for any completed response; onError is called when
     * the query throws.
     */
    public interface UserInfoCallback{
        void onResult(int resultCode);
        void onError();
    }

    /**
     * 获得肝脂肪等级对应的资源id
     */
    public int getLevelTitleRes(double lfc) {
        // The three level methods share the same bands: lfc up to 3.9 is low, up to 6.9 is mid,
        // and anything above is high. For example, 3.9 is low, 4.0 is mid and 7.0 is high.
        if (lfc <= 3.9) {
            return R.color.level_low;
        } else if (lfc <= 6.9) {
            return R.color.level_mid;
        } else {
            return R.color.level_high;
        }
    }

    /**
     * 获得肝脂肪等级的提示语资源id
     */
    public int getLevelDescRes(double lfc) {
        if (lfc <= 3.9) {
            return R.string.level_low;
        } else if (lfc <= 6.9) {
            return R.string.level_mid;
        } else {
            return R.string.level_high;
        }
    }

    /**
     * 获得肝脂肪等级
     */
    public int getLevelIndex(double lfc) {
        // Returns 1, 2 or 3 for the same bands; NaN fails both comparisons and lands in 3.
        if (lfc <= 3.9) {
            return 1;
        } else if (lfc <= 6.9) {
            return 2;
        } else {
            return 3;
        }
    }
}
