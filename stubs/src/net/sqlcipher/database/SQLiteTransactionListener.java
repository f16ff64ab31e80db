// Stand-in for net.sqlcipher.database.SQLiteTransactionListener of SQLCipher for Android (its
// native library cannot load on this host); see SQLiteDatabase here.
package net.sqlcipher.database;

public interface SQLiteTransactionListener {
  void onBegin();

  void onCommit();

  void onRollback();
}
