/*
 * Holds the SQL that sets status where orderUuid, experience_id and items all match, bound status
 * first by updateStatus.
 */
package com.valraren.database.tables.excursions.booked;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateStatusStatement extends SharedSQLiteStatement {
    public UpdateStatusStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE booked_excursions SET status = ? WHERE orderUuid = ? AND experience_id = ? AND items = ?";
    }
}
