/*
 * Holds a reusable Room statement that deletes every row of flight_search_latest_form; the DAO
 * acquires it before each delete-all call and releases it afterwards.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM flight_search_latest_form";
    }
}
