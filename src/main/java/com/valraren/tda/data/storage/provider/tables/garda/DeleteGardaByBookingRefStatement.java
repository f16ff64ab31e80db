/*
 * Supplies the reusable delete of gardas rows whose booking_ref matches, through LIKE, the single
 * argument bound at index 1 before it runs.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteGardaByBookingRefStatement extends SharedSQLiteStatement {
    public DeleteGardaByBookingRefStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM gardas WHERE booking_ref LIKE ?";
        return query;
    }
}
