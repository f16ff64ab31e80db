/*
 * Supplies the SQL that sets checkInState on every flight_details row of one booking; argument 1
 * is the new state, argument 2 the bookingId.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateCheckInStateByBookingStatement extends SharedSQLiteStatement {
    public UpdateCheckInStateByBookingStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE flight_details SET checkInState = ? WHERE bookingId = ?";
    }
}
