// Stand-in for net.sqlcipher.database.SQLiteDatabaseHook of SQLCipher for Android (its native
// library cannot load on this host); see SQLiteDatabase here. The open helper calls it on each
// connection it opens: preKey, then postKey (there is no key to set between them here).
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
  void preKey(SQLiteDatabase database);

  void postKey(SQLiteDatabase database);
}
