/*
 * Holds the SQL that replaces items for one orderUuid and experience_id pair, bound items first by
 * updateItems.
 */
package com.valraren.database.tables.excursions.booked;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateItemsStatement extends SharedSQLiteStatement {
    public UpdateItemsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE booked_excursions SET items = ? WHERE orderUuid = ? AND experience_id = ? ";
    }
}
