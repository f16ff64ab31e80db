/*
 * Holds the SQL that deletes rows matching a reference, with one placeholder bound by
 * deleteByReference.
 */
package com.valraren.database.tables.excursions.booked;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByReferenceStatement extends SharedSQLiteStatement {
    public DeleteByReferenceStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM booked_excursions WHERE reference = ?";
    }
}
