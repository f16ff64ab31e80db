/*
 * Supplies the reusable SQL that empties excursion_details; the DAO's deleteAll acquires it, runs
 * it inside a transaction, then releases it.
 */
package com.valraren.database.tables.excursions.details;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ExcursionDetailsDeleteAllStatement extends SharedSQLiteStatement {
    public ExcursionDetailsDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM excursion_details";
    }
}
