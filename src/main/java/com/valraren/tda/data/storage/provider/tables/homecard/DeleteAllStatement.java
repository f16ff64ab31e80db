package com.valraren.tda.data.storage.provider.tables.homecard;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared prepared statement that empties the homecards table. It takes no arguments.
 */
class DeleteAllStatement extends SharedSQLiteStatement {

    /**
     * Creates an SQLite prepared statement wrapper.
     *
     * @param database The database to delegate to.
     */
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM homecards";
    }

}
