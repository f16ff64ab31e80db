/*
 * Shared statement that deletes checklist rows by _id; deleteById binds the id and releases the
 * statement after each use.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM checklist WHERE _id LIKE ?";
    }
}
