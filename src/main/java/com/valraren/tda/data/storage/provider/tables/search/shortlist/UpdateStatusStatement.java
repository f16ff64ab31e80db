/*
 * Shared Room statement that sets holiday_status on every row whose package id matches the second
 * parameter by LIKE.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateStatusStatement extends SharedSQLiteStatement {

    public UpdateStatusStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE holiday_shortlist_items SET holiday_status = ? WHERE holiday_package_id like ?";
    }
}
