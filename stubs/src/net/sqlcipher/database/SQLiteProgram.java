// Stand-in for net.sqlcipher.database.SQLiteProgram of SQLCipher for Android (its native library
// cannot load on this host); it binds on the platform's android.database.sqlite.SQLiteProgram.
package net.sqlcipher.database;

public abstract class SQLiteProgram {
  final android.database.sqlite.SQLiteProgram platform;

  SQLiteProgram(android.database.sqlite.SQLiteProgram platform) {
    this.platform = platform;
  }

  public void bindNull(int index) {
    platform.bindNull(index);
  }

  public void bindLong(int index, long value) {
    platform.bindLong(index, value);
  }

  public void bindDouble(int index, double value) {
    platform.bindDouble(index, value);
  }

  public void bindString(int index, String value) {
    platform.bindString(index, value);
  }

  public void bindBlob(int index, byte[] value) {
    platform.bindBlob(index, value);
  }

  /** Binds a value by its type, as SQLCipher does for the Object[] arguments of a query. */
  void bind(int index, Object value) {
    if (value == null) {
      bindNull(index);
    } else if (value instanceof byte[]) {
      bindBlob(index, (byte[]) value);
    } else if (value instanceof Float || value instanceof Double) {
      bindDouble(index, ((Number) value).doubleValue());
    } else if (value instanceof Number) {
      bindLong(index, ((Number) value).longValue());
    } else if (value instanceof Boolean) {
      bindLong(index, ((Boolean) value) ? 1 : 0);
    } else {
      bindString(index, value.toString());
    }
  }

  public void clearBindings() {
    platform.clearBindings();
  }

  public void close() {
    platform.close();
  }
}
