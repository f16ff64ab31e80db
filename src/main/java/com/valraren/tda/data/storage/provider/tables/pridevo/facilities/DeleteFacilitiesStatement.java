/*
 * Supplies a shared Room statement that deletes every row of FACILITIES; it takes no arguments and
 * is compiled once for reuse.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo.facilities;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteFacilitiesStatement extends SharedSQLiteStatement {
    public DeleteFacilitiesStatement(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM FACILITIES";
        return _query;
    }
}
