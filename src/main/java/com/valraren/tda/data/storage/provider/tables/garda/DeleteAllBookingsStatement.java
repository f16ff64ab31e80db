/*
 * Supplies the reusable SQL that empties the bookings table; GardaDaoImpl acquires it, runs it
 * inside a transaction, then releases it.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllBookingsStatement extends SharedSQLiteStatement {
    public DeleteAllBookingsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM bookings";
        return query;
    }
}
