/*
 * SharedSQLiteStatement whose query deletes every row of the excursions table, with no condition;
 * the DAO acquires it, runs it inside a transaction and releases it for reuse.
 */
package com.valraren.database.tables.excursions.list;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteExcursionsStatement extends SharedSQLiteStatement {

    public DeleteExcursionsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM excursions";
        return query;
    }
}
