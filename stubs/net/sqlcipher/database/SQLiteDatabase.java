package net.sqlcipher.database;

import android.database.CursorWrapper;

/**
 * Stand-in for SQLCipher's SQLiteDatabase, which greenDAO's encrypted database calls. SQLCipher's
 * native library is built for Android devices only and loads on no host that runs this project's
 * tests, so this stand-in hands every call on to Android's own SQLite database: the file is NOT
 * encrypted, and the password is not checked.
 */
public class SQLiteDatabase {

    /** SQLCipher's cursor factory type; the stand-in takes none. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native library here; the stand-in has none to load. */
    public static void loadLibs(android.content.Context context) {
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new PlainCursor(db.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static final class PlainCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        PlainCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
