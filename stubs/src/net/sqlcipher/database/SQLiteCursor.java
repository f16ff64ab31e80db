// Stand-in for net.sqlcipher.database.SQLiteCursor of SQLCipher for Android (its native library
// cannot load on this host): the platform's android.database.sqlite.SQLiteCursor over a query.
package net.sqlcipher.database;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {
  public SQLiteCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
      SQLiteQuery query) {
    super(driver.driver, editTable, query.query);
  }
}
