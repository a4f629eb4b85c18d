/*
 * Maps AlgHistoryBean to the ALG_HISTORY_BEAN SQLite table through greenDAO's AbstractDao. One
 * column order (day, healthCode, index, dataUniqueId, weight, impedance, liverFatLevel, and six
 * numeric codes) ties four places together: the Properties ordinals, the CREATE TABLE column list,
 * the 1-based bind indices in bindValues, and the cursor offsets in readEntity. The entity has no
 * primary key, so every key hook returns null or false. DaoMaster calls createTable and dropTable,
 * and DaoSession constructs this DAO with a cloned DaoConfig.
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
 * DAO for table "ALG_HISTORY_BEAN".
 */
public class AlgHistoryBeanDao extends AbstractDao<AlgHistoryBean, Void> {

    /**
     * The quoted table name in createTable and dropTable is written out literally, so renaming
     * must change all three places.
     */
    public static final String TABLENAME = "ALG_HISTORY_BEAN";

    /**
     * Properties of entity AlgHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal. It equals the cursor offset used
         * by readEntity and is one less than the statement bind index in bindValues. For example,
         * Weight is ordinal 4, so it is read from offset + 4 and bound at index 5.
         */
        public final static Property Day = new Property(0, String.class, "day", false, "DAY");
        public final static Property HealthCode = new Property(1, String.class, "healthCode", false, "HEALTH_CODE");
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property DataUniqueId = new Property(3, String.class, "dataUniqueId", false, "DATA_UNIQUE_ID");
        public final static Property Weight = new Property(4, double.class, "weight", false, "WEIGHT");
        public final static Property Impedance = new Property(5, String.class, "impedance", false, "IMPEDANCE");
        public final static Property LiverFatLevel = new Property(6, double.class, "liverFatLevel", false, "LIVER_FAT_LEVEL");
        public final static Property IsUpload = new Property(7, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property IsActive = new Property(8, int.class, "isActive", false, "IS_ACTIVE");
        public final static Property CheckCode = new Property(9, int.class, "checkCode", false, "CHECK_CODE");
        public final static Property BreakCode = new Property(10, int.class, "breakCode", false, "BREAK_CODE");
        public final static Property BloodValid = new Property(11, int.class, "bloodValid", false, "BLOOD_VALID");
        public final static Property BloodRptRcdTime = new Property(12, long.class, "bloodRptRcdTime", false, "BLOOD_RPT_RCD_TIME");
    }


    public AlgHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public AlgHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column name is double-quoted, which lets INDEX, an SQL keyword, be used as a
        // column name. Only the three String-typed text columns plus DATA_UNIQUE_ID accept NULL.
        // Under SQLite's UNIQUE rule, several rows may have a NULL DATA_UNIQUE_ID, but a repeated
        // non-null value makes the insert fail.
        db.execSQL("CREATE TABLE " + constraint + "\"ALG_HISTORY_BEAN\" (" +
                "\"DAY\" TEXT," + // 0: day
                "\"HEALTH_CODE\" TEXT," + // 1: healthCode
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"DATA_UNIQUE_ID\" TEXT UNIQUE ," + // 3: dataUniqueId
                "\"WEIGHT\" REAL NOT NULL ," + // 4: weight
                "\"IMPEDANCE\" TEXT," + // 5: impedance
                "\"LIVER_FAT_LEVEL\" REAL NOT NULL ," + // 6: liverFatLevel
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 7: isUpload
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 8: isActive
                "\"CHECK_CODE\" INTEGER NOT NULL ," + // 9: checkCode
                "\"BREAK_CODE\" INTEGER NOT NULL ," + // 10: breakCode
                "\"BLOOD_VALID\" INTEGER NOT NULL ," + // 11: bloodValid
                "\"BLOOD_RPT_RCD_TIME\" INTEGER NOT NULL );"); // 12: bloodRptRcdTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes the drop a no-op when the table is absent; false makes execSQL fail
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALG_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlgHistoryBean entity) {
        // Clearing is required because null strings are skipped rather than bound. Without it, a
        // reused statement would keep the previous row's string at that index instead of writing
        // NULL.
        stmt.clearBindings();

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(1, day);
        }

        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
        // Primitive fields are always bound. A bean built with the no-arg constructor therefore
        // writes 0 here, never NULL.
        stmt.bindLong(3, entity.getIndex());

        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(4, dataUniqueId);
        }
        stmt.bindDouble(5, entity.getWeight());

        String impedance = entity.getImpedance();
        if (impedance != null) {
            stmt.bindString(6, impedance);
        }
        stmt.bindDouble(7, entity.getLiverFatLevel());
        stmt.bindLong(8, entity.getIsUpload());
        stmt.bindLong(9, entity.getIsActive());
        stmt.bindLong(10, entity.getCheckCode());
        stmt.bindLong(11, entity.getBreakCode());
        stmt.bindLong(12, entity.getBloodValid());
        stmt.bindLong(13, entity.getBloodRptRcdTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
     * be edited together, or the two statement paths will write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AlgHistoryBean entity) {
        stmt.clearBindings();

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(1, day);
        }

        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
        stmt.bindLong(3, entity.getIndex());

        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(4, dataUniqueId);
        }
        stmt.bindDouble(5, entity.getWeight());

        String impedance = entity.getImpedance();
        if (impedance != null) {
            stmt.bindString(6, impedance);
        }
        stmt.bindDouble(7, entity.getLiverFatLevel());
        stmt.bindLong(8, entity.getIsUpload());
        stmt.bindLong(9, entity.getIsActive());
        stmt.bindLong(10, entity.getCheckCode());
        stmt.bindLong(11, entity.getBreakCode());
        stmt.bindLong(12, entity.getBloodValid());
        stmt.bindLong(13, entity.getBloodRptRcdTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is no key to read.
        return null;
    }

    @Override
    public AlgHistoryBean readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the column for each
        // property is offset plus its ordinal. Text columns go through isNull to keep SQL NULL as
        // Java null. Numeric columns are NOT NULL and are read directly.
        AlgHistoryBean entity = new AlgHistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // day
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // healthCode
                cursor.getInt(offset + 2), // index
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataUniqueId
                cursor.getDouble(offset + 4), // weight
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // impedance
                cursor.getDouble(offset + 6), // liverFatLevel
                cursor.getInt(offset + 7), // isUpload
                cursor.getInt(offset + 8), // isActive
                cursor.getInt(offset + 9), // checkCode
                cursor.getInt(offset + 10), // breakCode
                cursor.getInt(offset + 11), // bloodValid
                cursor.getLong(offset + 12) // bloodRptRcdTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlgHistoryBean entity, int offset) {
        // Refills an existing bean in place, using the same offsets as the constructor-based
        // readEntity. Every field is overwritten, including with null.
        entity.setDay(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHealthCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setDataUniqueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeight(cursor.getDouble(offset + 4));
        entity.setImpedance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiverFatLevel(cursor.getDouble(offset + 6));
        entity.setIsUpload(cursor.getInt(offset + 7));
        entity.setIsActive(cursor.getInt(offset + 8));
        entity.setCheckCode(cursor.getInt(offset + 9));
        entity.setBreakCode(cursor.getInt(offset + 10));
        entity.setBloodValid(cursor.getInt(offset + 11));
        entity.setBloodRptRcdTime(cursor.getLong(offset + 12));
    }

    /**
     * The SQLite rowId from the insert is discarded, because there is no key property to store it
     * in.
     */
    @Override
    protected final Void updateKeyAfterInsert(AlgHistoryBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(AlgHistoryBean entity) {
        // With getKey returning null and hasKey returning false, greenDAO cannot match rows to
        // beans by key. Rows can only be told apart by their column values, such as
        // DATA_UNIQUE_ID.
        return null;
    }

    @Override
    public boolean hasKey(AlgHistoryBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
