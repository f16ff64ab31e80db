/*
 * Supplies the SQL that writes checkInState and the JSON checkInStatus together for one booking
 * and service, binding state, status, bookingId, then serviceId.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateCheckInStatusStatement extends SharedSQLiteStatement {
    public UpdateCheckInStatusStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE flight_details SET checkInState = ?, checkInStatus = ? WHERE bookingId = ? AND serviceId = ?";
    }
}
