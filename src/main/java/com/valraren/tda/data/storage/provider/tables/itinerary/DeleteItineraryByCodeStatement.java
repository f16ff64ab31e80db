/*
 * Reusable Room statement deleting itinerary rows whose reservation_code matches the bound
 * argument, which SQLite evaluates as a LIKE pattern, not strict equality.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteItineraryByCodeStatement extends SharedSQLiteStatement {
    public DeleteItineraryByCodeStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM itinerary WHERE reservation_code LIKE ?";
    }
}
