/*
 * Maps a departure picker config entity onto an insert that overwrites rows. The country code is
 * bound as null or text, the multi-selection flag as 1 or 0, and the remaining fields as longs in
 * column order.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ZendeRaDeparturePickerConfigInsertionAdapter
        extends EntityInsertionAdapter<ZendeRaDeparturePickerConfigEntity> {
    public ZendeRaDeparturePickerConfigInsertionAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique or primary key constraint,
        // then inserts the new one.
        return "INSERT OR REPLACE INTO `holiday_search_departure_picker_config` (`country_code`,`time_stamp`,`is_multi_selection_allowed`,`maximum_selection_allowed`,`_id`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt,
                     final ZendeRaDeparturePickerConfigEntity value) {
        // The null check is needed because bindString does not accept null.
        if (value.getCountryCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCountryCode());
        }

        stmt.bindLong(2, value.getTimeStamp());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and reads treat any
        // nonzero value as true.
        _tmp = value.isMultiSelectionAllowed() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getMaximumSelectionAllowed());
        // The id is bound exactly as the entity holds it.
        stmt.bindLong(5, value.getId());
    }
}
