/*
 * Holds the SQL that deletes rows by orderUuid, with one placeholder bound by deleteByOrderUuid.
 */
package com.valraren.database.tables.excursions.booked;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByOrderUuidStatement extends SharedSQLiteStatement {
    public DeleteByOrderUuidStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM booked_excursions WHERE orderUuid = ?";
    }
}
