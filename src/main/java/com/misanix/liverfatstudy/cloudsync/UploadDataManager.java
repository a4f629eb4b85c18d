package com.misanix.liverfatstudy.cloudsync;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.health.BodyComposition;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.LiverFatMeasureResult;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.huawei.hiresearch.common.model.metadata.system.HwUserBasicInfo;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.common.utils.TimeUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.model.callbacks.ErrorCodeCallback;
import com.misanix.liverfatstudy.model.dao.AlgHistoryManager;
import com.misanix.liverfatstudy.model.dao.LiverStatisticsManager;
import com.misanix.liverfatstudy.model.dao.MedicalResultManager;
import com.misanix.liverfatstudy.model.dao.UploadPhotoManager;
import com.misanix.liverfatstudy.model.dao.UserInfoDbManager;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBean;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBeanDao;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBean;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.research.BloodExaminationPhoto;
import com.misanix.liverfatstudy.model.research.LiverFatMeasureData;
import com.misanix.liverfatstudy.model.research.MedicalResultHR;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传数据到parse,hiresearch
 */
public class UploadDataManager {

    private static final String TAG = "UploadDataManager";
    /**
     * Set by startUpload and cleared only by finishUpload; while it is true, further startUpload
     * calls return without doing anything, so a run that never reaches finishUpload blocks later
     * runs.
     */
    private boolean uploading = false;
    /**
     * Guards the medical chain separately from uploading; clearMedicalUploadingFlag resets it, and
     * each re-login onComplete sets it to true again before resuming the interrupted step.
     */
    private boolean medicalUploading = false;
    private boolean dateFixed;

    /**
     * 是否更新失败
     */
    private boolean updateFailed;
    /**
     * Holds the pending re-login callback so that its own onComplete can unregister it; each retry
     * method overwrites it, so only the latest re-login is tracked.
     */
    private BaseLoginCallback reLoginTask;

    /**
     * Instances come only from InstanceHolder, so all callers share the same flags.
     */
    private UploadDataManager() {
    }

    /**
     * The JVM creates InstanceHolder.INSTANCE once, on the first call, through class
     * initialisation.
     */
    public static UploadDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The stored height is wrapped as centimetres without conversion, so UserInfoBean must already
     * hold it in cm.
     */
    private BodyHeight buildBodyHeight(UserInfoBean userInfo) {
        LengthUnitValue<LengthUnit> lengthUnit = new LengthUnitValue<>(userInfo.getHeight(), LengthUnit.CENTIMETER);
        return new BodyHeight.Builder(lengthUnit).build();
    }

    /**
     * The stored weight is taken as kilograms as is, with no unit conversion.
     */
    private BodyWeight buildBodyWeight(UserInfoBean userInfo) {
        MassUnitValue<MassUnit> massUnit = new MassUnitValue<>(userInfo.getWeight(), MassUnit.KILOGRAM);
        return new BodyWeight.Builder(massUnit).build();
    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the lint suppression covers;
     * the upload cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void uploadUserToResearch(final UserInfoBean userInfoBean) {
        HiResearchBaseMetadata hiResearchBaseMetadata = buildUserMetadata(userInfoBean);
        // Both subscription and observation run on the RxJava io scheduler, so the success and
        // error lambdas never run on the calling thread's looper.
        HealthBridgeManager.getInstance().getBridgeDataProvider2().upload(hiResearchBaseMetadata, null)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(httpMessageResponse -> {
                    // Only a successful response marks the bean uploaded and persists it; a failed
                    // response or an exception is only logged, and the upload is not retried.
                    if (httpMessageResponse.getSuccess()) {
                        userInfoBean.setUpload(true);
                        UserInfoDbManager.getInstance().save(userInfoBean);
                        LogUtils.i(TAG, "uploadUserData 上传数据成功");
                        LogUtils.d(TAG, "uploadUserData 上传数据成功 resp " + httpMessageResponse.toString());
                    } else {
                        LogUtils.w(TAG, "uploadUserData 上传数据失败 resp " + httpMessageResponse.toString());
                    }
                }, throwable -> LogUtils.w(TAG, "uploadUserData 上传数据到HiResearch异常 err " + throwable.getMessage()));
    }

    /**
     * Builds an HwUserBasicInfo and returns it as the base metadata type expected by the bridge
     * upload.
     */
    private HiResearchBaseMetadata buildUserMetadata(UserInfoBean userInfoBean) {
        HwUserBasicInfo hwUserBasicInfo = new HwUserBasicInfo();
        int age = UserInfoManager.getInstance().calculateAge(userInfoBean.getBirthday());
        // When calculateAge returns -1, none of age, gender, height or weight is set; the other
        // fields below are still filled.
        if (age != -1) {
            hwUserBasicInfo.setAge(age);
            // Gender 0 maps to FEMALE, and every other stored value maps to MALE.
            Gender gender = userInfoBean.getGender() == 0 ? Gender.FEMALE : Gender.MALE;
            hwUserBasicInfo.setGender(gender);
            hwUserBasicInfo.setHeight(buildBodyHeight(userInfoBean));
            hwUserBasicInfo.setWeight(buildBodyWeight(userInfoBean));
        }
        // The bridge session's join time is preferred as the register time when it is present and
        // non-empty.
        UserSessionInfo userSessionInfo = HealthBridgeManager.getInstance().getUserSessionInfo();

        //注册时间
        if (userSessionInfo != null && !TextUtils.isEmpty(userSessionInfo.getJoinTime())) {
            hwUserBasicInfo.setRegisterTime(userSessionInfo.getJoinTime());
        } else {
            // The fallback register time is the current moment formatted as yyyy-MM-dd HH:mm:ss in
            // the fixed GMT+08:00 zone, whatever the device time zone is.
            long time = System.currentTimeMillis();
            String registerTime = TimeUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss", "GMT+08:00");
            hwUserBasicInfo.setRegisterTime(registerTime);
        }

        //app版本号
        String versionName = PackageUtils.getVersionName(Utils.getApp());
        // For example, a version name of 1.2.3 is sent as V1.2.3.
        hwUserBasicInfo.setAppVersion("V" + versionName);

        //城市
        String city = userInfoBean.getCity();
        // Only null is skipped here, so an empty city string is still sent; the same holds for the
        // province below.
        if (city != null) {
            hwUserBasicInfo.setCity(city);
        }

        //省份
        String province = userInfoBean.getProvince();
        if (province != null) {
            hwUserBasicInfo.setProvince(province);
        }

        //设备类型
        hwUserBasicInfo.setDeviceType("");

        //设备版本
        hwUserBasicInfo.setDeviceVersion("");

        // Device type and version are always sent as empty strings.
        return hwUserBasicInfo;
    }

    /**
     * 上传parse,hiresearch数据，已登陆
     */
    public void startUpload() {
        // The gate checks and the whole weight chain run on ThreadUtil's executor; later steps
        // continue on the threads where the network callbacks arrive.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                // The run requires a health code and a Parse login before it claims the uploading
                // flag; a run that fails these checks leaves the flag untouched.
                if (TextUtils.isEmpty(UserInfoManager.getInstance().getHealthCode())) {
                    LogUtils.i(TAG, "upload, heathCode is empty");
                    return;
                }
                if (!LoginHelper.getInstance().isLoggedIn()) {
                    LogUtils.i(TAG, "parse没登录");
                    return;
                }
                // The flag is still set if an earlier run has not yet reached finishUpload.
                if (uploading) {
                    LogUtils.i(TAG, "正在上传");
                    return;
                }
                //开始上传
                uploading = true;

                // Starts the asynchronous weight, algorithm history and statistics chain;
                // uploadUserData below runs right after, without waiting, and does not affect the
                // uploading flag.
                uploadWeightData();

                uploadUserData();
            }
        });
    }

    /**
     * Looks up the local user row by unionId and sends it to HiResearch; an empty unionId or a
     * missing row ends this branch silently.
     */
    private void uploadUserData() {
        LogUtils.i(TAG, "uploadUserData");

        //上传到hi research
        String unionId = UserInfoManager.getInstance().getUnionId();
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        UserInfoBean item = UserInfoDbManager.getInstance().findByUnionId(unionId);
        if (item == null) {
            LogUtils.i(TAG, "没有要上传的用户数据");
            return;
        }
        uploadUserToResearch(item);
    }

    /**
     * With no unsent weight records, the three HiResearch stages and the weight save to Parse are
     * skipped, and the chain goes straight to algorithm history.
     */
    private void uploadWeightData() {
        List<WeightDataBean> list = WeightDataManager.getInstance().loadUnuploaded();
        if (list == null || list.isEmpty()) {
            LogUtils.i(TAG, "没有要上传的体重测量数据");
            uploadAlgHistory();
            return;
        }
        LogUtils.i(TAG, "要上传的体重测量数据,size:" + list.size());
        uploadWeightToResearch(list);
    }

    /**
     * 上传数据到hiresearch，身体成分
     */
    private void uploadWeightToResearch(List<WeightDataBean> list) {
        // Delegates to the three-stage HiResearch upload; each stage continues to the next only on
        // success.
        uploadBodyCompositionToResearch(list);
    }

    /**
     * 上传体成分数据到hiresearch
     */
    public void uploadBodyCompositionToResearch(final List<WeightDataBean> list) {
        // Only beans whose research flag is still false are converted; if DataParseManager returns
        // null for a bean, that bean is left out of the batch.
        final List<BodyComposition> bodyCompositionList = new ArrayList<>(list.size());
        for (WeightDataBean weightDataBean : list) {
            if (!weightDataBean.isUploadResearch()) {
                //未上传到hi research
                BodyComposition bodyComposition = DataParseManager.toBodyComposition(weightDataBean);
                if (bodyComposition != null) {
                    bodyCompositionList.add(bodyComposition);
                }
            }
        }

        // If nothing is left to send to HiResearch, all three research stages are skipped and the
        // chain moves on to the Parse save of the same list.
        if (bodyCompositionList.isEmpty()) {
            LogUtils.w(TAG, "没有需要上传到hiresearch的数据");
            saveWeightDataToParse(list);
            return;
        }

        // On success, the chain moves to stage two with the original list; on failure, it skips
        // the research stages and saves to Parse, so Parse sync still happens.
        HealthBridgeManager.getInstance().upload2(bodyCompositionList, new HealthBridgeManager.UploadCallback() {
            @Override
            public void onSuccess() {
                {
                    // The start and end times in the log are taken from the first and last
                    // converted entries, so they show a range only if the list is ordered by time.
                    LogUtils.i(TAG, "上传体成分数据到hiresearch成功,size:" + bodyCompositionList.size()
                            + ", starttime:" + bodyCompositionList.get(0).getRecordtime()
                            + ", endtime:" + bodyCompositionList.get(bodyCompositionList.size() - 1).getRecordtime());

                    // Stage two; the research flags are still unset here, so the next stage
                    // filters the same beans again.
                    uploadLiverFatResultToResearch(list);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.w(TAG, "上传体成分数据到hiresearch失败");
                // The research flags stay false, so these beans are picked up again on the next
                // run.
                saveWeightDataToParse(list);
            }
        });
    }

    /**
     * 上传hiresearch，肝脏脂肪测量结果
     */
    private void uploadLiverFatResultToResearch(final List<WeightDataBean> list) {
        // Uses the same not-yet-researched filter as stage one, now converting each bean into a
        // liver-fat measure result.
        final List<LiverFatMeasureResult> liverFatMeasureResultList = new ArrayList<>(list.size());
        for (WeightDataBean weightDataBean : list) {
            if (!weightDataBean.isUploadResearch()) {
                //未上传到hi research
                LiverFatMeasureResult liverFatMeasureResult = DataParseManager.toLiverFatMeasureResult(weightDataBean);
                if (liverFatMeasureResult != null) {
                    liverFatMeasureResultList.add(liverFatMeasureResult);
                }
            }
        }

        // Stage two upload; success leads to stage three, and failure goes to the Parse save.
        HealthBridgeManager.getInstance().upload2(liverFatMeasureResultList, new HealthBridgeManager.UploadCallback() {
            @Override
            public void onSuccess() {
                {
                    LogUtils.i(TAG, "上传肝脏脂肪测量结果到hiresearch成功,size:" + liverFatMeasureResultList.size()
                            + ", starttime:" + liverFatMeasureResultList.get(0).getRecordtime()
                            + ", endtime:" + liverFatMeasureResultList.get(liverFatMeasureResultList.size() - 1).getRecordtime());
                    // Research flags are set only after stage three succeeds, so if stage two or
                    // three fails, all stages run again for these beans next time.
                    uploadLiverFatToResearch(list);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.w(TAG, "上传肝脏脂肪测量结果到hiresearch失败");
                saveWeightDataToParse(list);
            }
        });
    }

    /**
     * 上传hiresearch，肝脏脂肪测量数据
     */
    private void uploadLiverFatToResearch(final List<WeightDataBean> list) {
        // Third conversion over the same filtered beans, this time into liver-fat measure data.
        final List<LiverFatMeasureData> liverFatMeasureDataList = new ArrayList<>(list.size());
        for (WeightDataBean weightDataBean : list) {
            if (!weightDataBean.isUploadResearch()) {
                //未上传到hi research
                LiverFatMeasureData liverFatMeasureData = DataParseManager.toLiverFatMeasureData(weightDataBean);
                if (liverFatMeasureData != null) {
                    liverFatMeasureDataList.add(liverFatMeasureData);
                }
            }
        }

        HealthBridgeManager.getInstance().upload2(liverFatMeasureDataList, new HealthBridgeManager.UploadCallback() {
            @Override
            public void onSuccess() {
                {
                    // After all three stages succeed, every bean in the list is marked
                    // research-uploaded and its body-composition string is set to empty, including
                    // beans that were already flagged.
                    for (WeightDataBean weightDataBean : list) {
                        weightDataBean.setBodyCompst("");
                        weightDataBean.setUploadResearch();
                    }
                    // Persisting before the Parse step means a Parse failure does not cause the
                    // HiResearch data to be sent again.
                    WeightDataManager.getInstance().saveAll(list);

                    LogUtils.i(TAG, "上传肝脏脂肪测量数据到hiresearch成功,size:" + liverFatMeasureDataList.size()
                            + ", starttime:" + liverFatMeasureDataList.get(0).getRecordtime()
                            + ", endtime:" + liverFatMeasureDataList.get(liverFatMeasureDataList.size() - 1).getRecordtime());

                    saveWeightDataToParse(list);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.w(TAG, "上传肝脏脂肪测量数据到hiresearch失败");
                saveWeightDataToParse(list);
            }
        });
    }

    /**
     * 保存到parse
     */
    private void saveWeightDataToParse(final List<WeightDataBean> list) {
        // The Parse flag is separate from the research flag, so a bean can be on one store and not
        // the other; only beans not yet on Parse are converted.
        final List<ParseObject> parseObjectList = new ArrayList<>(list.size());
        for (WeightDataBean weightDataBean : list) {
            if (!weightDataBean.isUploadParse()) {
                //未上传到parse
                parseObjectList.add(DataParseManager.toWeightDataPB(weightDataBean));
            }
        }

        // Nothing is pending for Parse, so the chain goes straight to algorithm history.
        if (parseObjectList.isEmpty()) {
            uploadAlgHistory();
            return;
        }

        LogUtils.d(TAG, "uploadWeightDataToParse ParseObject:" + ConfigHolder.getInstance().toJson(parseObjectList));
        // The save runs in the background, and done is called once for the whole batch.
        ParseObject.saveAllInBackground(parseObjectList, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    // On success, every bean in the list is marked and saved, including those
                    // already on Parse or skipped above.
                    for (WeightDataBean weightDataBean : list) {
                        weightDataBean.setUploadParse();
                    }
                    WeightDataManager.getInstance().saveAll(list);
                    LogUtils.i(TAG, "上传体重测量数据到parse成功,size:" + list.size()
                            + ", starttime:" + list.get(0).getStartTime()
                            + ", endtime:" + list.get(list.size() - 1).getStartTime());
                } else {
                    LogUtils.i(TAG, "上传体重测量数据到parse失败，code:" + e.getCode() + ", msg:" + e.getMessage());
                    LogUtils.d(TAG, "上传体重测量数据到parse失败，" + Log.getStackTraceString(e));
                }
                // Runs whether the save succeeded or not, so a failed weight save does not stop
                // the history and statistics steps.
                uploadAlgHistory();
            }
        });
    }

    /**
     * With no unsent history, the chain moves on to statistics; otherwise it fetches existing
     * remote history rows so they can be reused.
     */
    private void uploadAlgHistory() {
        List<AlgHistoryBean> beans = AlgHistoryManager.getInstance().loadUnuploaded();
        if (beans == null || beans.isEmpty()) {
            LogUtils.i(TAG, "没有要上传的算法历史数据");
            uploadLiverStatistics();
            return;
        }

        LogUtils.i(TAG, "uploadAlgHistory size:" + beans.size());
        LogUtils.d(TAG, "uploadAlgHistory beans:" + ConfigHolder.getInstance().toJson(beans));
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ALG_HISTORY_BEAN");
        query.whereEqualTo(AlgHistoryBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        // At most three remote rows are fetched; with more local beans than that, the extra beans
        // are given no existing row in saveAlgHistoryToParse.
        query.setLimit(3);
        // SubjectListCallback carries the local beans and hands them, together with the query
        // result, back to handleAlgHistoryQueryResult.
        query.findInBackground(new SubjectListCallback(this, beans));
    }

    /**
     * A non-null list is de-duplicated and saved; OBJECT_NOT_FOUND saves with an empty list; any
     * other error ends the run through finishUpload.
     */
    public void handleAlgHistoryQueryResult(List<AlgHistoryBean> beans, List<ParseObject> list, ParseException e) {
        if (list != null) {
            LogUtils.i(TAG, "查询算法历史数据，size:" + list.size());
            list = DataParseManager.removeDuplicateAlgHistory(list);
            saveAlgHistoryToParse(beans, list);
        } else if (e != null) {
            LogUtils.i(TAG, "查询算法历史数据，code: " + e.getCode()
                    + ", " + Log.getStackTraceString(e));
            if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                //没有数据，上传本地的算法历史数据
                saveAlgHistoryToParse(beans, new ArrayList<>(0));
            } else {
                //未知异常结束上传
                finishUpload();
            }
        }
    }

    /**
     * Pairs local beans with remote rows by position; with five beans and two remote rows, beans 0
     * and 1 fill rows 0 and 1, and beans 2 to 4 are passed to fillAlgHistoryPB with null.
     */
    private void saveAlgHistoryToParse(List<AlgHistoryBean> beans, List<ParseObject> list) {
        List<ParseObject> pbList = new ArrayList<>(beans.size());
        for (int i = 0; i < beans.size(); i++) {
            ParseObject temp = null;
            if (i < list.size()) {
                temp = list.get(i);
            }
            pbList.add(DataParseManager.fillAlgHistoryPB(temp, beans.get(i)));
        }

        LogUtils.d(TAG, "uploadAlgHistory ParseObject:" + ConfigHolder.getInstance().toJson(pbList));
        // On success, the beans are marked uploaded and the chain continues to statistics; on
        // failure, the run ends and statistics wait for the next startUpload.
        ParseObject.saveAllInBackground(pbList, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    for (AlgHistoryBean bean : beans) {
                        bean.setIsUpload(1);
                    }
                    AlgHistoryManager.getInstance().save(beans);
                    LogUtils.i(TAG, "上传算法历史数据到parse成功");
                    uploadLiverStatistics();
                } else {
                    LogUtils.i(TAG, "上传算法历史数据到parse失败，code:" + e.getCode() + ", msg:" + e.getMessage());
                    LogUtils.d(TAG, "上传算法历史数据到parse失败，" + Log.getStackTraceString(e));
                    finishUpload();
                }
            }
        });

    }

    private void uploadLiverStatistics() {
        List<LiverStatisticsBean> statisticsBeans = LiverStatisticsManager.getInstance().loadUnuploaded();
        if (statisticsBeans == null || statisticsBeans.size() == 0) {
            LogUtils.i(TAG, "没有要上传的统计数据");
            finishUpload();
            return;
        }

        LogUtils.d(TAG, "uploadliverStatistics beans:" + ConfigHolder.getInstance().toJson(statisticsBeans));
        // Fetches this user's remote statistics rows whose Day lies between the first and last
        // unsent beans' days; this covers every bean only if loadUnuploaded returns them ordered
        // by day.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("LIVER_STATISTICS_BEAN");
        query.whereEqualTo(LiverStatisticsBeanDao.Properties.HealthCode.name, statisticsBeans.get(0).getHealthCode());
        query.whereGreaterThanOrEqualTo(LiverStatisticsBeanDao.Properties.Day.name, statisticsBeans.get(0).getDay());
        query.whereLessThanOrEqualTo(LiverStatisticsBeanDao.Properties.Day.name, statisticsBeans.get(statisticsBeans.size() - 1).getDay());
        // ParseQueryCallback returns the result, together with the local beans, to
        // handleStatisticsQueryResult.
        query.findInBackground(new ParseQueryCallback(this, statisticsBeans));
    }

    /**
     * A found list goes to the save; OBJECT_NOT_FOUND saves with an empty list, so every row is
     * created new; any other error ends the run.
     */
    public void handleStatisticsQueryResult(List<LiverStatisticsBean> beans, List<ParseObject> list, ParseException e) {
        if (list != null) {
            LogUtils.i(TAG, "parse 查询统计数据，size:" + list.size());
            saveLiverStatisticsToParse(beans, list);
        } else if (e != null) {
            LogUtils.i(TAG, "parse 查询统计数据，code: " + e.getCode()
                    + ", " + Log.getStackTraceString(e));
            if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                //没有数据，上传本地的统计数据
                saveLiverStatisticsToParse(beans, new ArrayList<>(0));
            } else {
                //未知异常结束上传
                finishUpload();
            }
        }
    }

    /**
     * Remote rows are keyed by day, so a bean whose day already exists remotely updates that row
     * instead of adding a second row for the same day; other beans become new objects.
     */
    private void saveLiverStatisticsToParse(final List<LiverStatisticsBean> beans, List<ParseObject> list) {
        List<ParseObject> pbList = new ArrayList<>(beans.size());
        Map<String, ParseObject> pbMap = DataParseManager.mapLiverStatisticsByDay(list);
        for (LiverStatisticsBean liverStatisticsBean : beans) {
            if (pbMap.containsKey(liverStatisticsBean.getDay())) {
                ParseObject parseObject = pbMap.get(liverStatisticsBean.getDay());
                DataParseManager.fillLiverStatisticsPB(parseObject, liverStatisticsBean);
                pbList.add(parseObject);
            } else {
                pbList.add(DataParseManager.toLiverStatisticsPB(liverStatisticsBean));
            }
        }

        // Each bean adds exactly one entry to pbList, so it is empty only when beans is empty.
        if (pbList.isEmpty()) {
            finishUpload();
            return;
        }

        LogUtils.d(TAG, "uploadLiverStatistics ParseObject:" + ConfigHolder.getInstance().toJson(pbList));
        // The beans are marked uploaded only if the save succeeds, but finishUpload runs either
        // way, ending the weight chain.
        ParseObject.saveAllInBackground(pbList, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    for (LiverStatisticsBean bean : beans) {
                        bean.setIsUpload(1);
                    }
                    LiverStatisticsManager.getInstance().saveAll(beans);
                    LogUtils.i(TAG, "上传统计数据成功, start day:" + beans.get(0).getDay() + ", end day:" + beans.get(beans.size() - 1).getDay());
                } else {
                    LogUtils.i(TAG, "上传统计数据失败，code:" + e.getCode() + ", msg:" + e.getMessage());
                    LogUtils.d(TAG, "上传统计数据失败，" + Log.getStackTraceString(e));
                }
                finishUpload();
            }
        });
    }

    /**
     * End point of the weight chain; clearing the flag lets the next startUpload run.
     */
    private void finishUpload() {
        LogUtils.i(TAG, "上传结束");
        uploading = false;
    }

    /**
     * 上传parse,hiresearch体检相关数据
     */
    public void startMedicalUpload(ErrorCodeCallback callback) {
        // Uses the same gates as startUpload but its own flag, so the medical and weight chains
        // can run at the same time; if an early return is taken here, the callback is never
        // called.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(UserInfoManager.getInstance().getHealthCode())) {
                    LogUtils.i(TAG, "upload, heathCode is empty");
                    return;
                }
                if (!LoginHelper.getInstance().isLoggedIn()) {
                    LogUtils.i(TAG, "parse没登录");
                    return;
                }
                if (medicalUploading) {
                    LogUtils.i(TAG, "正在上传");
                    return;
                }
                //开始上传
                medicalUploading = true;

                uploadMedicalResearch(callback);
            }
        });
    }

    /**
     * 上传hiresearch体检相关数据
     */
    private void uploadMedicalResearch(ErrorCodeCallback callback) {
        // Loads medical results not yet sent to HiResearch; pending Parse results are loaded
        // separately in uploadMedicalResultsToParse.
        final List<MedicalResultBean> beans = MedicalResultManager.getInstance().loadUnresearched();
        if (beans == null || beans.isEmpty()) {
            LogUtils.i(TAG, "没有要上传Research的体检数据");
            uploadMedicalResultsToParse(beans, callback);
            return;
        }

        LogUtils.i(TAG, "要上传Research的体检数据,size:" + beans.size());
        // Builds one HiResearch record for each bean whose research flag is false.
        final List<MedicalResultHR> hrList = new ArrayList<>(beans.size());
        for (MedicalResultBean bean : beans) {
            if (!bean.getIsUpLoadResearch()) {
                hrList.add(MedicalResultHR.getMedicalResultHR(bean));
            }
        }
        LogUtils.d(TAG, "hrList: " + ConfigHolder.getInstance().toJson(hrList));
        if (beans.isEmpty()) {
            LogUtils.d(TAG, "没有要上传Research的体检数据");
            uploadMedicalResultsToParse(beans, callback);
            return;
        }

        // On success, every loaded bean is flagged research-uploaded and saved, and the Parse step
        // and the photo uploads start together; on failure, only the Parse step runs.
        HealthBridgeManager.getInstance().upload2(hrList, new HealthBridgeManager.UploadCallback() {
            @Override
            public void onSuccess() {
                {
                    for (MedicalResultBean bean : beans) {
                        bean.setIsUpLoadResearch(true);
                    }
                    MedicalResultManager.getInstance().saveAll(beans);
                    LogUtils.i(TAG, "上传体检数据到hiresearch成功"
                            + ",size:" + beans.size()
                            + ", starttime:" + beans.get(0).getSubmitTime()
                            + ", endtime:" + beans.get(beans.size() - 1).getSubmitTime()
                    );
                    uploadMedicalResultsToParse(beans, callback);
                    // Photos are attempted only after a successful research upload of results;
                    // their outcome never reaches the callback.
                    uploadBloodPhotos();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.w(TAG, "上传体检数据到hiresearch失败");
                uploadMedicalResultsToParse(beans, callback);
            }
        });
    }

    /**
     * 上传体检图片到hiresearch
     */
    private void uploadBloodPhotos() {
        // Loads local photo rows not yet uploaded; with none, this step does nothing.
        final List<UploadPhotoBean> photoBeans = UploadPhotoManager.getInstance().loadUnuploaded();
        if (photoBeans == null || photoBeans.isEmpty()) {
            LogUtils.d(TAG, "没有体检图片");
            return;
        }
        //上传体检图片
        final List<BloodExaminationPhoto> photos = toBloodPhotos(photoBeans);
        LogUtils.i(TAG, "上传体检图片: " + photos.size());
        // Starts one upload per photo without waiting for the previous one; index is captured so
        // each callback removes its own file and row, and a failure leaves both for a later
        // attempt.
        for (int i = 0; i < photoBeans.size(); i++) {
            int index = i;
            HealthBridgeManager.getInstance().uploadWithAttachment(photos.get(i), new HealthBridgeManager.UploadCallback() {
                @Override
                public void onSuccess() {
                    deleteZipFile(photos.get(index).getPhoto());
                    UploadPhotoManager.getInstance().delete(photoBeans.get(index));
                    LogUtils.i(TAG, "上传体检图片成功");
                }

                @Override
                public void onFailure(String errMsg) {
                    LogUtils.i(TAG, "上传体检图片失败");
                }
            });
        }
    }

    /**
     * 删除压缩文件
     */
    private void deleteZipFile(String zipPath) {
        // A null or empty path is ignored, and a missing file is skipped without an error.
        if (zipPath == null || zipPath.isEmpty()) {
            return;
        }
        File zipFile = new File(zipPath);
        if (zipFile.exists()) {
            zipFile.delete();
            LogUtils.d(TAG, "zip删除完毕");
        }
    }

    /**
     * 转换成research可接受的体检图片格式
     */
    private List<BloodExaminationPhoto> toBloodPhotos(List<UploadPhotoBean> beans) {
        // Copies each bean's submit time to recordtime and its local path to photo.
        List<BloodExaminationPhoto> photos = new ArrayList<>(0);
        for (UploadPhotoBean bean : beans) {
            BloodExaminationPhoto photo = new BloodExaminationPhoto();
            photo.setRecordtime(bean.getSubmitTime());
            photo.setPhoto(bean.getPath());
            photos.add(photo);
        }
        return photos;
    }

    /**
     * 上传体检数据到parse
     */
    private void uploadMedicalResultsToParse(List<MedicalResultBean> researchUploadBeans, ErrorCodeCallback callback) {
        // Collects the beans to send to Parse: the research batch plus any results still pending
        // for Parse.
        List<MedicalResultBean> beans = new ArrayList<>(0);
        final List<MedicalResultBean> parseUploadBeans = MedicalResultManager.getInstance().loadUnuploaded();
        if (parseUploadBeans == null || parseUploadBeans.size() == 0) {
            LogUtils.i(TAG, "没有要上传parse的体检数据");
            // With nothing pending for Parse, only the research batch is sent, so its new research
            // flag is written to the remote rows.
            beans.addAll(researchUploadBeans);
        } else {
            LogUtils.i(TAG, "上传parse的数据 size: " + parseUploadBeans.size() + "research成功数据 size: " + researchUploadBeans.size());
            beans.addAll(mergeUnsyncedMedical(researchUploadBeans, parseUploadBeans));
        }

        // If neither list has anything, the flag is cleared and success is reported without any
        // Parse request.
        if (beans.size() == 0) {
            LogUtils.i(TAG, "parse和research都没有要上传的体检数据");
            clearMedicalUploadingFlag();
            callback.onSuccess();
            return;
        }

        LogUtils.d(TAG, "uploadMedicalResultToParse beans:" + ConfigHolder.getInstance().toJson(beans));
        // Only this user's remote rows still stored with IsUpLoadResearch false are fetched, so
        // only those rows can be matched by submit time and updated in place.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MEDICAL_RESULT_BEAN");
        query.whereEqualTo(MedicalResultBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.whereEqualTo(MedicalResultBeanDao.Properties.IsUpLoadResearch.name, false);
        // MedicalResultListCallback returns the result, together with beans and callback, to
        // handleMedicalListQueryResult.
        query.findInBackground(new MedicalResultListCallback(this, beans, callback));
    }

    /**
     * A found list goes to the save; OBJECT_NOT_FOUND saves with an empty list; an invalid session
     * token triggers re-login and a retry; any other error clears the flag and reports the Parse
     * code.
     */
    public void handleMedicalListQueryResult(List<MedicalResultBean> beans, ErrorCodeCallback callback, List<ParseObject> list, ParseException e) {
        LogUtils.d(TAG, "parse结果码: " + (e == null ? "成功" : e.getCode()));
        if (list != null) {
            LogUtils.i(TAG, "parse 查询体检数据，size:" + list.size());
            saveMedicalResultsToParse(beans, list, callback);
        } else if (e != null) {
            LogUtils.i(TAG, "parse 查询体检数据，code: " + e.getCode()
                    + ", " + Log.getStackTraceString(e));
            if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                //没有数据，上传本地的体检数据
                saveMedicalResultsToParse(beans, new ArrayList<>(0), callback);
            } else if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                //token过期，重新登录，重新查询
                clearMedicalUploadingFlag();
                // After re-login, the same beans are passed in as the research list, and the
                // Parse-pending results are reloaded and merged again.
                retryUploadAfterReLogin(beans, callback);
            } else {
                //未知异常结束上传
                LogUtils.e(TAG, "parse 查询体检数据异常， " + Log.getStackTraceString(e) + e.getCode());
                clearMedicalUploadingFlag();
                callback.onError(e.getCode());
            }
        }
    }

    /**
     * 合并未同步的体检数据
     */
    private List<MedicalResultBean> mergeUnsyncedMedical(List<MedicalResultBean> researchUpload, List<MedicalResultBean> parseUpload) {
        // Starts with every research bean, then adds each Parse bean whose getSubmitTime() equals
        // none of theirs; for example, research times 100 and 200 with Parse times 200 and 300
        // give 100, 200 and 300 when the times compare equal.
        List<MedicalResultBean> massBeans = new ArrayList<>(0);
        massBeans.addAll(researchUpload);
        // The caller reaches this method only with a non-empty Parse list, so this branch serves
        // other uses.
        if (parseUpload == null || parseUpload.size() == 0) {
            LogUtils.d(TAG, "parse没数据  全部是research的 size: " + massBeans.size());
            return massBeans;
        } else {
            for (MedicalResultBean pasreMedical : parseUpload) {
                boolean sameOne = false;
                for (int i = 0; i < researchUpload.size(); i++) {
                    if (pasreMedical.getSubmitTime() == researchUpload.get(i).getSubmitTime()) {
                        sameOne = true;
                        LogUtils.d(TAG, "重复了  忽略");
                        break;
                    }
                }
                if (!sameOne) {
                    LogUtils.d(TAG, "没一个一样的  添加");
                    massBeans.add(pasreMedical);
                }
            }
            return massBeans;
        }
    }

    /**
     * On success, every bean in the batch is marked Parse-uploaded and success is reported; an
     * invalid token re-logs in and resends; any other error reports its Parse code.
     */
    public void handleMedicalSaveResult(List<MedicalResultBean> beans, ErrorCodeCallback callback, ParseException e) {
        if (e == null) {
            for (MedicalResultBean r : beans) {
                r.setIsUpLoadParse(true);
            }
            MedicalResultManager.getInstance().saveAll(beans);
            LogUtils.i(TAG, "上传parse体检数据成功, start day:" + beans.get(0).getSubmitTime() + ", end day:" + beans.get(beans.size() - 1).getSubmitTime());
            clearMedicalUploadingFlag();
            callback.onSuccess();
        } else {
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                //token过期，重新登录，重新上传
                clearMedicalUploadingFlag();
                retryUploadAfterReLogin(beans, callback);
            } else {
                LogUtils.i(TAG, "上传parse体检数据失败，code:" + e.getCode() + ", msg:" + e.getMessage());
                LogUtils.d(TAG, "上传parse体检数据失败，" + Log.getStackTraceString(e));
                clearMedicalUploadingFlag();
                callback.onError(e.getCode());
            }
        }
    }

    /**
     * Remote rows are keyed by submit time; a matching bean updates its row, and any other bean
     * becomes a new object, so pbList gets one entry per bean.
     */
    private void saveMedicalResultsToParse(List<MedicalResultBean> beans, List<ParseObject> list, ErrorCodeCallback callback) {
        List<ParseObject> pbList = new ArrayList<>(beans.size());
        Map<Long, ParseObject> pbMap = DataParseManager.mapMedicalResultBySubmitTime(list);
        for (MedicalResultBean medicalResultBean : beans) {
            if (pbMap.containsKey(medicalResultBean.getSubmitTime())) {
                ParseObject parseObject = pbMap.get(medicalResultBean.getSubmitTime());
                DataParseManager.fillMedicalResultPB(parseObject, medicalResultBean);
                pbList.add(parseObject);
            } else {
                pbList.add(DataParseManager.toMedicalResultPB(medicalResultBean));
            }
        }

        // Reached only when beans is empty, since every bean adds one entry.
        if (pbList.isEmpty()) {
            //没有要同步到parse的体检数据
            LogUtils.i(TAG, "没有要更改的数据");
            clearMedicalUploadingFlag();
            callback.onSuccess();
            return;
        }
        //开始上传
        LogUtils.d(TAG, "uploadMedicalResult ParseObject:" + ConfigHolder.getInstance().toJson(pbList));
        // UploadSaveCallback returns the save result to handleMedicalSaveResult with the same
        // beans and callback.
        ParseObject.saveAllInBackground(pbList, new UploadSaveCallback(this, beans, callback));
    }

    public void handleParseObjectsQueryResult(ErrorCodeCallback callback, List<ParseObject> list, ParseException e) {
        if (list != null) {
            LogUtils.d(TAG, "parse 查询体检数据:" + ConfigHolder.getInstance().toJson(list));
            fixMedicalTimes(list, callback);
        } else if (e != null) {
            LogUtils.i(TAG, "parse 查询体检数据，code: " + e.getCode()
                    + ", " + Log.getStackTraceString(e));
            if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
                //没有数据
                fixMedicalTimes(null, callback);
            } else if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                //token过期，重新登录，重新查询
                clearMedicalUploadingFlag();
                retryQueryAllAfterReLogin(callback);
            } else {
                //未知异常
                LogUtils.e(TAG, "parse 查询体检数据异常， " + Log.getStackTraceString(e) + e.getCode());
                clearMedicalUploadingFlag();
                callback.onError(e.getCode());
            }
        }
    }

    /**
     * Splits each row's Time value on hyphens, pads one-digit month and day parts, and saves back
     * only the rows that changed; success is reported right after the saves start, not after they
     * finish.
     */
    private void fixMedicalTimes(List<ParseObject> list, ErrorCodeCallback callback) {
        if (list == null) {
            LogUtils.d(TAG, "parse没有体检数据");
            clearMedicalUploadingFlag();
            callback.onError(0);
            return;
        }
        for (ParseObject parseObject : list) {
            // Reset for each object so that a save happens only when this row's own parts were
            // padded.
            dateFixed = false;
            String time = parseObject.getString(MedicalResultBeanDao.Properties.Time.name);
            String[] arr = time.split("-");
            // A value with fewer than two hyphens is left as it is and not saved.
            if (arr.length < 3) {
                LogUtils.d(TAG, "时间格式不对劲： " + arr.toString());
                continue;
            }
            time = padDateParts(arr);
            if (dateFixed) {
                parseObject.put(MedicalResultBeanDao.Properties.Time.name, time);
                // Each save reports through SaveErrorCallback to handleMedicalSaveCallback, which
                // records any failure in updateFailed.
                parseObject.saveInBackground(new SaveErrorCallback(this));
            }
        }

        // Because the saves are still running, hasUpdateFailed read right after onSuccess may not
        // yet include their results.
        clearMedicalUploadingFlag();
        callback.onSuccess();
    }

    /**
     * token过期，重新登录，重新查询
     */
    private void retryQueryAllAfterReLogin(ErrorCodeCallback callback) {
        // Logs out first so that the login flow starts over; the registered callback then repeats
        // the full query once the new session is ready.
        LoginHelper.getInstance().logOut();
        reLoginTask = new BaseLoginCallback(null) {
            @Override
            public void onComplete() {
                // Unregisters through the field, which still points to this callback unless
                // another retry has replaced it meanwhile.
                reLoginTask.unregister();
                LogUtils.i(TAG, "reLogin success");
                medicalUploading = true;

                queryMedicalFromParse(callback);
            }

            @Override
            public void finishLoading() {
                super.finishLoading();
                // When loading finishes, the callback reports a fixed error code of 209.
                callback.onError(209);
            }
        };
        reLoginTask.register();
    }

    private void clearMedicalUploadingFlag() {
        medicalUploading = false;
    }

    /**
     * Only failures are recorded; updateFailed stays true until queryMedicalFromParse resets it.
     */
    public void handleMedicalSaveCallback(ParseException e) {
        LogUtils.d(TAG, "parse结果码: " + (e == null ? "成功" : e.getCode()));
        if (e == null) {
            LogUtils.i(TAG, "handlData parse 更新成功：");
        } else {
            updateFailed = true;
        }
    }

    public boolean hasUpdateFailed() {
        return updateFailed;
    }

    /**
     * 重新上传数据（已同步到research，只需上传到parse）
     */
    private void retryUploadAfterReLogin(List<MedicalResultBean> beans, ErrorCodeCallback callback) {
        // Same re-login pattern as retryQueryAllAfterReLogin, but after login it reruns the Parse
        // step for the given beans.
        LoginHelper.getInstance().logOut();
        reLoginTask = new BaseLoginCallback(null) {
            @Override
            public void onComplete() {
                reLoginTask.unregister();
                LogUtils.i(TAG, "reLogin success");
                medicalUploading = true;

                uploadMedicalResultsToParse(beans, callback);
            }

            @Override
            public void finishLoading() {
                super.finishLoading();
                callback.onError(209);
            }
        };
        reLoginTask.register();
    }

    /**
     * 重新删除数据
     */
    private void retryDeleteAfterReLogin(MedicalResultBean bean, ErrorCodeCallback callback) {
        // After a fresh login, the remote row for this bean is looked up again, which restarts the
        // delete.
        LoginHelper.getInstance().logOut();
        reLoginTask = new BaseLoginCallback(null) {
            @Override
            public void onComplete() {
                reLoginTask.unregister();
                LogUtils.i(TAG, "reLogin success");
                medicalUploading = true;

                queryMedicalResult(bean, callback);
            }

            @Override
            public void finishLoading() {
                super.finishLoading();
                callback.onError(209);
            }
        };
        reLoginTask.register();
    }

    /**
     * A found row is deleted remotely; OBJECT_NOT_FOUND deletes only the local bean; an invalid
     * token re-logs in and retries; any other error clears the flag and reports its code.
     */
    public void handleMedicalQueryResult(MedicalResultBean bean, ErrorCodeCallback callback, ParseObject parseObject, ParseException parseException) {
        if (parseObject != null) {
            LogUtils.d(TAG, "parse 查询体检数据:" + ConfigHolder.getInstance().toJson(parseObject));
            deleteMedicalFromParse(bean, parseObject, callback);
        } else if (parseException != null) {
            LogUtils.i(TAG, "parse 查询体检数据，code: " + parseException.getCode()
                    + ", " + Log.getStackTraceString(parseException));
            if (ParseException.OBJECT_NOT_FOUND == parseException.getCode()) {
                //parse库里没脂肪肝结果数据的时候，直接删除本地数据
                deleteMedicalFromParse(bean, null, callback);
            } else if (ParseException.INVALID_SESSION_TOKEN == parseException.getCode()) {
                //token过期，重新登录，重新删除数据
                clearMedicalUploadingFlag();
                retryDeleteAfterReLogin(bean, callback);
            } else {
                //未知异常
                LogUtils.e(TAG, "parse 查询体检数据异常， " + Log.getStackTraceString(parseException) + parseException.getCode());
                clearMedicalUploadingFlag();
                callback.onError(parseException.getCode());
            }
        }
    }

    /**
     * 先在parse上查询出数据，再删除
     *
     * @param bean     本地数据
     */
    public void queryMedicalResult(MedicalResultBean bean, ErrorCodeCallback callback) {
        // Looks up this user's first remote row with the bean's submit time;
        // MedicalResultFetchCallback passes the result to handleMedicalQueryResult.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MEDICAL_RESULT_BEAN");
        query.whereEqualTo(MedicalResultBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.whereEqualTo(MedicalResultBeanDao.Properties.SubmitTime.name, bean.getSubmitTime());
        query.getFirstInBackground(new MedicalResultFetchCallback(this, bean, callback));
    }

    /**
     * With no remote row, the local bean is deleted at once; otherwise the local delete waits
     * until the remote delete succeeds.
     */
    private void deleteMedicalFromParse(MedicalResultBean bean, ParseObject parseObject, ErrorCodeCallback callback) {
        if (parseObject == null) {
            //parse库里没体检结果数据的时候，直接删除本地数据
            LogUtils.d(TAG, "parse没有体检数据, 只删除本地数据");
            MedicalResultManager.getInstance().delete(bean);
            clearMedicalUploadingFlag();
            callback.onSuccess();
        } else {
            // MedicalResultDeleteCallback returns the outcome to handleDeleteResult.
            parseObject.deleteInBackground(new MedicalResultDeleteCallback(this, bean, callback));
        }
    }

    /**
     * 处理parse删除结果
     */
    public void handleDeleteResult(MedicalResultBean bean, ErrorCodeCallback callback, ParseException e) {
        // The local row is removed only after Parse confirms the delete; an invalid token starts
        // another re-login, and any other error reports code 0.
        LogUtils.d(TAG, "parse结果码: " + (e == null ? "成功" : e.getCode()));
        if (e == null) {
            MedicalResultManager.getInstance().delete(bean);
            LogUtils.i(TAG, "handlData parse 删除成功：");
            clearMedicalUploadingFlag();
            callback.onSuccess();
        } else {
            if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
                //token过期，重新登录，重新删除数据
                retryDeleteAfterReLogin(bean, callback);
            } else {
                //未知异常
                clearMedicalUploadingFlag();
                callback.onError(0);
            }
        }
    }

    /**
     * Changes the array in place, putting a 0 before a month or day shorter than two characters,
     * so 3 becomes 03; the first part is kept as it is, and any part after the third is dropped.
     */
    private String padDateParts(String[] arr) {
        if (arr[1].length() < 2) {
            dateFixed = true;
            arr[1] = "0" + arr[1];
        }
        if (arr[2].length() < 2) {
            dateFixed = true;
            arr[2] = "0" + arr[2];
        }

        return arr[0] + "-" + arr[1] + "-" + arr[2];
    }

    /**
     * Clears updateFailed before a new pass, then fetches all of this user's remote medical rows;
     * DataListCallback passes them to handleParseObjectsQueryResult.
     */
    public void queryMedicalFromParse(ErrorCodeCallback callback) {
        updateFailed = false;
        ParseQuery<ParseObject> query = ParseQuery.getQuery("MEDICAL_RESULT_BEAN");
        query.whereEqualTo(MedicalResultBeanDao.Properties.HealthCode.name, UserInfoManager.getInstance().getHealthCode());
        query.findInBackground(new DataListCallback(this, callback));
    }

    /**
     * Holder class loaded on the first getInstance call, which creates the single instance.
     */
    private static final class InstanceHolder {

        private static final UploadDataManager INSTANCE = new UploadDataManager();
    }
}
