/*
 * Holds the SQL that removes every booked excursion row, used by the DAO's deleteAll.
 */
package com.valraren.database.tables.excursions.booked;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllBookedStatement extends SharedSQLiteStatement {
    public DeleteAllBookedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM booked_excursions";
    }
}
