/*
 * Deletes a checklist item row by its id: createQuery gives a one-parameter DELETE and bind fills
 * that parameter from the entity's id, so every other field of the entity is ignored.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ChecklistItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChecklistItemEntity> {
    @Override
    public final void bind(SupportSQLiteStatement stmt, ChecklistItemEntity value) {
        stmt.bindLong(1, value.getId());
    }

    public ChecklistItemDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `checklist_items` WHERE `id` = ?";
    }
}
