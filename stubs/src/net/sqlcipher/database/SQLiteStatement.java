// Stand-in for net.sqlcipher.database.SQLiteStatement of SQLCipher for Android (its native library
// cannot load on this host); it runs the platform's android.database.sqlite.SQLiteStatement.
package net.sqlcipher.database;

public class SQLiteStatement extends SQLiteProgram {
  private final android.database.sqlite.SQLiteStatement statement;

  SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  public void execute() {
    statement.execute();
  }

  public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  public long executeInsert() {
    return statement.executeInsert();
  }

  public long simpleQueryForLong() {
    return statement.simpleQueryForLong();
  }

  public String simpleQueryForString() {
    return statement.simpleQueryForString();
  }
}
