/*
 * Owns the single DaoSession for the app's encrypted database file. The session is created once
 * behind a double-checked lock and handed out statically to the rest of the data layer. If opening
 * the database throws, the file is deleted, several preference flags are reset and the open is
 * retried once. A second failure propagates out of the constructor.
 */
package com.misanix.liverfatstudy.model.database;

import android.content.Context;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.Utils;
import com.misanix.liverfatstudy.util.PrefsUtils;
import com.misanix.liverfatstudy.util.AppConfig;
import com.misanix.liverfatstudy.model.bean.db.DaoMaster;
import com.misanix.liverfatstudy.model.bean.db.DaoSession;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBean;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBean;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBean;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import java.io.File;

public class DatabaseManager {
    private static final String TAG = "DatabaseManager";
    /**
     * Declared volatile so the unlocked read in initInstance never sees a partly built instance.
     */
    private static volatile DatabaseManager instance;
    private DaoSession daoSession;

    private DatabaseManager() {
        AppConfig.isTestEnv();
        final Context context = Utils.getApp();
        DatabaseOpenHelper helper = new MigrationOpenHelper(context, "liver_fat_risk_study.db");
        DaoMaster daoMaster = null;
        try {
            daoMaster = new DaoMaster(helper.getEncryptedReadableDb("YOUR_DB_PASSWORD"));
        } catch (Exception e) {
            LogUtils.w(TAG, "数据库初始化失败了，删除之后重新创建");
            String path = context.getDatabasePath("liver_fat_risk_study.db").getAbsolutePath();
            File file = new File(path);
            file.delete();

            resetSettings();

            daoMaster = new DaoMaster(helper.getEncryptedReadableDb("YOUR_DB_PASSWORD"));
        }
        daoSession = daoMaster.newSession();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            initInstance();
        }
        return instance;
    }

    // Expects the instance to have been created already
    public static DaoSession getDaoSession() {
        // Throws NullPointerException if called before getInstance or initInstance has run.
        return instance.daoSession;
    }

    /**
     * 使用双重校验锁机制实现单例
     */
    public static DatabaseManager initInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called only from the constructor's recovery path, right after the previous database file was
     * deleted.
     */
    private void resetSettings() {
        PrefsUtils.putBoolean("key_medical_load_success", false);
        PrefsUtils.putLong("key_query_detect_time", System.currentTimeMillis());
        PrefsUtils.putBoolean("key_day_statistic", false);
        PrefsUtils.putBoolean("key_week_detect", false);
    }

    /**
     * 删除db数据
     */
    public void clearAllData() {
        // Only these three tables are emptied; every other entity table keeps its rows.
        getDaoSession().deleteAll(LiverStatisticsBean.class);
        getDaoSession().deleteAll(UserInfoBean.class);
        getDaoSession().deleteAll(WeightDataBean.class);
    }
}
