/*
 * Supplies the reusable Room statement that deletes every row of the filters table whose type
 * matches the one bound argument.
 */
package com.valraren.database.tables.search.filters;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteFiltersStatement extends SharedSQLiteStatement {
    public DeleteFiltersStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM filters WHERE type = ?";
        return _query;
    }
}
