/*
 * Supplies the shared one-parameter statement that deletes checklist items matched against the
 * given id, acquired and released around each deleteById call.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ChecklistItemDeleteByIdStatement extends SharedSQLiteStatement {
    public ChecklistItemDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM checklist_items WHERE id LIKE ?";
    }
}
