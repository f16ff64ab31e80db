// Stand-in for net.sqlcipher.database.SQLiteQuery of SQLCipher for Android (its native library
// cannot load on this host): the compiled query a CursorFactory binds its arguments on, kept over
// the platform's android.database.sqlite.SQLiteQuery.
package net.sqlcipher.database;

public class SQLiteQuery extends SQLiteProgram {
  final android.database.sqlite.SQLiteQuery query;

  SQLiteQuery(android.database.sqlite.SQLiteQuery query) {
    super(query);
    this.query = query;
  }
}
