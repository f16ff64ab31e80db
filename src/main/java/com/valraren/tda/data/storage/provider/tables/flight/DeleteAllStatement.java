/*
 * Supplies the fixed SQL that removes every flight_details row, so the DAO can reuse one compiled
 * statement for each deleteAll call.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM flight_details";
    }
}
