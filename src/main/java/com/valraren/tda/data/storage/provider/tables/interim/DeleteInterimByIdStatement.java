/*
 * Reusable Room statement that deletes interim rows whose _id matches the one bound argument,
 * which SQLite treats as a LIKE pattern.
 */
package com.valraren.tda.data.storage.provider.tables.interim;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteInterimByIdStatement extends SharedSQLiteStatement {
    public DeleteInterimByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM interim WHERE _id LIKE ?";
    }
}
