/*
 * Maps UserInfoBean objects to rows of the USER_INFO_BEAN SQLite table for greenDAO's AbstractDao.
 * The key type is Void and no property is flagged as a primary key, so readKey, getKey and
 * updateKeyAfterInsert always return null and hasKey always returns false. All column mappings
 * share one order, 0 to 15: the Properties ordinals, the column list in createTable, bind
 * positions 1 to 16 in bindValues and the cursor offsets in both readEntity methods. Writing reads
 * bean getters into a statement; reading builds a bean through the full constructor or refreshes
 * one through setters.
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
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Void> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the cursor offset and one less than the bind position; the fourth
         * argument, the primary-key flag, is false for every property.
         */
        public final static Property UnionId = new Property(0, String.class, "unionId", false, "UNION_ID");
        public final static Property HealthCode = new Property(1, String.class, "healthCode", false, "HEALTH_CODE");
        public final static Property Height = new Property(2, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(3, float.class, "weight", false, "WEIGHT");
        public final static Property Birthday = new Property(4, int.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(5, int.class, "gender", false, "GENDER");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property UserPhoto = new Property(8, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Province = new Property(10, String.class, "province", false, "PROVINCE");
        public final static Property Drink = new Property(11, int.class, "drink", false, "DRINK");
        public final static Property DrinkType = new Property(12, int.class, "drinkType", false, "DRINK_TYPE");
        public final static Property DrinkFrequency = new Property(13, int.class, "drinkFrequency", false, "DRINK_FREQUENCY");
        public final static Property AlcoholConsumption = new Property(14, int.class, "alcoholConsumption", false, "ALCOHOL_CONSUMPTION");
        public final static Property Upload = new Property(15, boolean.class, "upload", false, "UPLOAD");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNION_ID is UNIQUE but nullable, and SQLite lets several rows hold NULL in a UNIQUE
        // column, so uniqueness applies only to non-null ids; every primitive field maps to a NOT
        // NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" +
                "\"UNION_ID\" TEXT UNIQUE ," + // 0: unionId
                "\"HEALTH_CODE\" TEXT," + // 1: healthCode
                "\"HEIGHT\" INTEGER NOT NULL ," + // 2: height
                "\"WEIGHT\" REAL NOT NULL ," + // 3: weight
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 4: birthday
                "\"GENDER\" INTEGER NOT NULL ," + // 5: gender
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"PHONE_NUMBER\" TEXT," + // 7: phoneNumber
                "\"USER_PHOTO\" TEXT," + // 8: userPhoto
                "\"CITY\" TEXT," + // 9: city
                "\"PROVINCE\" TEXT," + // 10: province
                "\"DRINK\" INTEGER NOT NULL ," + // 11: drink
                "\"DRINK_TYPE\" INTEGER NOT NULL ," + // 12: drinkType
                "\"DRINK_FREQUENCY\" INTEGER NOT NULL ," + // 13: drinkFrequency
                "\"ALCOHOL_CONSUMPTION\" INTEGER NOT NULL ," + // 14: alcoholConsumption
                "\"UPLOAD\" INTEGER NOT NULL );"); // 15: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Statements are reused and null strings skip their bind below; clearing first makes those
        // slots SQL NULL rather than a previous entity's values.
        stmt.clearBindings();
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            // A null string leaves its slot NULL, which the nullable TEXT columns accept.
            stmt.bindString(1, unionId);
        }
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
        // Primitive fields are always bound, so defaults such as -1 from UserInfoBean's no-arg
        // constructor are written as they are.
        stmt.bindLong(3, entity.getHeight());
        // The float widens to double for the REAL column, so 65.3f is stored as 65.30000305175781,
        // and getFloat in readEntity narrows it back to 65.3f.
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindLong(5, entity.getBirthday());
        // The raw gender is written, not getAlgGender's value, so -1, 2 and -2 are stored
        // unchanged.
        stmt.bindLong(6, entity.getGender());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(9, userPhoto);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }
        stmt.bindLong(12, entity.getDrink());
        stmt.bindLong(13, entity.getDrinkType());
        stmt.bindLong(14, entity.getDrinkFrequency());
        stmt.bindLong(15, entity.getAlcoholConsumption());
        // true is stored as 1 and false as 0.
        stmt.bindLong(16, entity.getUpload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Same bindings for the platform statement type; the two overloads must change together.
        stmt.clearBindings();
 
        String unionId = entity.getUnionId();
        if (unionId != null) {
            stmt.bindString(1, unionId);
        }
 
        String healthCode = entity.getHealthCode();
        if (healthCode != null) {
            stmt.bindString(2, healthCode);
        }
        stmt.bindLong(3, entity.getHeight());
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindLong(5, entity.getBirthday());
        stmt.bindLong(6, entity.getGender());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(9, userPhoto);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }
        stmt.bindLong(12, entity.getDrink());
        stmt.bindLong(13, entity.getDrinkType());
        stmt.bindLong(14, entity.getDrinkFrequency());
        stmt.bindLong(15, entity.getAlcoholConsumption());
        stmt.bindLong(16, entity.getUpload() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow offsets 0 to 15 in the constructor's parameter order; SQL NULL becomes
        // Java null for strings, and upload reads true for any non-zero value.
        UserInfoBean entity = new UserInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // unionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // healthCode
            cursor.getInt(offset + 2), // height
            cursor.getFloat(offset + 3), // weight
            cursor.getInt(offset + 4), // birthday
            cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userPhoto
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // province
            cursor.getInt(offset + 11), // drink
            cursor.getInt(offset + 12), // drinkType
            cursor.getInt(offset + 13), // drinkFrequency
            cursor.getInt(offset + 14), // alcoholConsumption
            cursor.getShort(offset + 15) != 0 // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing bean from the same columns instead of creating a
        // new one.
        entity.setUnionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHealthCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeight(cursor.getInt(offset + 2));
        entity.setWeight(cursor.getFloat(offset + 3));
        entity.setBirthday(cursor.getInt(offset + 4));
        entity.setGender(cursor.getInt(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserPhoto(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDrink(cursor.getInt(offset + 11));
        entity.setDrinkType(cursor.getInt(offset + 12));
        entity.setDrinkFrequency(cursor.getInt(offset + 13));
        entity.setAlcoholConsumption(cursor.getInt(offset + 14));
        // A stored 1 gives true and 0 gives false.
        entity.setUpload(cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // rowId is discarded, so nothing is written back to the bean after an insert.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserInfoBean entity) {
        // Returns null for every bean, including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Returns false for every bean, so no UserInfoBean is ever reported as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
