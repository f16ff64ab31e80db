/*
 * Adapts a SQLCipher SQLiteProgram to the androidx SupportSQLiteProgram interface, so code written
 * against androidx SQLite can bind arguments on an encrypted database; every call is passed
 * unchanged to the wrapped delegate.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteProgram;

import net.sqlcipher.database.SQLiteProgram;

class SqlCipherProgram implements SupportSQLiteProgram {
  public final SQLiteProgram delegate;

  public SqlCipherProgram(SQLiteProgram delegate) {
    this.delegate = delegate;
  }

  /**
   * Bind indexes follow SQLite's convention and start at 1, not 0.
   */
  @Override
  public final void bindBlob(int index, byte[] value) {
    delegate.bindBlob(index, value);
  }

  @Override
  public final void bindDouble(int index, double value) {
    delegate.bindDouble(index, value);
  }

  @Override
  public final void bindLong(int index, long value) {
    delegate.bindLong(index, value);
  }

  @Override
  public final void bindNull(int index) {
    delegate.bindNull(index);
  }

  @Override
  public final void bindString(int index, String value) {
    delegate.bindString(index, value);
  }

  @Override
  public final void clearBindings() {
    delegate.clearBindings();
  }

  @Override
  public final void close() {
    delegate.close();
  }
}
