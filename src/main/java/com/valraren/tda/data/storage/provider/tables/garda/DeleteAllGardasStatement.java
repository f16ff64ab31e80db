/*
 * Supplies the reusable SQL that empties the gardas table and leaves bookings rows in place;
 * GardaDaoImpl runs it inside a transaction.
 */
package com.valraren.tda.data.storage.provider.tables.garda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllGardasStatement extends SharedSQLiteStatement {
    public DeleteAllGardasStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM gardas";
        return query;
    }
}
