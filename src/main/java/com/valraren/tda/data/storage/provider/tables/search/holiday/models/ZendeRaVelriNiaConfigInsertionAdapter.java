/*
 * Converts a destination picker config entity into the six bound values of an overwriting insert,
 * with min_char placed before the id. A null country code is bound as SQL NULL, and the boolean
 * flag becomes 1 or 0 so that reads can recover it.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ZendeRaVelriNiaConfigInsertionAdapter
        extends EntityInsertionAdapter<ZendeRaVelriNiaConfigEntity> {
    public ZendeRaVelriNiaConfigInsertionAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // An existing row that clashes on a unique or primary key constraint is deleted and
        // replaced by the new values.
        return "INSERT OR REPLACE INTO `holiday_search_destination_picker_config` (`country_code`,`time_stamp`,`is_multi_selection_allowed`,`maximum_selection_allowed`,`min_char`,`_id`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt,
                     final ZendeRaVelriNiaConfigEntity value) {
        // bindString cannot take null, so a missing country code is bound as SQL NULL.
        if (value.getCountryCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCountryCode());
        }

        stmt.bindLong(2, value.getTimeStamp());
        final int _tmp;
        // The boolean is stored as 1 or 0 and read back as true whenever the value is nonzero.
        _tmp = value.isMultiSelectionAllowed() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getMaximumSelectionAllowed());
        // The order here must match the column list above: min_char goes to index 5 and the id to
        // index 6.
        stmt.bindLong(5, value.getMinChar());
        stmt.bindLong(6, value.getId());
    }
}
