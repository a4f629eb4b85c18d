/*
 * greenDAO data access for DeviceInfo rows in table DEVICE_INFO, keyed by the device identifier
 * string. Properties fixes the column order 0 to 2. The SQL in createTable, the 1-based bind
 * indexes and the 0-based cursor offsets all follow that order, so a new column must go in every
 * place at the same position. bindValues turns a bean into statement parameters for writes, and
 * readKey and readEntity turn a cursor row back into a bean.
 */
package com.misanix.liverfatstudy.model.bean.device;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.misanix.liverfatstudy.model.bean.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; the last one is the SQL column name used in
         * queries.
         */
        public final static Property DeviceIdentify = new Property(0, String.class, "deviceIdentify", true, "DEVICE_IDENTIFY");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property ProductType = new Property(2, int.class, "productType", false, "PRODUCT_TYPE");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create does nothing on an existing table, so calling it again on
        // the same database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"DEVICE_IDENTIFY\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: deviceIdentify
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"PRODUCT_TYPE\" INTEGER NOT NULL );"); // 2: productType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Statements are reused between entities, and a null field is skipped rather than bound,
        // so clearing first makes it read as NULL and not as the previous entity's value.
        stmt.clearBindings();
 
        String deviceIdentify = entity.getDeviceIdentify();
        if (deviceIdentify != null) {
            stmt.bindString(1, deviceIdentify);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        // productType is a primitive int, so it is always bound, and 0 is stored for a type that
        // was never set.
        stmt.bindLong(3, entity.getProductType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        String deviceIdentify = entity.getDeviceIdentify();
        if (deviceIdentify != null) {
            stmt.bindString(1, deviceIdentify);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        stmt.bindLong(3, entity.getProductType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The offset lets this reader work when these columns come after others in a joined row;
        // with offset 3 it reads columns 3, 4 and 5.
        DeviceInfo entity = new DeviceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceIdentify
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.getInt(offset + 2) // productType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        entity.setDeviceIdentify(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductType(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the identifier string itself, so the SQLite row id is ignored after insert.
        return entity.getDeviceIdentify();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceInfo entity) {
        if(entity != null) {
            return entity.getDeviceIdentify();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Without an identifier the bean has no key, and the NOT NULL primary key makes inserting
        // it fail.
        return entity.getDeviceIdentify() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
