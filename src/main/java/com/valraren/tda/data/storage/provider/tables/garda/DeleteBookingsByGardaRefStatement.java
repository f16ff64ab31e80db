/*
 * Supplies the reusable delete of bookings rows whose garda_booking_ref matches, through LIKE, the
 * single argument the caller binds at index 1.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteBookingsByGardaRefStatement extends SharedSQLiteStatement {
    public DeleteBookingsByGardaRefStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM bookings WHERE garda_booking_ref LIKE ?";
        return query;
    }
}
