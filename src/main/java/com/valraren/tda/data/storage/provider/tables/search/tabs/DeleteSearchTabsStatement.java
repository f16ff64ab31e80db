/*
 * Supplies a reusable statement that deletes every row of search_tabs, which the search tabs DAO
 * acquires whenever it empties the table.
 */
package com.valraren.tda.data.storage.provider.tables.search.tabs;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteSearchTabsStatement extends SharedSQLiteStatement {
    public DeleteSearchTabsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM search_tabs";
    }
}
