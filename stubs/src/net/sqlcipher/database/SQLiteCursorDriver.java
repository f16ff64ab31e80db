// Stand-in for net.sqlcipher.database.SQLiteCursorDriver of SQLCipher for Android (its native
// library cannot load on this host): holds the platform's driver of one query for SQLiteCursor.
package net.sqlcipher.database;

public class SQLiteCursorDriver {
  final android.database.sqlite.SQLiteCursorDriver driver;

  SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver driver) {
    this.driver = driver;
  }
}
