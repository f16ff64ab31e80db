/*
 * Shared statement that renames one checklist: updateName binds the name to placeholder 1 and the
 * row id to placeholder 2.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateNameStatement extends SharedSQLiteStatement {
    public UpdateNameStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE checklist SET name = ? WHERE  _id = ?";
    }
}
