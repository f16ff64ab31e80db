package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * No WHERE clause and no parameters: every row of the table is deleted.
 */
class DeleteAllStatement extends SharedSQLiteStatement {

    public DeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM holiday_shortlist_items";
    }
}
