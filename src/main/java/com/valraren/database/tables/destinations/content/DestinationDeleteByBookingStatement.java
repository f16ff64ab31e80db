/*
 * Shared Room statement that deletes each destination row whose bookingReference equals its one
 * bound argument; the destination DAO acquires, binds, runs and releases it per call.
 */
package com.valraren.database.tables.destinations.content;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DestinationDeleteByBookingStatement extends SharedSQLiteStatement {
    public DestinationDeleteByBookingStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM destination WHERE bookingReference = ?";
    }
}
