/*
 * SharedSQLiteStatement whose query deletes every row of excursion_result_meta_data; the DAO
 * acquires it, runs it inside a transaction and releases it for reuse.
 */
package com.valraren.database.tables.excursions.list;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteResultMetaStatement extends SharedSQLiteStatement {

    public DeleteResultMetaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM excursion_result_meta_data";
        return query;
    }
}
