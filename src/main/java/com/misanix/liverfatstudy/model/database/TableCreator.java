package com.misanix.liverfatstudy.model.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates a DAO's table during a schema upgrade, through the static createTable(Database, boolean)
 * that every generated DAO holds. A table that already exists is left as it is.
 */
final class TableCreator {

    private TableCreator() {
    }

    static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot create the table of " + daoClass.getSimpleName(), e);
        }
    }
}
