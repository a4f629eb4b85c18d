/*
 * Entry point of the greenDAO schema. It creates or drops the tables of the seven entity DAOs,
 * registers one DaoConfig per DAO class, and hands that config map to each new DaoSession.
 * OpenHelper creates all tables the first time the database is created. DevOpenHelper handles any
 * schema version change by dropping and re-creating every table, which deletes all stored rows. A
 * DaoMaster is built on an opened Database, and sessions are taken from it afterwards.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.misanix.liverfatstudy.model.bean.device.DeviceInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. A database stored under a different version triggers onUpgrade,
     * which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE. With ifNotExists false, a table that already exists
        // stops the sequence, and later tables are not created.
        AlgHistoryBeanDao.createTable(db, ifNotExists);
        LiverStatisticsBeanDao.createTable(db, ifNotExists);
        MedicalResultBeanDao.createTable(db, ifNotExists);
        UploadPhotoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        WeightDataBeanDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AlgHistoryBeanDao.dropTable(db, ifExists);
        LiverStatisticsBeanDao.dropTable(db, ifExists);
        MedicalResultBeanDao.dropTable(db, ifExists);
        UploadPhotoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        WeightDataBeanDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both constructors
        // share the same registration path.
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass fills daoConfigMap, which DaoSession reads by DAO class. A DAO missing here
     * would make that lookup return null, and the session constructor would then fail when calling
     * clone.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AlgHistoryBeanDao.class);
        registerDaoClass(LiverStatisticsBeanDao.class);
        registerDaoClass(MedicalResultBeanDao.class);
        registerDaoClass(UploadPhotoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(WeightDataBeanDao.class);
        registerDaoClass(DeviceInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope means that within one DaoSession, loading the same entity key returns the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is safe here: onCreate runs only for a database that has just been created, so
            // no table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true, so tables missing from the old schema do not abort the
            // upgrade. onCreate then rebuilds the current schema empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
