package net.sqlcipher;

/**
 * Stand-in for SQLCipher's cursor type (see database/SQLiteDatabase): the plain Android cursor.
 */
public interface Cursor extends android.database.Cursor {
}
