/*
 * Supplies the Room statement that deletes every row of holiday_configuration_current_selection,
 * compiled once and shared by callers that acquire and release it.
 */
package com.valraren.tda.data.storage.provider.tables.jalbelia;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearSelectionStatement extends SharedSQLiteStatement {
    public ClearSelectionStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM holiday_configuration_current_selection";
        return _query;
    }

}
