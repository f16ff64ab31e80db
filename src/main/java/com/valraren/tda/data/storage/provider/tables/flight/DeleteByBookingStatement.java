/*
 * Supplies the SQL that deletes all flight_details rows of one booking; the DAO binds that
 * bookingId as the only positional argument.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByBookingStatement extends SharedSQLiteStatement {
    public DeleteByBookingStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM flight_details WHERE bookingId = ?";
    }
}
