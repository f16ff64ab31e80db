/*
 * Reusable Room statement that deletes every row of the itinerary table; ItineraryDao2 runs it
 * within a transaction through acquire and release.
 */
package com.valraren.tda.data.storage.provider.tables.itinerary;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllItinerariesStatement extends SharedSQLiteStatement {
    public DeleteAllItinerariesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM itinerary";
    }
}
