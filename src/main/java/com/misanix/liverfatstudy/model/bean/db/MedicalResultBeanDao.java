/*
 * Maps MedicalResultBean to the MEDICAL_RESULT_BEAN table through greenDAO's AbstractDao, with
 * dataUniqueId as the String primary key. Plain fields go into columns directly and booleans as 1
 * or 0, while the label array and the three nested result objects pass through converter instances
 * that turn them into TEXT on write and back on read. The Properties ordinals, createTable's
 * column order, the bind indexes and the cursor offsets all follow one ten-column order, which
 * also matches the argument order of the bean's ten-argument constructor; a change must be made in
 * all of them.
 */
package com.misanix.liverfatstudy.model.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.misanix.liverfatstudy.model.bean.BloodLipidConverter;
import com.misanix.liverfatstudy.model.bean.BloodParseLipid;
import com.misanix.liverfatstudy.model.bean.BloodParseRoutine;
import com.misanix.liverfatstudy.model.bean.BloodRoutineConverter;
import com.misanix.liverfatstudy.model.bean.IntegerArrayConverter;
import com.misanix.liverfatstudy.model.bean.LiverFunctionConverter;
import com.misanix.liverfatstudy.model.bean.LiverParseFunction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDICAL_RESULT_BEAN".
 */
public class MedicalResultBeanDao extends AbstractDao<MedicalResultBean, String> {

    public static final String TABLENAME = "MEDICAL_RESULT_BEAN";

    /**
     * Properties of entity MedicalResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property HealthCode = new Property(0, String.class, "healthCode", false, "HEALTH_CODE");
        /**
         * The only property flagged true as primary key; readKey, getKey and hasKey all work on
         * this field.
         */
        public final static Property DataUniqueId = new Property(1, String.class, "dataUniqueId", true, "DATA_UNIQUE_ID");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property SubmitTime = new Property(3, long.class, "submitTime", false, "SUBMIT_TIME");
        public final static Property IsUpLoadResearch = new Property(4, boolean.class, "isUpLoadResearch", false, "IS_UP_LOAD_RESEARCH");
        public final static Property IsUpLoadParse = new Property(5, boolean.class, "isUpLoadParse", false, "IS_UP_LOAD_PARSE");
        /**
         * These last four are typed String because their columns hold converter output, not the
         * Java types of the bean fields.
         */
        public final static Property FromLabel = new Property(6, String.class, "fromLabel", false, "FROM_LABEL");
        public final static Property LiverFunction = new Property(7, String.class, "liverFunction", false, "LIVER_FUNCTION");
        public final static Property BloodRoutine = new Property(8, String.class, "bloodRoutine", false, "BLOOD_ROUTINE");
        public final static Property BloodLipid = new Property(9, String.class, "bloodLipid", false, "BLOOD_LIPID");
    }

    /**
     * One converter per serialized field, created once per DAO instance and reused for every row
     * bound or read.
     */
    private final IntegerArrayConverter fromLabelConverter = new IntegerArrayConverter();
    private final LiverFunctionConverter liverFunctionConverter = new LiverFunctionConverter();
    private final BloodRoutineConverter bloodRoutineConverter = new BloodRoutineConverter();
    private final BloodLipidConverter bloodLipidConverter = new BloodLipidConverter();

    public MedicalResultBeanDao(DaoConfig config) {
        super(config);
    }

    public MedicalResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this yields CREATE TABLE IF NOT EXISTS, so a repeated call on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRIMARY KEY NOT NULL on DATA_UNIQUE_ID means a plain insert of a bean with a null id, or
        // with an id already present, fails; an INSERT OR REPLACE instead overwrites the row
        // holding that id.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICAL_RESULT_BEAN\" (" +
                "\"HEALTH_CODE\" TEXT," + // 0: healthCode
                "\"DATA_UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 1: dataUniqueId
                "\"TIME\" TEXT," + // 2: time
                "\"SUBMIT_TIME\" INTEGER NOT NULL ," + // 3: submitTime
                "\"IS_UP_LOAD_RESEARCH\" INTEGER NOT NULL ," + // 4: isUpLoadResearch
                "\"IS_UP_LOAD_PARSE\" INTEGER NOT NULL ," + // 5: isUpLoadParse
                "\"FROM_LABEL\" TEXT," + // 6: fromLabel
                "\"LIVER_FUNCTION\" TEXT," + // 7: liverFunction
                "\"BLOOD_ROUTINE\" TEXT," + // 8: bloodRoutine
                "\"BLOOD_LIPID\" TEXT);"); // 9: bloodLipid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICAL_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicalResultBean entity) {
        // Cleared first so that any value skipped below for being null becomes NULL rather than
        // keeping an earlier row's binding.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            // A null id leaves parameter 2 NULL, which the NOT NULL key column rejects.
            stmt.bindString(2, dataUniqueId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getSubmitTime());
        // Booleans are stored as 1L or 0L; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getIsUpLoadResearch() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsUpLoadParse() ? 1L: 0L);
 
        // Converters run only on non-null values; a null array or object stays NULL and reads back
        // as null without calling the converter.
        Integer[] fromLabel = entity.getFromLabel();
        if (fromLabel != null) {
            stmt.bindString(7, fromLabelConverter.convertToDatabaseValue(fromLabel));
        }
 
        LiverParseFunction liverFunction = entity.getLiverFunction();
        if (liverFunction != null) {
            stmt.bindString(8, liverFunctionConverter.convertToDatabaseValue(liverFunction));
        }
 
        BloodParseRoutine bloodRoutine = entity.getBloodRoutine();
        if (bloodRoutine != null) {
            stmt.bindString(9, bloodRoutineConverter.convertToDatabaseValue(bloodRoutine));
        }
 
        BloodParseLipid bloodLipid = entity.getBloodLipid();
        if (bloodLipid != null) {
            stmt.bindString(10, bloodLipidConverter.convertToDatabaseValue(bloodLipid));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicalResultBean entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android SQLiteStatement
        // path; both bodies must stay identical.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(2, dataUniqueId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getSubmitTime());
        stmt.bindLong(5, entity.getIsUpLoadResearch() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsUpLoadParse() ? 1L: 0L);
 
        Integer[] fromLabel = entity.getFromLabel();
        if (fromLabel != null) {
            stmt.bindString(7, fromLabelConverter.convertToDatabaseValue(fromLabel));
        }
 
        LiverParseFunction liverFunction = entity.getLiverFunction();
        if (liverFunction != null) {
            stmt.bindString(8, liverFunctionConverter.convertToDatabaseValue(liverFunction));
        }
 
        BloodParseRoutine bloodRoutine = entity.getBloodRoutine();
        if (bloodRoutine != null) {
            stmt.bindString(9, bloodRoutineConverter.convertToDatabaseValue(bloodRoutine));
        }
 
        BloodParseLipid bloodLipid = entity.getBloodLipid();
        if (bloodLipid != null) {
            stmt.bindString(10, bloodLipidConverter.convertToDatabaseValue(bloodLipid));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column of this entity's block, so with offset 4 it is read from
        // cursor column 5.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public MedicalResultBean readEntity(Cursor cursor, int offset) {
        // With offset 0 healthCode is column 0 and bloodLipid column 9. NULL text columns give
        // null directly, and the four serialized columns are decoded by their converters only when
        // not NULL. Booleans are read as shorts and compared with 0.
        MedicalResultBean entity = new MedicalResultBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // healthCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataUniqueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getLong(offset + 3), // submitTime
            cursor.getShort(offset + 4) != 0, // isUpLoadResearch
            cursor.getShort(offset + 5) != 0, // isUpLoadParse
            cursor.isNull(offset + 6) ? null : fromLabelConverter.convertToEntityProperty(cursor.getString(offset + 6)), // fromLabel
            cursor.isNull(offset + 7) ? null : liverFunctionConverter.convertToEntityProperty(cursor.getString(offset + 7)), // liverFunction
            cursor.isNull(offset + 8) ? null : bloodRoutineConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bloodRoutine
            cursor.isNull(offset + 9) ? null : bloodLipidConverter.convertToEntityProperty(cursor.getString(offset + 9)) // bloodLipid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MedicalResultBean entity, int offset) {
        // Overwrites all ten fields of an existing bean using the same offsets and converters as
        // the constructor form.
        entity.setHealthCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubmitTime(cursor.getLong(offset + 3));
        entity.setIsUpLoadResearch(cursor.getShort(offset + 4) != 0);
        entity.setIsUpLoadParse(cursor.getShort(offset + 5) != 0);
        entity.setFromLabel(cursor.isNull(offset + 6) ? null : fromLabelConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setLiverFunction(cursor.isNull(offset + 7) ? null : liverFunctionConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setBloodRoutine(cursor.isNull(offset + 8) ? null : bloodRoutineConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setBloodLipid(cursor.isNull(offset + 9) ? null : bloodLipidConverter.convertToEntityProperty(cursor.getString(offset + 9)));
     }
    
    /**
     * The SQLite row id is ignored: the key is the text id the bean already carries, returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(MedicalResultBean entity, long rowId) {
        return entity.getDataUniqueId();
    }
    
    @Override
    public String getKey(MedicalResultBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDataUniqueId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MedicalResultBean entity) {
        // An entity counts as keyed as soon as its id is set, whether or not a row with that id
        // exists.
        return entity.getDataUniqueId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: the three-argument readEntity can overwrite every field of an existing
        // instance through its setters.
        return true;
    }

}
