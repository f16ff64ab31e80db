/*
 * Supplies Room with the one reusable statement that removes every row of bookingSummaries, used
 * by the booking summary DAO's deleteAll.
 */
package com.valraren.database.tables.bookingsummary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllBookingSummariesStatement extends SharedSQLiteStatement {
    public DeleteAllBookingSummariesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM bookingSummaries";
        return query;
    }
}
