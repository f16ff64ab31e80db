// Stand-in for net.sqlcipher.database.SQLiteOpenHelper of SQLCipher for Android, whose native
// library cannot load on this host. It opens the file through the platform's
// android.database.sqlite.SQLiteOpenHelper (which Robolectric runs) and hands its calls on to the
// subclass with the connection wrapped as net.sqlcipher's SQLiteDatabase. The file is NOT
// encrypted: the password is accepted and not used; the hook is still called on every connection.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {
  private final android.database.sqlite.SQLiteOpenHelper platform;
  private final SQLiteDatabaseHook hook;
  private SQLiteDatabase wrapped;

  public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
      int version, SQLiteDatabaseHook hook) {
    this.hook = hook;
    this.platform = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
      @Override
      public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
        SQLiteDatabase database = wrap(db);
        if (SQLiteOpenHelper.this.hook != null) {
          SQLiteOpenHelper.this.hook.preKey(database);
          SQLiteOpenHelper.this.hook.postKey(database);
        }
        SQLiteOpenHelper.this.onConfigure(database);
      }

      @Override
      public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        SQLiteOpenHelper.this.onCreate(wrap(db));
      }

      @Override
      public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion,
          int newVersion) {
        SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
      }

      @Override
      public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion,
          int newVersion) {
        SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
      }

      @Override
      public void onOpen(android.database.sqlite.SQLiteDatabase db) {
        SQLiteOpenHelper.this.onOpen(wrap(db));
      }
    };
  }

  /** One wrapper per platform connection, so callers can tell connections apart by identity. */
  private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
    if (wrapped == null || wrapped.platform != db) {
      wrapped = new SQLiteDatabase(db);
    }
    return wrapped;
  }

  public String getDatabaseName() {
    return platform.getDatabaseName();
  }

  public void setWriteAheadLoggingEnabled(boolean enabled) {
    platform.setWriteAheadLoggingEnabled(enabled);
  }

  public SQLiteDatabase getWritableDatabase(byte[] password) {
    return wrap(platform.getWritableDatabase());
  }

  public SQLiteDatabase getReadableDatabase(byte[] password) {
    return wrap(platform.getReadableDatabase());
  }

  public synchronized void close() {
    platform.close();
    wrapped = null;
  }

  public void onConfigure(SQLiteDatabase db) {
  }

  public abstract void onCreate(SQLiteDatabase db);

  public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    throw new android.database.sqlite.SQLiteException(
        "Can't downgrade database from version " + oldVersion + " to " + newVersion);
  }

  public void onOpen(SQLiteDatabase db) {
  }
}
