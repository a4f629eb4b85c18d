/*
 * Maps UploadPhotoBean objects to rows of the UPLOAD_PHOTO_BEAN SQLite table for greenDAO's
 * AbstractDao, keyed by the String dataUniqueId. The column order 0 to 4 in Properties must agree
 * with createTable, with the 1-based bind positions in bindValues and with the offsets in
 * readEntity. Writing runs bean getters into bindValues. Reading runs cursor columns into
 * readEntity, which builds a new bean or refreshes an existing one. readKey, getKey and
 * updateKeyAfterInsert all hand the base class dataUniqueId.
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
 * DAO for table "UPLOAD_PHOTO_BEAN".
 */
public class UploadPhotoBeanDao extends AbstractDao<UploadPhotoBean, String> {

    public static final String TABLENAME = "UPLOAD_PHOTO_BEAN";

    /**
     * Properties of entity UploadPhotoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset, and the fourth marks
         * the primary key, which is set only for DataUniqueId.
         */
        public final static Property HealthCode = new Property(0, String.class, "healthCode", false, "HEALTH_CODE");
        public final static Property DataUniqueId = new Property(1, String.class, "dataUniqueId", true, "DATA_UNIQUE_ID");
        public final static Property SubmitTime = new Property(2, long.class, "submitTime", false, "SUBMIT_TIME");
        public final static Property PhotoPath = new Property(3, String.class, "photoPath", false, "PHOTO_PATH");
        public final static Property HasUpload = new Property(4, boolean.class, "hasUpload", false, "HAS_UPLOAD");
    }


    public UploadPhotoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UploadPhotoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_PHOTO_BEAN\" (" +
                "\"HEALTH_CODE\" TEXT," + // 0: healthCode
                "\"DATA_UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 1: dataUniqueId
                "\"SUBMIT_TIME\" INTEGER NOT NULL ," + // 2: submitTime
                "\"PHOTO_PATH\" TEXT," + // 3: photoPath
                "\"HAS_UPLOAD\" INTEGER NOT NULL );"); // 4: hasUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_PHOTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadPhotoBean entity) {
        // Statements are reused, and a null string skips its bind below; clearing first makes that
        // slot SQL NULL instead of a previous entity's value.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        // A null key leaves position 2 NULL, which the NOT NULL primary key column rejects.
        if (dataUniqueId != null) {
            stmt.bindString(2, dataUniqueId);
        }
        // Bind positions are 1-based, so the Property with ordinal n goes to position n + 1; here
        // submitTime, ordinal 2, goes to position 3.
        stmt.bindLong(3, entity.getSubmitTime());
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(4, photoPath);
        }
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadPhotoBean entity) {
        // Same bindings for the platform statement type; the two overloads must change together.
        stmt.clearBindings();
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(1, healthCode);
        }
 
        String dataUniqueId = entity.getDataUniqueId();
        if (dataUniqueId != null) {
            stmt.bindString(2, dataUniqueId);
        }
        stmt.bindLong(3, entity.getSubmitTime());
 
        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(4, photoPath);
        }
        stmt.bindLong(5, entity.getHasUpload() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the second column, so with offset 0 it is read from column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public UploadPhotoBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the Properties ordinals; SQL NULL becomes Java null for strings,
        // while the NOT NULL columns are read as primitives and hasUpload is true for any non-zero
        // value.
        UploadPhotoBean entity = new UploadPhotoBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // healthCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataUniqueId
            cursor.getLong(offset + 2), // submitTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photoPath
            cursor.getShort(offset + 4) != 0 // hasUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UploadPhotoBean entity, int offset) {
        // Overwrites every field of an existing bean from the same columns instead of creating a
        // new one.
        entity.setHealthCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubmitTime(cursor.getLong(offset + 2));
        entity.setPhotoPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHasUpload(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UploadPhotoBean entity, long rowId) {
        // The key comes from the bean rather than from SQLite, so rowId is ignored and the
        // existing dataUniqueId is returned.
        return entity.getDataUniqueId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UploadPhotoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getDataUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UploadPhotoBean entity) {
        // A bean whose dataUniqueId is null counts as having no key.
        return entity.getDataUniqueId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
