/*
 * Provides the reusable compiled statement that deletes flightCheckIn rows whose booking_reference
 * matches the single bound argument by LIKE; callers bind that argument before executing.
 */
package com.valraren.tda.data.storage.provider.tables.flightcheckin;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteFlightCheckInByReferenceStatement extends SharedSQLiteStatement {
    public DeleteFlightCheckInByReferenceStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM flightCheckIn WHERE"
            + " booking_reference LIKE ?";
        return query;
    }
}
