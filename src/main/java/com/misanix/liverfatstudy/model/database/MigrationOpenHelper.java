/*
 * Upgrades the schema by creating tables one version at a time. onUpgrade walks from the old
 * version to the new one, and createTablesForVersion creates the tables listed for each step.
 * Fresh installs go through greenDAO's default onCreate. The SQLiteDatabase overload wraps the raw
 * database so both upgrade entry points share the same loop.
 */
package com.misanix.liverfatstudy.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.model.bean.db.AlgHistoryBeanDao;
import com.misanix.liverfatstudy.model.bean.db.DaoMaster;
import com.misanix.liverfatstudy.model.bean.db.LiverStatisticsBeanDao;
import com.misanix.liverfatstudy.model.bean.db.MedicalResultBeanDao;
import com.misanix.liverfatstudy.model.bean.db.UploadPhotoBeanDao;
import com.misanix.liverfatstudy.model.bean.db.UserInfoBeanDao;
import com.misanix.liverfatstudy.model.bean.db.WeightDataBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

class MigrationOpenHelper extends DaoMaster.OpenHelper {

    MigrationOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        LogUtils.i("MySQLiteOpenHelper", "onCreate");
        // The parent creates every table for the current schema, so no step of the upgrade loop
        // runs on a fresh install.
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.i("MySQLiteOpenHelper", "onUpgrade oldVersion:" + oldVersion);
        LogUtils.i("MySQLiteOpenHelper", "onUpgrade newVersion:" + newVersion);

        // Versions below 15 jump straight to 15, later ones step one version at a time
        while (oldVersion < newVersion) {
            // Example: old version 12 and new version 18 step to 15 (five tables), then 16 and 17
            // (MedicalResult each time), then 18 (UserInfo). Starting at 15 itself, the first step
            // is 16.
            if (oldVersion < 15) {
                oldVersion = 15;
            } else {
                oldVersion++;
            }
            createTablesForVersion(db, oldVersion);
        }
    }

    /**
     * Creates the tables belonging to the given schema version.
     */
    private void createTablesForVersion(Database db, int version) {
        // Each case creates the tables for the version just reached. Versions above 21 fall to
        // default and create nothing, so a new schema version needs its own case here.
        switch (version) {
            case 15:
                TableCreator.createTable(db, LiverStatisticsBeanDao.class);
                TableCreator.createTable(db, WeightDataBeanDao.class);
                TableCreator.createTable(db, AlgHistoryBeanDao.class);
                TableCreator.createTable(db, UserInfoBeanDao.class);
                TableCreator.createTable(db, MedicalResultBeanDao.class);
                break;
            case 16:
            case 17:
                TableCreator.createTable(db, MedicalResultBeanDao.class);
                break;
            case 18:
                TableCreator.createTable(db, UserInfoBeanDao.class);
                break;
            case 19:
                TableCreator.createTable(db, WeightDataBeanDao.class);
                TableCreator.createTable(db, AlgHistoryBeanDao.class);
                break;
            case 20:
                TableCreator.createTable(db, LiverStatisticsBeanDao.class);
                break;
            case 21:
                TableCreator.createTable(db, UploadPhotoBeanDao.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Wrapping the database in StandardDatabase keeps this entry point on the same
        // Database-based logic above.
        this.onUpgrade(new StandardDatabase(db), oldVersion, newVersion);
    }
}
