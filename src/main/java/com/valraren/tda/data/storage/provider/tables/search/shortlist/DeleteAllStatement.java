/*
 * Reusable Room statements that empty a whole table. DeleteAllStatement clears
 * excursion_shortlist_items and backs ShortlistItemDaoImpl.deleteAll, while
 * HolidayShortlistDeleteAllStatement clears holiday_shortlist_items.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM excursion_shortlist_items";
    }
}

class HolidayShortlistDeleteAllStatement extends SharedSQLiteStatement {

    public HolidayShortlistDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM holiday_shortlist_items";
    }
}
