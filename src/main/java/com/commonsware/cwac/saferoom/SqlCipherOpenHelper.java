package com.commonsware.cwac.saferoom;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The SupportSQLiteOpenHelper that SqlCipherOpenHelperFactory hands Room: it opens the file with
 * SQLCipher's open helper, keyed with the factory's passphrase, and passes the open helper's calls
 * on to Room's callback with the connection wrapped as a SupportSQLiteDatabase.
 */
class SqlCipherOpenHelper implements SupportSQLiteOpenHelper {
  private final SQLiteOpenHelper delegate;
  private final byte[] passphrase;
  private SqlCipherDatabase wrapped;

  SqlCipherOpenHelper(Context context, String name, final Callback callback, byte[] passphrase,
      final SqlCipherOpenHelperFactory.CipherConfig cipherConfig) {
    SQLiteDatabase.loadLibs(context);
    this.passphrase = passphrase;
    // The cipher PRAGMA runs right after the key is set, on every connection.
    SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
      @Override
      public void preKey(SQLiteDatabase database) {
      }

      @Override
      public void postKey(SQLiteDatabase database) {
        if (cipherConfig != null && cipherConfig.compatMode && cipherConfig.pragma != null) {
          database.rawExecSQL(cipherConfig.pragma);
        }
      }
    };
    delegate = new SQLiteOpenHelper(context, name, null, callback.version, hook) {
      @Override
      public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(db));
      }

      @Override
      public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
      }

      @Override
      public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion);
      }

      @Override
      public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
      }
    };
  }

  /** Room keeps the database it is handed, so one connection always gets the same wrapper. */
  synchronized SqlCipherDatabase wrap(SQLiteDatabase db) {
    if (wrapped == null || wrapped.delegate != db) {
      wrapped = new SqlCipherDatabase(db);
    }
    return wrapped;
  }

  @Override
  public String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  @Override
  public SupportSQLiteDatabase getWritableDatabase() {
    return wrap(delegate.getWritableDatabase(passphrase));
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    return wrap(delegate.getReadableDatabase(passphrase));
  }

  @Override
  public synchronized void close() {
    delegate.close();
    wrapped = null;
  }
}
