/*
 * Maps LiverStatisticsBean objects to and from the LIVER_STATISTICS_BEAN SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals, the column list in createTable, the 1-based
 * bind indexes in both bindValues overloads and the cursor offsets in both readEntity methods all
 * follow one nine-column order, so a column added or moved must be changed in all of them
 * together. The entity has no primary key: the key type is Void, the key methods return null or
 * false, and DATA_UNIQUE_ID is only declared UNIQUE.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVER_STATISTICS_BEAN".
 */
public class LiverStatisticsBeanDao extends AbstractDao<LiverStatisticsBean, Void> {

    /**
     * The same table name is written out again inside createTable and dropTable, so a rename has
     * to touch all three.
     */
    public static final String TABLENAME = "LIVER_STATISTICS_BEAN";

    /**
     * Properties of entity LiverStatisticsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name;
         * ordinal N is read at cursor column offset+N and bound at index N+1, and none of these
         * nine is flagged as a primary key.
         */
        public final static Property Day = new Property(0, String.class, "day", false, "DAY");
        public final static Property HealthCode = new Property(1, String.class, "healthCode", false, "HEALTH_CODE");
        public final static Property DataUniqueId = new Property(2, String.class, "dataUniqueId", false, "DATA_UNIQUE_ID");
        /**
         * liverFatLevel and the five int fields below are primitives, so their columns are NOT
         * NULL and they are always bound, unlike the three String columns above.
         */
        public final static Property LiverFatLevel = new Property(3, double.class, "liverFatLevel", false, "LIVER_FAT_LEVEL");
        public final static Property MeasureCount = new Property(4, int.class, "measureCount", false, "MEASURE_COUNT");
        public final static Property ValidCount = new Property(5, int.class, "validCount", false, "VALID_COUNT");
        public final static Property AlgCount = new Property(6, int.class, "algCount", false, "ALG_COUNT");
        public final static Property BloodValid = new Property(7, int.class, "bloodValid", false, "BLOOD_VALID");
        public final static Property IsUpload = new Property(8, int.class, "isUpload", false, "IS_UPLOAD");
    }


    public LiverStatisticsBeanDao(DaoConfig config) {
        super(config);
    }

    public LiverStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "LIVER_STATISTICS_BEAN" (...), so running it against an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on DATA_UNIQUE_ID makes a second insert with the same non-null id fail, while in
        // SQLite rows whose id is NULL do not clash with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVER_STATISTICS_BEAN\" (" +
                "\"DAY\" TEXT," + // 0: day
                "\"HEALTH_CODE\" TEXT," + // 1: healthCode
                "\"DATA_UNIQUE_ID\" TEXT UNIQUE ," + // 2: dataUniqueId
                "\"LIVER_FAT_LEVEL\" REAL NOT NULL ," + // 3: liverFatLevel
                "\"MEASURE_COUNT\" INTEGER NOT NULL ," + // 4: measureCount
                "\"VALID_COUNT\" INTEGER NOT NULL ," + // 5: validCount
                "\"ALG_COUNT\" INTEGER NOT NULL ," + // 6: algCount
                "\"BLOOD_VALID\" INTEGER NOT NULL ," + // 7: bloodValid
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 8: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVER_STATISTICS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiverStatisticsBean entity) {
        // Clearing first matters because null strings are skipped below; without it a reused
        // statement would keep the previous row's value at that index instead of NULL.
        stmt.clearBindings();
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(1, day);
        }
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(3, dataUniqueId);
        }
        // From here on every value is bound unconditionally, and the int getters widen to long
        // through bindLong.
        stmt.bindDouble(4, entity.getLiverFatLevel());
        stmt.bindLong(5, entity.getMeasureCount());
        stmt.bindLong(6, entity.getValidCount());
        stmt.bindLong(7, entity.getAlgCount());
        stmt.bindLong(8, entity.getBloodValid());
        stmt.bindLong(9, entity.getIsUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiverStatisticsBean entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android SQLiteStatement
        // path; the two bodies must stay identical.
        stmt.clearBindings();
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(1, day);
        }
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(3, dataUniqueId);
        }
        stmt.bindDouble(4, entity.getLiverFatLevel());
        stmt.bindLong(5, entity.getMeasureCount());
        stmt.bindLong(6, entity.getValidCount());
        stmt.bindLong(7, entity.getAlgCount());
        stmt.bindLong(8, entity.getBloodValid());
        stmt.bindLong(9, entity.getIsUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the Void key is always null.
        return null;
    }

    @Override
    public LiverStatisticsBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 0 day is column 0
        // and isUpload column 8, with offset 5 they are columns 5 and 13. String columns turn NULL
        // into null; numeric columns are read directly because the schema forbids NULL there.
        LiverStatisticsBean entity = new LiverStatisticsBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // day
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // healthCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataUniqueId
            cursor.getDouble(offset + 3), // liverFatLevel
            cursor.getInt(offset + 4), // measureCount
            cursor.getInt(offset + 5), // validCount
            cursor.getInt(offset + 6), // algCount
            cursor.getInt(offset + 7), // bloodValid
            cursor.getInt(offset + 8) // isUpload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiverStatisticsBean entity, int offset) {
        // Fills an existing instance with the same column mapping as the constructor form above,
        // overwriting all nine fields.
        entity.setDay(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHealthCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataUniqueId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLiverFatLevel(cursor.getDouble(offset + 3));
        entity.setMeasureCount(cursor.getInt(offset + 4));
        entity.setValidCount(cursor.getInt(offset + 5));
        entity.setAlgCount(cursor.getInt(offset + 6));
        entity.setBloodValid(cursor.getInt(offset + 7));
        entity.setIsUpload(cursor.getInt(offset + 8));
     }
    
    /**
     * The SQLite row id is dropped because the entity has no key field that could receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LiverStatisticsBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(LiverStatisticsBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(LiverStatisticsBean entity) {
        // Always false, matching getKey returning null: no instance of this entity carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
