/*
 * Adds SupportSQLiteStatement's execution methods to the program adapter, forwarding each to the
 * same SQLCipher statement the superclass binds on, so inherited bind calls apply to what executes
 * here.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteStatement;

class SqlCipherStatement extends SqlCipherProgram implements SupportSQLiteStatement {
  /**
   * Kept with its specific type because the inherited delegate field is typed only as
   * SQLiteProgram, which lacks these execute methods.
   */
  public final SQLiteStatement statement;

  public SqlCipherStatement(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override
  public final void execute() {
    statement.execute();
  }

  @Override
  public final int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  @Override
  public final long executeInsert() {
    return statement.executeInsert();
  }

  @Override
  public final long simpleQueryForLong() {
    return statement.simpleQueryForLong();
  }

  @Override
  public final String simpleQueryForString() {
    return statement.simpleQueryForString();
  }
}
