/*
 * Implements Room's database interface over one SQLCipher SQLiteDatabase, the only state held.
 * Most calls pass straight through to it. Transaction listeners are converted to SQLCipher's
 * listener type. Queries go through rawQueryWithFactory so that a SupportSQLiteQuery binds its own
 * arguments. delete and update build their SQL text here and run it as a statement from
 * compileStatement.
 */
package com.commonsware.cwac.saferoom;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteCursor;
import net.sqlcipher.database.SQLiteDatabase;

import java.util.List;
import java.util.Locale;

/**
 * Adapts a SQLCipher database to the androidx SupportSQLiteDatabase interface that Room uses.
 * Queries bind their arguments through SqlCipherProgram, statements come as SqlCipherStatement.
 */
class SqlCipherDatabase implements SupportSQLiteDatabase {
  /**
   * Indexed by the conflictAlgorithm passed to update. Index 0 adds nothing, and 1 to 5 match
   * SQLiteDatabase's CONFLICT_ROLLBACK to CONFLICT_REPLACE, so 5 gives "UPDATE  OR REPLACE t SET
   * ...". A value outside 0..5 throws ArrayIndexOutOfBoundsException.
   */
  private static final String[] CONFLICT_VALUES =
      new String[] {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
  /**
   * Passed as the selection args of rawQueryWithFactory, because the arguments are bound by the
   * query itself inside the cursor factory.
   */
  private static final String[] NO_ARGS = new String[0];

  /**
   * Package-visible so that SqlCipherOpenHelper.wrap can tell whether an existing wrapper belongs
   * to the connection it is given.
   */
  final SQLiteDatabase delegate;

  SqlCipherDatabase(SQLiteDatabase delegate) {
    this.delegate = delegate;
  }

  @Override
  public SupportSQLiteStatement compileStatement(String sql) {
    return new SqlCipherStatement(delegate.compileStatement(sql));
  }

  @Override
  public void beginTransaction() {
    delegate.beginTransaction();
  }

  @Override
  public void beginTransactionNonExclusive() {
    delegate.beginTransactionNonExclusive();
  }

  @Override
  public void beginTransactionWithListener(SQLiteTransactionListener listener) {
    delegate.beginTransactionWithListener(toCipher(listener));
  }

  @Override
  public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
    delegate.beginTransactionWithListenerNonExclusive(toCipher(listener));
  }

  /**
   * Forwards each of the three callbacks to the androidx-side listener; a null listener stays
   * null, so a transaction can begin without one.
   */
  private static net.sqlcipher.database.SQLiteTransactionListener toCipher(
      final SQLiteTransactionListener listener) {
    if (listener == null) {
      return null;
    }
    return new net.sqlcipher.database.SQLiteTransactionListener() {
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

  @Override
  public void endTransaction() {
    delegate.endTransaction();
  }

  @Override
  public void setTransactionSuccessful() {
    delegate.setTransactionSuccessful();
  }

  @Override
  public boolean inTransaction() {
    return delegate.inTransaction();
  }

  @Override
  public boolean isDbLockedByCurrentThread() {
    return delegate.isDbLockedByCurrentThread();
  }

  @Override
  public boolean yieldIfContendedSafely() {
    return delegate.yieldIfContendedSafely();
  }

  @Override
  public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
    return delegate.yieldIfContendedSafely(sleepAfterYieldDelay);
  }

  @Override
  public int getVersion() {
    return delegate.getVersion();
  }

  @Override
  public void setVersion(int version) {
    delegate.setVersion(version);
  }

  @Override
  public long getMaximumSize() {
    return delegate.getMaximumSize();
  }

  @Override
  public long setMaximumSize(long numBytes) {
    return delegate.setMaximumSize(numBytes);
  }

  @Override
  public long getPageSize() {
    return delegate.getPageSize();
  }

  @Override
  public void setPageSize(long numBytes) {
    delegate.setPageSize(numBytes);
  }

  @Override
  public Cursor query(String query) {
    // Both string forms become a SimpleSQLiteQuery, so every query takes the single binding path
    // below.
    return query(new SimpleSQLiteQuery(query));
  }

  @Override
  public Cursor query(String query, Object[] bindArgs) {
    return query(new SimpleSQLiteQuery(query, bindArgs));
  }

  /** The query binds its own arguments on SQLCipher's compiled query before the cursor runs. */
  @Override
  public Cursor query(final SupportSQLiteQuery supportQuery) {
    // SQLCipher calls this factory with the compiled query. bindTo must set the arguments on it
    // before the cursor is built, or the placeholders would run unbound.
    return delegate.rawQueryWithFactory((db, driver, editTable, query) -> {
      supportQuery.bindTo(new SqlCipherProgram(query));
      return new SQLiteCursor(db, driver, editTable, query);
    }, supportQuery.getSql(), NO_ARGS, null);
  }

  /** SQLCipher cannot cancel a running query, so the signal is not used. */
  @Override
  public Cursor query(SupportSQLiteQuery supportQuery, CancellationSignal cancellationSignal) {
    return query(supportQuery);
  }

  @Override
  public long insert(String table, int conflictAlgorithm, ContentValues values)
      throws SQLException {
    // The conflict algorithm is handed unchanged to SQLCipher's insertWithOnConflict, whose row id
    // is returned.
    return delegate.insertWithOnConflict(table, null, values, conflictAlgorithm);
  }

  @Override
  public int delete(String table, String whereClause, Object[] whereArgs) {
    // A null or empty whereClause deletes every row. For example, delete("t", "id=?", {3}) builds
    // "DELETE FROM t WHERE id=?" with 3 bound, and the number of rows removed is returned.
    String sql = "DELETE FROM " + table
        + (whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause);
    SupportSQLiteStatement statement = compileStatement(sql);
    SimpleSQLiteQuery.bind(statement, whereArgs);
    return statement.executeUpdateDelete();
  }

  @Override
  public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause,
      Object[] whereArgs) {
    // With no values there would be no column for the SET clause.
    if (values == null || values.size() == 0) {
      throw new IllegalArgumentException("Empty values");
    }
    StringBuilder sql = new StringBuilder(120);
    sql.append("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm]).append(table).append(" SET ");
    int setValuesSize = values.size();
    // Set values come first and where args after, matching the order of the placeholders. For
    // example, values {a=1,b=2}, whereArgs {7}, conflict 0 and clause "id=?" give "UPDATE t SET
    // a=?,b=? WHERE id=?" with bind args [1,2,7].
    int bindArgsSize = whereArgs == null ? setValuesSize : setValuesSize + whereArgs.length;
    Object[] bindArgs = new Object[bindArgsSize];
    int i = 0;
    // Column names and their values come from the same keySet pass, so each "?" lines up with its
    // value.
    for (String colName : values.keySet()) {
      sql.append(i > 0 ? "," : "").append(colName).append("=?");
      bindArgs[i++] = values.get(colName);
    }
    if (whereArgs != null) {
      // i restarts at setValuesSize, so the where args fill the slots after the SET values.
      for (i = setValuesSize; i < bindArgsSize; i++) {
        bindArgs[i] = whereArgs[i - setValuesSize];
      }
    }
    // Without a where clause the update applies to every row of the table.
    if (whereClause != null && !whereClause.isEmpty()) {
      sql.append(" WHERE ").append(whereClause);
    }
    SupportSQLiteStatement statement = compileStatement(sql.toString());
    SimpleSQLiteQuery.bind(statement, bindArgs);
    return statement.executeUpdateDelete();
  }

  @Override
  public void execSQL(String sql) throws SQLException {
    delegate.execSQL(sql);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) throws SQLException {
    delegate.execSQL(sql, bindArgs);
  }

  @Override
  public boolean isReadOnly() {
    return delegate.isReadOnly();
  }

  @Override
  public boolean isOpen() {
    return delegate.isOpen();
  }

  @Override
  public boolean needUpgrade(int newVersion) {
    return delegate.needUpgrade(newVersion);
  }

  @Override
  public String getPath() {
    return delegate.getPath();
  }

  @Override
  public void setLocale(Locale locale) {
    delegate.setLocale(locale);
  }

  @Override
  public void setMaxSqlCacheSize(int cacheSize) {
    delegate.setMaxSqlCacheSize(cacheSize);
  }

  @Override
  public void setForeignKeyConstraintsEnabled(boolean enable) {
    delegate.setForeignKeyConstraintsEnabled(enable);
  }

  @Override
  public boolean enableWriteAheadLogging() {
    return delegate.enableWriteAheadLogging();
  }

  @Override
  public void disableWriteAheadLogging() {
    delegate.disableWriteAheadLogging();
  }

  @Override
  public boolean isWriteAheadLoggingEnabled() {
    return delegate.isWriteAheadLoggingEnabled();
  }

  @Override
  public List<Pair<String, String>> getAttachedDbs() {
    return delegate.getAttachedDbs();
  }

  @Override
  public boolean isDatabaseIntegrityOk() {
    return delegate.isDatabaseIntegrityOk();
  }

  @Override
  public void close() {
    // Closes the SQLCipher connection. SqlCipherOpenHelper.close also drops its cached wrapper,
    // and wrap builds a new wrapper for any other connection.
    delegate.close();
  }
}
