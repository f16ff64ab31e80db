// Stand-in for net.sqlcipher.database.SQLiteDatabase of SQLCipher for Android (net.zetetic), whose
// native library cannot load on this host. It hands every call on to the platform's
// android.database.sqlite.SQLiteDatabase (which Robolectric runs). The database file is NOT
// encrypted: the passphrase is accepted and not used. Only the members the saferoom files call.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SQLiteDatabase {
  /** Builds the cursor of a query from the parts SQLCipher hands it. */
  public interface CursorFactory {
    Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
        SQLiteQuery query);
  }

  final android.database.sqlite.SQLiteDatabase platform;

  SQLiteDatabase(android.database.sqlite.SQLiteDatabase platform) {
    this.platform = platform;
  }

  /** SQLCipher loads its native library here; the platform's SQLite needs nothing loaded. */
  public static void loadLibs(Context context) {
  }

  /** The UTF-8 bytes of a passphrase, as SQLCipher keys the database with them. */
  public static byte[] getBytes(char[] data) {
    if (data == null || data.length == 0) {
      return null;
    }
    ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
    byte[] result = Arrays.copyOfRange(bytes.array(), bytes.position(), bytes.limit());
    Arrays.fill(bytes.array(), (byte) 0);
    return result;
  }

  public SQLiteStatement compileStatement(String sql) {
    return new SQLiteStatement(platform.compileStatement(sql));
  }

  public void beginTransaction() {
    platform.beginTransaction();
  }

  public void beginTransactionNonExclusive() {
    platform.beginTransactionNonExclusive();
  }

  public void beginTransactionWithListener(SQLiteTransactionListener listener) {
    platform.beginTransactionWithListener(toPlatform(listener));
  }

  public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
    platform.beginTransactionWithListenerNonExclusive(toPlatform(listener));
  }

  private static android.database.sqlite.SQLiteTransactionListener toPlatform(
      final SQLiteTransactionListener listener) {
    if (listener == null) {
      return null;
    }
    return new android.database.sqlite.SQLiteTransactionListener() {
      @Override
      public void onBegin() {
        listener.onBegin();
      }

      @Override
      public void onCommit() {
        listener.onCommit();
      }

      @Override
      public void onRollback() {
        listener.onRollback();
      }
    };
  }

  public void endTransaction() {
    platform.endTransaction();
  }

  public void setTransactionSuccessful() {
    platform.setTransactionSuccessful();
  }

  public boolean inTransaction() {
    return platform.inTransaction();
  }

  public boolean isDbLockedByCurrentThread() {
    return platform.isDbLockedByCurrentThread();
  }

  public boolean yieldIfContendedSafely() {
    return platform.yieldIfContendedSafely();
  }

  public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
    return platform.yieldIfContendedSafely(sleepAfterYieldDelay);
  }

  public int getVersion() {
    return platform.getVersion();
  }

  public void setVersion(int version) {
    platform.setVersion(version);
  }

  public long getMaximumSize() {
    return platform.getMaximumSize();
  }

  public long setMaximumSize(long numBytes) {
    return platform.setMaximumSize(numBytes);
  }

  public long getPageSize() {
    return platform.getPageSize();
  }

  public void setPageSize(long numBytes) {
    platform.setPageSize(numBytes);
  }

  /** Runs a query whose cursor the factory builds (the factory binds the arguments). */
  public Cursor rawQueryWithFactory(final CursorFactory factory, String sql, String[] selectionArgs,
      String editTable) {
    android.database.sqlite.SQLiteDatabase.CursorFactory platformFactory = null;
    if (factory != null) {
      platformFactory = (db, driver, table, query) ->
          factory.newCursor(this, new SQLiteCursorDriver(driver), table, new SQLiteQuery(query));
    }
    return platform.rawQueryWithFactory(platformFactory, sql, selectionArgs, editTable);
  }

  /** Runs a query with arguments of any SQLite type, each bound by its own type. */
  public Cursor rawQuery(String sql, final Object[] args) {
    return rawQueryWithFactory((db, driver, table, query) -> {
      if (args != null) {
        for (int i = 0; i < args.length; i++) {
          query.bind(i + 1, args[i]);
        }
      }
      return new SQLiteCursor(db, driver, table, query);
    }, sql, null, null);
  }

  public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values,
      int conflictAlgorithm) {
    return platform.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
  }

  public void execSQL(String sql) {
    platform.execSQL(sql);
  }

  public void execSQL(String sql, Object[] bindArgs) {
    platform.execSQL(sql, bindArgs);
  }

  /** SQLCipher runs this without preparing it (for its own PRAGMAs); SQLite ignores unknown ones. */
  public void rawExecSQL(String sql) {
    Cursor cursor = platform.rawQuery(sql, null);
    try {
      cursor.moveToFirst();
    } finally {
      cursor.close();
    }
  }

  public boolean isReadOnly() {
    return platform.isReadOnly();
  }

  public boolean isOpen() {
    return platform.isOpen();
  }

  public boolean needUpgrade(int newVersion) {
    return platform.needUpgrade(newVersion);
  }

  public String getPath() {
    return platform.getPath();
  }

  public void setLocale(Locale locale) {
    platform.setLocale(locale);
  }

  public void setMaxSqlCacheSize(int cacheSize) {
    platform.setMaxSqlCacheSize(cacheSize);
  }

  public void setForeignKeyConstraintsEnabled(boolean enable) {
    platform.setForeignKeyConstraintsEnabled(enable);
  }

  public boolean enableWriteAheadLogging() {
    return platform.enableWriteAheadLogging();
  }

  public void disableWriteAheadLogging() {
    platform.disableWriteAheadLogging();
  }

  public boolean isWriteAheadLoggingEnabled() {
    return platform.isWriteAheadLoggingEnabled();
  }

  public List<Pair<String, String>> getAttachedDbs() {
    return platform.getAttachedDbs();
  }

  public boolean isDatabaseIntegrityOk() {
    return platform.isDatabaseIntegrityOk();
  }

  public void close() {
    platform.close();
  }
}
