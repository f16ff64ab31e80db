/*
 * Shared Room statement that deletes every row of the holiday search results configuration table;
 * `ResultsConfigDao_Impl.deleteAll` acquires and releases it.
 */
package com.valraren.tda.data.storage.provider.tables.search.results;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearStatement extends SharedSQLiteStatement {

    public ClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM  holiday_search_results_config";
    }
}
