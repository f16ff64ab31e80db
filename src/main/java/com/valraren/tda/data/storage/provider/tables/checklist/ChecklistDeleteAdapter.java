/*
 * Deletes one checklist row per entity, matching only on its _id; bind fills the single
 * placeholder with the entity's row id, so other fields are ignored.
 */
package com.valraren.tda.data.storage.provider.tables.checklist;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ChecklistDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChecklistEntity> {
    @Override
    public void bind(SupportSQLiteStatement stmt, ChecklistEntity value) {
        stmt.bindLong(1, value.getRowId());
    }

    public ChecklistDeleteAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `checklist` WHERE `_id` = ?";
    }
}
