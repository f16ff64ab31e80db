/*
 * Supplies the shared two-parameter statement that sets one checklist item's completion flag: the
 * first parameter is the new value, the second the item id.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ChecklistItemCompletionStatement extends SharedSQLiteStatement {
    public ChecklistItemCompletionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE checklist_items SET is_completed = ? WHERE  id = ?";
    }
}
