/*
 * Maps record objects to rows of the WEIGHT_DATA_BEAN SQLite table through the greenDAO
 * AbstractDao base class. Properties lists the 26 columns with their ordinals, and createTable and
 * dropTable manage the schema. bindValues copies an entity's getters into statement slots, and
 * both readEntity methods copy cursor columns back. All of them share one ordering: column ordinal
 * n is bind slot n+1 and cursor column offset+n. The table has no primary key, so the key type is
 * Void and every key method returns null or false. Changing a column means editing the property
 * list, the CREATE statement, both bindValues methods and both readEntity methods together.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class WeightDataBeanDao extends AbstractDao<WeightDataBean, Void>
{
    /**
     * The same name is spelled out again in the quoted SQL of createTable and dropTable, so
     * renaming the table needs all three changed.
     */
    public static final String TABLENAME = "WEIGHT_DATA_BEAN";

    /**
     * Each Property records the ordinal, Java type, entity field name, whether the column is the
     * primary key (false for all 26) and the column name. The ordinal must equal the column's
     * place in the CREATE statement, because bindValues and readEntity index by it; for example,
     * Weight has ordinal 9, which is bind slot 10 and cursor column offset + 9.
     */
    public static class Properties {
        public final static Property HealthCode = new Property(0, String.class, "healthCode", false, "HEALTH_CODE");
        public final static Property DataUniqueId = new Property(1, String.class, "dataUniqueId", false, "DATA_UNIQUE_ID");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        public final static Property DeviceName = new Property(3, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Bfr = new Property(4, double.class, "bfr", false, "BFR");
        public final static Property Vfl = new Property(5, double.class, "vfl", false, "VFL");
        public final static Property Impedance = new Property(6, String.class, "impedance", false, "IMPEDANCE");
        public final static Property BodyCompst = new Property(7, String.class, "bodyCompst", false, "BODY_COMPST");
        public final static Property Bmi = new Property(8, double.class, "bmi", false, "BMI");
        public final static Property Weight = new Property(9, double.class, "weight", false, "WEIGHT");
        public final static Property AlgResult = new Property(10, int.class, "algResult", false, "ALG_RESULT");

        public final static Property LiverFatCapOrig = new Property(11, double.class, "liverFatCapOrig", false, "LIVER_FAT_CAP_ORIG");
        public final static Property LiverFatLvlSmth = new Property(12, double.class, "liverFatLvlSmth", false, "LIVER_FAT_LVL_SMTH");
        public final static Property LiverFatLvlOrig = new Property(13, double.class, "liverFatLvlOrig", false, "LIVER_FAT_LVL_ORIG");

        public final static Property Height = new Property(14, int.class, "height", false, "HEIGHT");
        public final static Property Birthday = new Property(15, int.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(16, int.class, "gender", false, "GENDER");
        public final static Property Proposal = new Property(17, int.class, "proposal", false, "PROPOSAL");
        public final static Property TrendCode = new Property(18, int.class, "trendCode", false, "TREND_CODE");

        public final static Property IsBreakData = new Property(19, int.class, "isBreakData", false, "IS_BREAK_DATA");
        public final static Property BreakCode = new Property(20, int.class, "breakCode", false, "BREAK_CODE");
        public final static Property IsUpload = new Property(21, int.class, "isUpload", false, "IS_UPLOAD");

        public final static Property BloodValid = new Property(22, int.class, "bloodValid", false, "BLOOD_VALID");
        public final static Property LiverFatCapBC = new Property(23, float.class, "liverFatCapBC", false, "LIVER_FAT_CAP_BC");
        public final static Property LiverFatCapBlood = new Property(24, float.class, "liverFatCapBlood", false, "LIVER_FAT_CAP_BLOOD");
        public final static Property BloodRptRcdTime = new Property(25, long.class, "bloodRptRcdTime", false, "BLOOD_RPT_RCD_TIME");
    }

    /**
     * Both constructors only forward to AbstractDao; the second passes the DaoSession on as well.
     */
    public WeightDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WeightDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gains IF NOT EXISTS and does nothing on an existing
        // table, which keeps its old columns even if this definition has changed; with false,
        // SQLite fails if the table exists. Primitive fields get NOT NULL columns, while the five
        // TEXT columns may hold null. DATA_UNIQUE_ID is UNIQUE, so SQLite rejects a second row
        // with the same non-null id but accepts any number of rows whose id is null.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_DATA_BEAN\" (" +
                "\"HEALTH_CODE\" TEXT," + // 0: healthCode
                "\"DATA_UNIQUE_ID\" TEXT UNIQUE ," + // 1: dataUniqueId
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"DEVICE_NAME\" TEXT," + // 3: deviceName
                "\"BFR\" REAL NOT NULL ," + // 4: bfr
                "\"VFL\" REAL NOT NULL ," + // 5: vfl
                "\"IMPEDANCE\" TEXT," + // 6: impedance
                "\"BODY_COMPST\" TEXT," + // 7: bodyCompst
                "\"BMI\" REAL NOT NULL ," + // 8: bmi
                "\"WEIGHT\" REAL NOT NULL ," + // 9: weight
                "\"ALG_RESULT\" INTEGER NOT NULL ," + // 10: algResult
                "\"LIVER_FAT_CAP_ORIG\" REAL NOT NULL ," + // 11: liverFatCapOrig
                "\"LIVER_FAT_LVL_SMTH\" REAL NOT NULL ," + // 12: liverFatLvlSmth
                "\"LIVER_FAT_LVL_ORIG\" REAL NOT NULL ," + // 13: liverFatLvlOrig
                "\"HEIGHT\" INTEGER NOT NULL ," + // 14: height
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 15: birthday
                "\"GENDER\" INTEGER NOT NULL ," + // 16: gender
                "\"PROPOSAL\" INTEGER NOT NULL ," + // 17: proposal
                "\"TREND_CODE\" INTEGER NOT NULL ," + // 18: trendCode
                "\"IS_BREAK_DATA\" INTEGER NOT NULL ," + // 19: isBreakData
                "\"BREAK_CODE\" INTEGER NOT NULL ," + // 20: breakCode
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 21: isUpload
                "\"BLOOD_VALID\" INTEGER NOT NULL ," + // 22: bloodValid
                "\"LIVER_FAT_CAP_BC\" REAL NOT NULL ," + // 23: liverFatCapBC
                "\"LIVER_FAT_CAP_BLOOD\" REAL NOT NULL ," + // 24: liverFatCapBlood
                "\"BLOOD_RPT_RCD_TIME\" INTEGER NOT NULL );"); // 25: bloodRptRcdTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error; in either case all stored
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_DATA_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Slot numbers are 1-based SQL parameters, one above each Property ordinal: healthCode
     * (ordinal 0) binds at 1, and bloodRptRcdTime (ordinal 25) binds at 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightDataBean entity) {
        // Cleared first because a null string field is skipped rather than bound, and the
        // statement can serve many entities in turn. Without this, an entity with a null
        // deviceName would be saved with the previous entity's device name instead of NULL.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(2, dataUniqueId);
        }
        // Numeric fields are bound unconditionally since primitives can't be null; int fields go
        // through bindLong and are widened to long.
        stmt.bindLong(3, entity.getStartTime());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        stmt.bindDouble(5, entity.getBfr());
        stmt.bindDouble(6, entity.getVfl());
 
        String impedance = entity.getImpedance();
        if (impedance != null) {
            stmt.bindString(7, impedance);
        }
 
        String bodyCompst = entity.getBodyCompst();
        if (bodyCompst != null) {
            stmt.bindString(8, bodyCompst);
        }
        stmt.bindDouble(9, entity.getBmi());
        stmt.bindDouble(10, entity.getWeight());
        stmt.bindLong(11, entity.getAlgResult());
        stmt.bindDouble(12, entity.getLiverFatCapOrig());
        stmt.bindDouble(13, entity.getLiverFatLvlSmth());
        stmt.bindDouble(14, entity.getLiverFatLvlOrig());
        stmt.bindLong(15, entity.getHeight());
        stmt.bindLong(16, entity.getBirthday());
        stmt.bindLong(17, entity.getGender());
        stmt.bindLong(18, entity.getProposal());
        stmt.bindLong(19, entity.getTrendCode());
        stmt.bindLong(20, entity.getIsBreakData());
        stmt.bindLong(21, entity.getBreakCode());
        stmt.bindLong(22, entity.getIsUpload());
        stmt.bindLong(23, entity.getBloodValid());
        // liverFatCapBC and liverFatCapBlood are floats widened to double here; readEntity narrows
        // them back with getFloat, so a stored value returns as the same float.
        stmt.bindDouble(24, entity.getLiverFatCapBC());
        stmt.bindDouble(25, entity.getLiverFatCapBlood());
        stmt.bindLong(26, entity.getBloodRptRcdTime());
    }

    /**
     * Same binding as the Database version above, but against Android's own SQLiteStatement. The
     * base class may use either, so a change to one must be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightDataBean entity) {
        // Cleared for the same reason as above: skipped null strings would otherwise keep values
        // from an earlier entity.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(2, dataUniqueId);
        }
        stmt.bindLong(3, entity.getStartTime());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(4, deviceName);
        }
        stmt.bindDouble(5, entity.getBfr());
        stmt.bindDouble(6, entity.getVfl());
 
        String impedance = entity.getImpedance();
        if (impedance != null) {
            stmt.bindString(7, impedance);
        }
 
        String bodyCompst = entity.getBodyCompst();
        if (bodyCompst != null) {
            stmt.bindString(8, bodyCompst);
        }
        stmt.bindDouble(9, entity.getBmi());
        stmt.bindDouble(10, entity.getWeight());
        stmt.bindLong(11, entity.getAlgResult());
        stmt.bindDouble(12, entity.getLiverFatCapOrig());
        stmt.bindDouble(13, entity.getLiverFatLvlSmth());
        stmt.bindDouble(14, entity.getLiverFatLvlOrig());
        stmt.bindLong(15, entity.getHeight());
        stmt.bindLong(16, entity.getBirthday());
        stmt.bindLong(17, entity.getGender());
        stmt.bindLong(18, entity.getProposal());
        stmt.bindLong(19, entity.getTrendCode());
        stmt.bindLong(20, entity.getIsBreakData());
        stmt.bindLong(21, entity.getBreakCode());
        stmt.bindLong(22, entity.getIsUpload());
        stmt.bindLong(23, entity.getBloodValid());
        stmt.bindDouble(24, entity.getLiverFatCapBC());
        stmt.bindDouble(25, entity.getLiverFatCapBlood());
        stmt.bindLong(26, entity.getBloodRptRcdTime());
    }

    /**
     * Reports that stored entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The table has no key column, so there is nothing to read, and null is returned whatever the
     * cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * offset is the index of this entity's first column in the cursor, so the same code works when
     * its columns start after others; with offset 0, weight is read from column 9 and isUpload
     * from column 21. Only the five TEXT columns are checked with isNull, because createTable
     * makes every numeric column NOT NULL. Values are passed to the all-arguments constructor in
     * Property order.
     */
    @Override
    public WeightDataBean readEntity(Cursor cursor, int offset) {
        WeightDataBean entity = new WeightDataBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // healthCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataUniqueId
            cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceName
            cursor.getDouble(offset + 4), // bfr
            cursor.getDouble(offset + 5), // vfl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // impedance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bodyCompst
            cursor.getDouble(offset + 8), // bmi
            cursor.getDouble(offset + 9), // weight
            cursor.getInt(offset + 10), // algResult
            cursor.getDouble(offset + 11), // liverFatCapOrig
            cursor.getDouble(offset + 12), // liverFatLvlSmth
            cursor.getDouble(offset + 13), // liverFatLvlOrig
            cursor.getInt(offset + 14), // height
            cursor.getInt(offset + 15), // birthday
            cursor.getInt(offset + 16), // gender
            cursor.getInt(offset + 17), // proposal
            cursor.getInt(offset + 18), // trendCode
            cursor.getInt(offset + 19), // isBreakData
            cursor.getInt(offset + 20), // breakCode
            cursor.getInt(offset + 21), // isUpload
            cursor.getInt(offset + 22), // bloodValid
            cursor.getFloat(offset + 23), // liverFatCapBC
            cursor.getFloat(offset + 24), // liverFatCapBlood
            cursor.getLong(offset + 25) // bloodRptRcdTime
        );
        return entity;
    }
     
    /**
     * Refills an existing instance through its setters, using the same column mapping as the
     * method above. The caller's object is overwritten field by field rather than replaced, and
     * this method must be kept in step with that one.
     */
    @Override
    public void readEntity(Cursor cursor, WeightDataBean entity, int offset) {
        entity.setHealthCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.getLong(offset + 2));
        entity.setDeviceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBfr(cursor.getDouble(offset + 4));
        entity.setVfl(cursor.getDouble(offset + 5));
        entity.setImpedance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBodyCompst(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBmi(cursor.getDouble(offset + 8));
        entity.setWeight(cursor.getDouble(offset + 9));
        entity.setAlgResult(cursor.getInt(offset + 10));
        entity.setLiverFatCapOrig(cursor.getDouble(offset + 11));
        entity.setLiverFatLvlSmth(cursor.getDouble(offset + 12));
        entity.setLiverFatLvlOrig(cursor.getDouble(offset + 13));
        entity.setHeight(cursor.getInt(offset + 14));
        entity.setBirthday(cursor.getInt(offset + 15));
        entity.setGender(cursor.getInt(offset + 16));
        entity.setProposal(cursor.getInt(offset + 17));
        entity.setTrendCode(cursor.getInt(offset + 18));
        entity.setIsBreakData(cursor.getInt(offset + 19));
        entity.setBreakCode(cursor.getInt(offset + 20));
        entity.setIsUpload(cursor.getInt(offset + 21));
        entity.setBloodValid(cursor.getInt(offset + 22));
        entity.setLiverFatCapBC(cursor.getFloat(offset + 23));
        entity.setLiverFatCapBlood(cursor.getFloat(offset + 24));
        entity.setBloodRptRcdTime(cursor.getLong(offset + 25));
     }
    
    /**
     * The new row id is discarded and the entity stays unchanged, since it has no key field to
     * receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(WeightDataBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null because entities carry no key.
     */
    @Override
    public Void getKey(WeightDataBean entity) {
        return null;
    }
    
    /**
     * Always false, so no entity is treated as carrying a key; a row can be singled out only
     * through column values such as the UNIQUE DATA_UNIQUE_ID.
     */
    @Override
    public boolean hasKey(WeightDataBean entity) {
        return false;
    }
}
