/*
 * Supplies the SQL that sets checkInState for a single booking and service pair, with state,
 * bookingId and serviceId bound in that order.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateCheckInStateStatement extends SharedSQLiteStatement {
    public UpdateCheckInStateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE flight_details SET checkInState = ? WHERE bookingId = ? AND serviceId = ?";
    }
}
