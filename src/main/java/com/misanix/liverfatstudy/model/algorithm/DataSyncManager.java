/*
 * Runs the pull-and-analyse cycle that turns body-composition measurements from the health data
 * store into liver-fat results, saves them and reports the outcome to registered listeners.
 * startSync checks the health app and sign-in, then a chain of asynchronous steps runs in order:
 * the latest stored record sets the query start, the profile is checked, the store is queried, and
 * processHealthData filters, sorts and runs each record through BodyCompstUtil and LiverStudyAlg
 * on a worker thread. The syncing, canceling, manualSync, syncGeneration and lastData fields are
 * shared across those steps. Every listener callback is posted to the main thread. A record the
 * algorithm flags as break data is held back until the user settles it through
 * handleBreakDataConfirm.
 */
package com.misanix.liverfatstudy.model.algorithm;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hihealthkit.HiHealthDataQuery;
import com.huawei.hihealthkit.HiHealthDataQueryOption;
import com.huawei.hihealthkit.data.HiHealthSetData;
import com.huawei.hihealthkit.data.store.HiHealthDataStore;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.liverstudy.createliverstudyalg.LiverStudyAlg;
import com.misanix.common.event.EventNotifier;
import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.AppVersionUtils;
import com.misanix.common.utils.FileUtils;
import com.misanix.common.utils.NetworkUtils;
import com.misanix.common.utils.ThreadUtil;
import com.misanix.common.utils.TimeUtils;
import com.misanix.liverfatstudy.App;
import com.misanix.liverfatstudy.cloudsync.AuthRequestManager;
import com.misanix.liverfatstudy.cloudsync.HmsErrorMapper;
import com.misanix.liverfatstudy.cloudsync.UploadDataManager;
import com.misanix.liverfatstudy.cloudsync.UserInfoManager;
import com.misanix.liverfatstudy.network.HealthBridgeManager;
import com.misanix.liverfatstudy.util.ConfigHolder;
import com.misanix.liverfatstudy.util.InterpretUtils;
import com.misanix.liverfatstudy.util.LoginStatus;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.TextSpanUtils;
import com.misanix.liverfatstudy.model.bean.alg.AlgCompstInfo;
import com.misanix.liverfatstudy.model.bean.alg.AlgInputData;
import com.misanix.liverfatstudy.model.bean.alg.AlgOriData;
import com.misanix.liverfatstudy.model.bean.alg.AlgPersonalInfo;
import com.misanix.liverfatstudy.model.bean.alg.AlgStatisHistoryData;
import com.misanix.liverfatstudy.model.bean.alg.AlgStatisRef;
import com.misanix.liverfatstudy.model.bean.alg.AlgValidHistoryData;
import com.misanix.liverfatstudy.model.bean.alg.LiverAnalysisRst;
import com.misanix.liverfatstudy.model.bean.alg.OutPutRstBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;
import com.misanix.liverfatstudy.model.callbacks.ResultCallback2;
import com.misanix.liverfatstudy.model.dao.WeightDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据同步管理类
 */
public class DataSyncManager {

    private final static String TAG = "DataSyncManager";

    // A listener may remove itself while being told (DetectHelper does), so the list is copied on write.
    private List<DataSyncListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * True from startSync until notifySyncError, notifySaveResult or cancelSync clears it;
     * startSync returns early while it is set, so runs do not overlap.
     */
    private boolean syncing;
    /**
     * Recorded when a run starts, or when it is deferred for sign-in, and read by every notify
     * method so listeners learn whether the user started the run.
     */
    private boolean manualSync;                 //手动同步
    /**
     * Bound to the main looper so listener callbacks run on the main thread even when the result
     * comes from a worker thread or an SDK callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only when startSync finds the account unauthorized while the network is available; the
     * sign-in listener restarts a sync only while this is true.
     */
    private boolean syncWaiting = false;    //等待登录同步标识
    /**
     * Keeps the sign-in listener from being registered more than once on this instance.
     */
    private boolean initialized = false;    //是否已经初始化
    /**
     * Set by cancelSync so a pending query callback drops its result; cleared by the next
     * startSync.
     */
    private boolean canceling = false;      //是否正在取消同步
    /**
     * Incremented at each run start and captured by queryHealthData, so a query callback that
     * belongs to an earlier run sees a different value and is ignored; volatile so callback
     * threads read the latest value.
     */
    private volatile int syncGeneration = 0;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation keeps that to one instance.
     */
    private static class SingletonHolder {
        private static final DataSyncManager instance = new DataSyncManager();
    }

    /**
     * Latest record returned by queryLastData, or null when none exists. It sets the query start
     * time and supplies the earlier height and birthday for the profile-change check in
     * processHealthData.
     */
    private WeightDataBean lastData;

    public boolean isCanceling() {
        return canceling;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * 用户确认是否是熔断数据,已确认的统计日初始化为0值并加入到冷数据中，未确认的要保存起来
     */
    public void handleBreakDataConfirm(final WeightDataBean bean, final boolean isConfirm) {
        // The bean's fields are changed on the caller's thread before the worker starts, so the
        // saved copy already has its confirmed or declined values.
        confirmBreakData(bean, isConfirm);
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                // A confirmed record enters the statistics, the database and the history, then
                // listeners get onSyncSaved with isManual false and the home screen is told to
                // refresh.
                if (isConfirm) {
                    List<WeightDataBean> list = new ArrayList<>(0);
                    list.add(bean);
                    //已确认的统计日初始化为0值剔除
                    DataStatisticsManager.getInstance().updateStatistics(list);
                    WeightDataManager.getInstance().saveAll(list);//归并完成后的更新
                    AlgHistoryManager.getInstance().saveWeightData(bean);
                    notifyConfirmSaved();
                    EventNotifier.post("home_refresh");
                } else {
                    // A declined record is still stored, carrying the isBreakData value of 2 set
                    // by confirmBreakData.
                    WeightDataManager.getInstance().save(bean);
                }
                // Clearing the cached break record in both branches lifts the block that makes
                // startSync reject automatic runs with 227008.
                PrefsUtils.putString("key_alg_invalid_data", "");//删除本地存储的熔断数据

                /**
                 * 重置熔断数据后，将之前未保存的数据上传
                 */
                UploadDataManager.getInstance().startUpload();
            }
        });
    }

    /**
     * Reports a confirmed break record as saved. isManual is always false here, and the syncing
     * flag is left untouched because no sync run is involved.
     */
    private void notifyConfirmSaved() {
        handler.post(() -> {
            for (DataSyncListener listener : listeners) {
                listener.onSyncSaved(true, false);
            }
        });
    }

    /**
     * All three methods are invoked through the main-thread handler; isManual carries the
     * manualSync value of the run that produced the event.
     */
    public interface DataSyncListener {
        void onSyncError(int error, boolean isManual);

        void onSyncSaved(boolean isDataSaved, boolean isManual);

        void onBreakDataFound(WeightDataBean bean, boolean isManual);
    }

    public static DataSyncManager getInstance() {
        return SingletonHolder.instance;
    }

    public void addListener(DataSyncListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DataSyncListener listener) {
        listeners.remove(listener);
    }

    public void setCanceling(boolean isCanceling) {
        canceling = isCanceling;
    }

    public void setSyncing(boolean is) {
        syncing = is;
    }

    /**
     * 检查健康App是否授权
     */
    private void checkHealthAuthorization() {
        // Reset so a record from an earlier run is not reused when the new lookup returns nothing,
        // since queryLastData only assigns it when a record is found.
        lastData = null;
        //查询当前用户是否授权
        Task<Boolean> authorizationTask = HuaweiHiHealth.getSettingController(App
                .getAppContext()).getHealthAppAuthorization();
        //授权结果回调监听
        authorizationTask.addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The authorization result is only logged; queryLastData is called right after
                // these listeners are attached, so the sync goes on whether or not this task ever
                // completes.
                LogUtils.i(TAG, "getHealthAppAuthorization->onSuccess->" + result);
            }
        });
        //授权结果错误回调监听
        authorizationTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.i(TAG, "getHealthAppAuthorization->onFailure->" + Log.getStackTraceString(e));
            }
        });
        //当健康App没有授权时会获取不到授权结果
        queryLastData();
    }

    /**
     * The raw code is mapped through HmsErrorMapper before delivery. syncing is cleared at once on
     * the calling thread, while listeners hear about the error later on the main thread.
     */
    private void notifySyncError(final int errorCode) {
        LogUtils.i(TAG, "syncDataError code:" + errorCode + ",mListeners.size:" + listeners.size());
        final int code = HmsErrorMapper.mapHmsErrorCode(errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataSyncListener listener : listeners) {
                    listener.onSyncError(code, manualSync);
                }
            }
        });
        setSyncing(false);
    }


    /**
     * 获取累计的冷数据
     */
    private void queryLastData() {
        // Finds the latest stored record through loadLatestTodayAsync; a failed lookup ends the
        // run with error -1.
        WeightDataManager.getInstance().loadLatestTodayAsync(new ResultCallback2() {
            @Override
            public void onFailure(Throwable t) {
                LogUtils.e(TAG, "query last data failure");
                notifySyncError(-1);
            }

            @Override
            public void onSuccess(Object data) {
                LogUtils.d(TAG, "lastData:" + ConfigHolder.getInstance().toJson(data));
                // The query window always ends at the moment the lookup completes.
                long syncEndTime = System.currentTimeMillis();//当前时间
                // Without session info there is no join time to start from, so the run ends with
                // error -1.
                if (HealthBridgeManager.getInstance().getUserSessionInfo() == null) {
                    LogUtils.e(TAG, "get UserSessionInfo failure");
                    notifySyncError(-1);
                    return;
                }
                String joinTime = HealthBridgeManager.getInstance().getUserSessionInfo().getJoinTime();
                // The join time is read as "yyyy-MM-dd HH:mm:ss" in GMT+08:00 and used as the
                // default window start.
                long startTime = TimeUtils.parseTime(joinTime,"yyyy-MM-dd HH:mm:ss","GMT+08:00");
                // When the session has no join time, the start falls back to the stored
                // "join_study_time" value, which defaults to 0.
                if (TextUtils.isEmpty(joinTime)) {
                    // 就旧数据到SharedPreferences中去取值
                    startTime = PrefsUtils.getLong("join_study_time", 0L);
                }
                // An existing record moves the start to one millisecond after its start time, so
                // that record is neither fetched nor processed again; a record at 5000 gives a
                // query from 5001.
                if (data != null) {
                    lastData = (WeightDataBean) data;
                    startTime = lastData.getStartTime() + 1;//跳过已经处理过的最后一条记录
                }
                // The window is only used once the profile check passes.
                checkUserThenSync(startTime, syncEndTime);
            }
        });
    }

    private void registerSignInListener() {
        if (!initialized) {
            initialized = true;
            LogUtils.i(TAG, "DataSyncManager:init");
            //华为登录成功监听，触发未成功同步动作
            AuthRequestManager.getInstance().registerListener(() -> {
                LogUtils.i(TAG, "onSignInSuccess::syncWaitIng:" + syncWaiting);
                // Only a run deferred by startSync is resumed, and it keeps the manual flag saved
                // when it was deferred.
                if (syncWaiting) {
                    startSync(manualSync);
                }
            });
        }
    }

    /**
     * 执行任务完成通知
     */
    private void notifySaveResult(final boolean isSaved) {
        // Called with false when nothing was processed (no list, empty list, all records filtered
        // out, or no health code) and with true after saving. Like notifySyncError, it ends the
        // run by clearing syncing.
        LogUtils.i(TAG, "saveDataSuccess->" + listeners.size());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataSyncListener listener : listeners) {
                    listener.onSyncSaved(isSaved, manualSync);
                }
            }
        });
        setSyncing(false);
    }

    /**
     * Only a non-empty List result is processed. It is copied before going to the worker because
     * filterAndSortData removes from and sorts its list in place, which keeps the list passed in
     * by the query callback unchanged.
     */
    private void processQueryResult(Object subject) {
        if (subject instanceof List) {
            List<HiHealthSetData> dataList = (List<HiHealthSetData>) subject;
            if (dataList.size() > 0) {
                final List<HiHealthSetData> dataListClone = new ArrayList<>(0);
                dataListClone.addAll(dataList);
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        //处理数据文件
                        processHealthData(dataListClone);
                    }
                });
                return;
            }
        }
        // A non-list or empty result ends the run as "nothing saved" rather than as an error.
        LogUtils.i(TAG, "data is empty");
        notifySaveResult(false);
    }

    /**
     * 检查用户信息是否同步完成
     *
     * @param startTime 查询开始时间
     * @param endTime   查询结束时间
     */
    private void checkUserThenSync(final long startTime, final long endTime) {
        // The profile is queried fresh before every data query because buildCalcInput and
        // buildWeightData read height, age and gender from it.
        UserInfoManager.getInstance().queryProfile(new UserInfoManager.UserInfoCallback() {
            @Override
            public void onResult(int resultCode) {
                // A successful query still fails with 227007 when height or birthday is zero or
                // negative; any non-zero result code is passed on unchanged, and onError gives -1.
                if (resultCode == 0) {
                    UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
                    if (userInfoBean.getHeight() <= 0 || userInfoBean.getBirthday() <= 0) {
                        notifySyncError(227007);
                    } else {
                        //然后触发健康数据同步
                        queryHealthData(startTime, endTime);
                    }
                } else {
                    notifySyncError(resultCode);
                }
            }

            @Override
            public void onError() {
                LogUtils.i(TAG, "onHiResearchError");
                notifySyncError(-1);
            }
        });
    }

    private void queryHealthData(final long syncStartTime, final long syncEndTime) {
        // Asks the health store for data of type 10006 between the two times, with a 30 * 1000 =
        // 30000 ms timeout.
        HiHealthDataQuery hiHealthDataQuery = new HiHealthDataQuery(10006
                , syncStartTime, syncEndTime, new HiHealthDataQueryOption());
        LogUtils.i(TAG, "syncStartTime:" + syncStartTime + "  syncEndTime:" + syncEndTime);
        // Captured before the asynchronous call so the callback can tell whether a newer run has
        // started since.
        final int generation = syncGeneration;
        HiHealthDataStore.execQuery(App.getAppContext(), hiHealthDataQuery, 30 * 1000
                , (resultCode, subject) -> {
                    // A cancelled or outdated result is dropped without touching syncing, because
                    // cancelSync has already cleared it or a newer run now owns it.
                    if (isCanceling() || generation != syncGeneration) {
                        LogUtils.i(TAG, "data sync is canceling");
                        return;
                    }
                    if (resultCode == 0) {
                        processQueryResult(subject);
                    } else {
                        LogUtils.i(TAG, "sync data failure：" + resultCode);
                        notifySyncError(resultCode);
                    }
                });
    }

    /**
     * Runs on a worker thread and walks the records one at a time, so each result goes into the
     * in-memory history and statistics before the next record is calculated.
     */
    private void processHealthData(List<HiHealthSetData> hiHealthDataList) {
        //对数据进行过滤排序
        filterAndSortData(hiHealthDataList);
        LogUtils.i(TAG, "List<HiHealthSetData>:" + hiHealthDataList.size());
        if (hiHealthDataList.size() > 0) {
            List<WeightDataBean> weightDataBeanList = new ArrayList<>(0);
            LogUtils.i(TAG, "inactive data is not empty");
            LiverStudyAlg liverStudyAlg = LiverStudyAlg.getInstance();
            LogUtils.i(TAG, "" + liverStudyAlg.GetAlgVersion());
            boolean isBreakData = false;
            // Compares the earlier record's height, and the age worked out from its birthday, with
            // the current profile; a difference above 2 on either (for example 170 then 173) marks
            // a profile change. The active history cache and statistics are then reset so the
            // earlier history does not feed the new results.
            if (lastData != null) {
                int birthYear = UserInfoManager.getInstance().calculateAge(lastData.getBirthday());
                int age = UserInfoManager.getInstance().getAge();
                int height = UserInfoManager.getInstance().getUserInfo().getHeight();
                if (Math.abs(lastData.getHeight() - height) > 2 || Math.abs(age - birthYear) > 2) {
                    LogUtils.w(TAG, "个人信息修改导致熔断");
                    isBreakData = true;
                    AlgHistoryManager.getInstance().clearActiveCache();
                    DataStatisticsManager.getInstance().initEmpty();
                }
            }
            // Set only when the last record in the sorted list comes back as break data.
            WeightDataBean invalidData = null;
            for (int i = 0; i < hiHealthDataList.size(); i++) {
                HiHealthSetData hiHealthData = hiHealthDataList.get(i);
                LogUtils.i(TAG, "processData startTime:" + hiHealthData.getStartTime());
                //1、构建算法底层入参
                AlgOriData algOriData = new AlgOriData();
                // The twelve impedances come in the fixed order of extractImpedance; body fat
                // rate, visceral fat level and weight are read from keys 2031, 2026 and 2004.
                double[] arrayImpedance = extractImpedance(hiHealthData.getMap());
                algOriData.setBiaTakTime(hiHealthData.getStartTime());
                algOriData.setImpedance(arrayImpedance);
                algOriData.setBfr((Double) hiHealthData.getMap().get(2031));
                algOriData.setVfl((Double) hiHealthData.getMap().get(2026));
                algOriData.setWeight((Double) hiHealthData.getMap().get(2004));

                // validateInput returns a negative code for input it rejects; zero or above lets
                // the calculation go ahead.
                BodyCompstUtil bodyCompstUtil = buildCalcInput(algOriData);
                int checkCode = bodyCompstUtil.validateInput();//2、检查入参合法性：小于0入参不合法
                LogUtils.i(TAG, "checkInput->" + checkCode);
                AlgInputData algInputData = new AlgInputData();
                OutPutRstBean outPutRstBean = new OutPutRstBean();
                // A rejected record skips the algorithm but gets error code 0 and its check code,
                // so it still goes through the save path below with that negative code as its
                // result and no body composition.
                if (checkCode < 0) {//入参不合法直接返回错误
                    outPutRstBean.setErrorCode(0);
                    LiverAnalysisRst liverAnalysisRst = new LiverAnalysisRst();
                    liverAnalysisRst.setCheckCode(checkCode);
                    outPutRstBean.setLiverAlgRst(liverAnalysisRst);
                }
                // For accepted input the algorithm receives body composition, past valid history
                // and the day, smoothed-day, week and month statistics for the measurement time,
                // plus the personal info.
                if (checkCode >= 0) {//入参合法才会继续进行计算
                    AlgCompstInfo algCompstInfo = bodyCompstUtil.buildCompstInfo();//3、构建身体成分计算返回值
                    LogUtils.d(TAG, "AlgCompstInfo->" + ConfigHolder.getInstance().toJson(algCompstInfo));
                    algOriData.setComposition(algCompstInfo);

                    List<AlgValidHistoryData> algValidHistoryDataList = AlgHistoryManager.getInstance().getValidHistory(algOriData.getBiaTakTime());//4、获取过滤冷数据中获取过去一段时间特征构造List<AlgValidHistoryData>
                    AlgStatisRef algStatisDayOrg = DataStatisticsManager.getInstance().getRawStatis(algOriData.getBiaTakTime());//5、获取统计日特征构造AlgStatisRef
                    AlgStatisRef algStatisDaySmt = DataStatisticsManager.getInstance().getSmthStatis(algOriData.getBiaTakTime());//6、获取平滑日特征构造AlgStatisRef
                    AlgStatisRef algStatisWeek = DataStatisticsManager.getInstance().getWeekStatis(algOriData.getBiaTakTime());//7、获取统计周特征构造AlgStatisRef
                    AlgStatisRef algStatisMonth = DataStatisticsManager.getInstance().getMonthStatis(algOriData.getBiaTakTime());//8、获取统计月特征构造AlgStatisRef

                    AlgStatisHistoryData algStatisHistoryData = new AlgStatisHistoryData();
                    algStatisHistoryData.setStatisDayOrg(algStatisDayOrg);
                    algStatisHistoryData.setStatisDaySmt(algStatisDaySmt);
                    algStatisHistoryData.setStatisWeek(algStatisWeek);
                    algStatisHistoryData.setStatisMonth(algStatisMonth);
                    AlgPersonalInfo algPersonalInfo = UserInfoManager.getInstance().getAlgPersonalInfo();//9、构造个人信息

                    algInputData.setAlgOriData(algOriData);
                    algInputData.setAlgPersonalInfo(algPersonalInfo);
                    algInputData.setAlgValidHistoryData(algValidHistoryDataList);
                    algInputData.setAlgStatisHistoryData(algStatisHistoryData);

                    // The exact input and output JSON are also written to files in
                    // "liver_alg_data", named after the measurement time.
                    outPutRstBean = calcLiverFatLevel(algInputData);
                    FileUtils.saveResultToSdFile("liver_alg_data", System.currentTimeMillis(),
                            ConfigHolder.getInstance().toJson(algInputData),
                            "alg_input_"+algOriData.getBiaTakTime());
                    FileUtils.saveResultToSdFile("liver_alg_data", System.currentTimeMillis(),
                            ConfigHolder.getInstance().toJson(outPutRstBean),
                            "alg_output_"+algOriData.getBiaTakTime());
                }
                // A non-zero error code from the algorithm drops the record; it is only logged.
                if (outPutRstBean.getErrorCode() == 0) {
                    LogUtils.i(TAG, "checkCode:" + outPutRstBean.getLiverAlgRst().getCheckCode());
                    //更新健康数据算法相关值
                    WeightDataBean weightDataBean = buildWeightData(hiHealthData, algOriData, outPutRstBean);
                    // Holds the result code, which buildWeightData fills from the check code, not
                    // the trend code.
                    int trendCode = weightDataBean.getAlgResult();
                    // After a profile change, the first record with a result of zero or above is
                    // marked as break data and the flag is cleared, so only one record gets this
                    // mark.
                    if (isBreakData) {//本次数据修改个人信息
                        if (trendCode >= 0) {//正常结果就是熔断
                            weightDataBean.setIsBreakData(1);//熔断数据
                            isBreakData = false;
                        }
                    }
                    LogUtils.w(TAG, "getAlgResult->" + trendCode);
                    //是熔断数据
                    boolean isBreak = (-12 == trendCode)
                            || (-13 == trendCode)
                            || (-14 == trendCode);
                    // Codes -12, -13 and -14 hold a record back only when it is the last one in
                    // the list: it is cached under "key_alg_invalid_data" and reported later, and
                    // it skips history, statistics and saving. Of three records, a last one with
                    // -13 is held while the first two are saved.
                    if (i == hiHealthDataList.size() - 1 && isBreak) {//熔断数据要在最后一条才给出来
                        weightDataBean.setIsBreakData(1);
                        PrefsUtils.putString("key_alg_invalid_data", ConfigHolder.getInstance().toJson(weightDataBean));//保存到本地
                        invalidData = weightDataBean;//异常数据到最后才上报，只上报被标识
                    } else {
                        /**
                         * 第一步保存到历史记录、统计日、统计周、统计月中
                         */
                        AlgHistoryManager.getInstance().addHistoryRecord(weightDataBean);//添加到历史记录
                        // History and statistics are updated before the proposal is worked out, so
                        // the proposal sees the state that includes this record.
                        DataStatisticsManager.getInstance().addWeightData(weightDataBean);//添加到统计日期

                        weightDataBean.setProposal(InterpretUtils.getInterpretNum(weightDataBean));

                        /**
                         * 第二步保存到数据库
                         */
                        weightDataBeanList.add(weightDataBean);//OK数据上报
                    }
                } else {
                    LogUtils.i(TAG, "errorCode:" + outPutRstBean.getErrorCode());
                }
            }
            // Without a health code the run ends as not saved before anything is written to the
            // database.
            if (TextUtils.isEmpty(UserInfoManager.getInstance().getHealthCode())) {
                LogUtils.i(TAG, "healthCode is empty");
                notifySaveResult(false);
                return;
            }

            /**
             * 第三步保存到数据库
             */
            DataStatisticsManager.getInstance().updateStatistics(weightDataBeanList);//更新历史记录到统计日、统计周月
            // Statistics, database and history are written in this order, after the whole list has
            // been processed.
            WeightDataManager.getInstance().saveAll(weightDataBeanList);//保存到数据库
            AlgHistoryManager.getInstance().flushHistory();//完整的更新
            //通知更新UI
            notifySaveResult(true);
            // Posted after the save result, so listeners on the main thread get onSyncSaved before
            // onBreakDataFound.
            if (invalidData != null) {
                invalidData.setIsBreakData(1);
                notifyBreakData(invalidData);
            }
            //启动数据上报
            UploadDataManager.getInstance().startUpload();
        } else {
            // Every record was filtered out.
            LogUtils.i(TAG, "inactive data is empty");
            notifySaveResult(false);
        }
    }

    /**
     * Delivers the held-back record to each listener on the main thread with the run's manual
     * flag.
     */
    private void notifyBreakData(final WeightDataBean invalidData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DataSyncListener listener : listeners) {
                    listener.onBreakDataFound(invalidData, manualSync);
                }
            }
        });
    }

    /**
     * 确认熔断数据
     */
    public void confirmBreakData(WeightDataBean data, boolean isConfirm) {
        // Confirming turns the record into a normal one: result 0, trend code 99, smoothed level
        // set equal to the original level, and the proposal worked out again from these values.
        if (isConfirm) {
            LogUtils.i(TAG, "用户确认熔断数据->" + data.getStartTime());
            //将本条数据变为正常数据
            data.setAlgResult(0);
            data.setTrendCode(99);
            data.setLiverFatLvlSmth(data.getLiverFatLvlOrig());
            data.setProposal(InterpretUtils.getInterpretNum(data));
        } else {
            // Declining keeps the results but sets the break mark to 2.
            LogUtils.i(TAG, "用户取消熔断数据->" + data.getStartTime());
            //将本条数据标记为取消的熔断数据
            data.setIsBreakData(2);//取消上报
        }
    }

    /**
     * A record is rejected when its 2031 value is exactly 0, when key 2088 is missing, or when any
     * of its twelve impedances is below 200 or above 1500. An impedance of 200 or 1500 is kept,
     * one of 1600 is not. Rejects are gathered first and removed together, so the list is not
     * changed while it is being looped over.
     */
    private void filterAndSortData(List<HiHealthSetData> dataList) {
        LogUtils.i(TAG, "before sortFilterDataList:" + dataList.size());
        List<HiHealthSetData> filterList = new ArrayList<>(0);//不满足条件的集合
        for (HiHealthSetData setData : dataList) {
            Map map = setData.getMap();
            if (0d == (Double) map.get(2031)) {//脂肪率等于0抛弃
                LogUtils.w(TAG, "no bfr data:" + setData.getStartTime());
                filterList.add(setData);
                continue;
            }
            if (!map.containsKey(2088)) {//没有总12频率阻抗
                LogUtils.w(TAG, "无12阻抗数据:" + setData.getStartTime());
                filterList.add(setData);
                continue;
            }
            double[] impedances = extractImpedance(map);
            for (double impedance : impedances) {//阻抗范围不在200至1500之间
                if ((impedance < 200d) || (impedance > 1500d)) {
                    LogUtils.w(TAG, "12阻抗数据不满足要求:" + setData.getStartTime());
                    filterList.add(setData);
                    break;
                }
            }
        }
        dataList.removeAll(filterList);
        LogUtils.i(TAG, "after sortFilterDataList:" + dataList.size());
        if (dataList.size() > 0) {
            // Sorts by start time, oldest first. Comparing the long times directly, rather than
            // subtracting them into an int, avoids overflow.
            Collections.sort(dataList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    HiHealthSetData hiHealthSetDataLeft = (HiHealthSetData) o1;
                    HiHealthSetData hiHealthSetDataRight = (HiHealthSetData) o2;
                    if (hiHealthSetDataLeft.getStartTime() == hiHealthSetDataRight.getStartTime()) {
                        return 0;
                    }
                    return hiHealthSetDataLeft.getStartTime() > hiHealthSetDataRight.getStartTime() ? 1 : -1;
                }
            });
        } else {
            LogUtils.i(TAG, "sortFilterDataList->data is empty");
        }
    }

    /**
     * Reads keys 2076 to 2081 and 2083 to 2088 (2082 is not read). buildCalcInput uses these
     * positions one by one, so the order must not change.
     */
    private double[] extractImpedance(Map map) {
        return new double[]{(Double) map.get(2076), (Double) map.get(2077)
                , (Double) map.get(2078), (Double) map.get(2079)
                , (Double) map.get(2080), (Double) map.get(2081)
                , (Double) map.get(2083), (Double) map.get(2084)
                , (Double) map.get(2085), (Double) map.get(2086)
                , (Double) map.get(2087), (Double) map.get(2088)};
    }

    /**
     * Height, weight as float, algorithm gender and age come from the current profile, followed by
     * the fixed arguments 0, 8 and 2, the twelve impedances in array order and a final 0.0f.
     */
    private BodyCompstUtil buildCalcInput(AlgOriData algOriData) {
        double[] imp = algOriData.getImpedance();
        return new BodyCompstUtil(UserInfoManager.getInstance().getUserInfo().getHeight()
                , (float) algOriData.getWeight()
                , UserInfoManager.getInstance().getUserInfo().getAlgGender()//性别
                , UserInfoManager.getInstance().getAge()//年龄
                , 0
                , 8
                , 2
                , (float) imp[0]
                , (float) imp[1]
                , (float) imp[2]
                , (float) imp[3]
                , (float) imp[4]
                , (float) imp[5]
                , (float) imp[6]
                , (float) imp[7]
                , (float) imp[8]
                , (float) imp[9]
                , (float) imp[10]
                , (float) imp[11], 0.0f);
    }

    /**
     * The algorithm takes and returns JSON strings; ConfigHolder serialises the input and parses
     * the reply into OutPutRstBean.
     */
    private OutPutRstBean calcLiverFatLevel(AlgInputData algInputData) {
        LiverStudyAlg liverStudyAlg = LiverStudyAlg.getInstance();
        String calcRst = liverStudyAlg.CalcLivrFatLevel(ConfigHolder.getInstance().toJson(algInputData));
        LogUtils.d(TAG, "CalcLivrFatLevel->" + calcRst);
        return ConfigHolder.getInstance().fromJson(calcRst, OutPutRstBean.class);
    }

    /**
     * dataUniqueId joins the health code and measurement time, so code "abc" at 12345 gives
     * "abc_12345" and a re-read measurement keeps the same id. The current height, birthday and
     * gender are stored too, and a later run compares them through lastData.
     */
    private WeightDataBean buildWeightData(HiHealthSetData data, AlgOriData algOriData
            , OutPutRstBean outPutRstBean) {
        WeightDataBean weightDataBean = new WeightDataBean();
        weightDataBean.setHealthCode(UserInfoManager.getInstance().getHealthCode());
        weightDataBean.setDataUniqueId(UserInfoManager.getInstance().getHealthCode()
                + "_" + algOriData.getBiaTakTime());
        weightDataBean.setStartTime(algOriData.getBiaTakTime());
        weightDataBean.setDeviceName(data.getSourceDevice().getDeviceName());
        weightDataBean.setWeight(algOriData.getWeight());
        weightDataBean.setBfr(algOriData.getBfr());
        weightDataBean.setVfl(algOriData.getVfl());
        // Composition is null for records rejected by validateInput, so those get no BMI or
        // composition JSON.
        if (algOriData.getComposition() != null) {
            weightDataBean.setBmi(algOriData.getComposition().getBMI());
            weightDataBean.setBodyCompst(ConfigHolder.getInstance().toJson(algOriData.getComposition()));
        }
        weightDataBean.setImpedance(ConfigHolder.getInstance().toJson(algOriData.getImpedance()));
        //生成的结果变量
        weightDataBean.setAlgResult(outPutRstBean.getLiverAlgRst().getCheckCode());//计算异常码
        // The liver-fat values are rounded to one decimal place by TextSpanUtils before being
        // stored.
        weightDataBean.setLiverFatLvlSmth(TextSpanUtils.roundToOneDecimal(
                outPutRstBean.getLiverAlgRst().getLiverFatLvlSmth()));//统计后脂肪等级
        weightDataBean.setLiverFatCapOrig(TextSpanUtils.roundToOneDecimal(
                outPutRstBean.getLiverAlgRst().getLiverFatCapOrig()));//原始CAP值
        weightDataBean.setLiverFatLvlOrig(TextSpanUtils.roundToOneDecimal(
                outPutRstBean.getLiverAlgRst().getLiverFatLvlOrig()));//原始脂肪等级
        weightDataBean.setHeight(UserInfoManager.getInstance().getUserInfo().getHeight());
        weightDataBean.setBirthday(UserInfoManager.getInstance().getUserInfo().getBirthday());
        weightDataBean.setGender(UserInfoManager.getInstance().getUserInfo().getGender());

        weightDataBean.setTrendCode(outPutRstBean.getLiverAlgRst().getTrendCode());//趋势码
        weightDataBean.setBreakCode(outPutRstBean.getLiverAlgRst().getBreakCode());//熔断码
        weightDataBean.setBloodValid(outPutRstBean.getLiverAlgRst().getBloodValid());
        weightDataBean.setLiverFatCapBC(outPutRstBean.getLiverAlgRst().getLiverFatCapBC());
        //血检帽值
        weightDataBean.setLiverFatCapBlood(outPutRstBean.getLiverAlgRst().getLiverFatCapBlood());
        weightDataBean.setBloodRptRcdTime(outPutRstBean.getLiverAlgRst().getBloodRptRcdTime());//血检更改时间
        LogUtils.d(TAG, "weightDataBean:" + ConfigHolder.getInstance().toJson(weightDataBean));
        return weightDataBean;
    }

    /**
     * 开始数据同步动作
     * 检查两个条件：
     * 1. 华为账号登录成功
     * 2. 如果条件1满足执行一次同步操作
     */
    public void startSync(boolean isManual) {
        //现检测健康App是否安装
        if (!AppVersionUtils.isSportHealthInstalled()) {
            // The order of checks decides which error a caller sees first: not installed (227006),
            // then unsupported version (227009).
            notifySyncError(227006);
            return;
        }

        //现检测健康App版本是否支持
        if (!AppVersionUtils.isSportHealthSupport()) {
            notifySyncError(227009);
            return;
        }

        //检查登录状态变化和注册监听器
        registerSignInListener();

        //华为账号暂未登录成功,等待登录完毕后同步
        if (!AuthRequestManager.getInstance().getAuthorized() && NetworkUtils.isAvailable()) {
            // The run is deferred only while the network is available; offline, the auth check
            // falls through and the remaining checks decide.
            LogUtils.i(TAG, "华为帐号暂未鉴权成功，等待");
            syncWaiting = true;
            manualSync = isManual;
            return;
        }

        //后续流程不需要登录状态后触发
        syncWaiting = false;

        // A second call during a run returns silently, with no listener event.
        if (isSyncing()) {
            LogUtils.i(TAG, "data syncing");
            return;
        }
        //未登录时不同步
        if (!LoginStatus.isLogin()) {
            LogUtils.i(TAG, "not login");
            return;
        }
        //非手动触发，如果存在熔断数据就不成触发
        if (!isManual) {
            // Automatic runs are refused with 227008 while a break record waits for the user;
            // manual runs go ahead anyway.
            String cachedData = PrefsUtils.getString("key_alg_invalid_data", "");
            if (!TextUtils.isEmpty(cachedData)) {
                notifySyncError(227008);
                return;
            }
        }
        LogUtils.i(TAG, "start data syn");
        // The sync is marked as running and any earlier cancel is cleared before the asynchronous
        // chain starts; a late query callback from an earlier run is ignored by its generation.
        syncGeneration++;
        setSyncing(true);
        setCanceling(false);
        // Stored before the chain starts so every later notify reports this run's trigger.
        manualSync = isManual;
        checkHealthAuthorization();
    }

    /**
     * Clears syncing right away, so a new startSync is accepted; that call then resets canceling
     * and advances the generation, and the dropped query's result is never used.
     */
    public void cancelSync() {
        setCanceling(true);
        setSyncing(false);
    }
}
