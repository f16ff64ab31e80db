/*
 * Deletes one recent_viewed_holiday_detail row per entity by matching its key column against the
 * entity's holiday id. The DAO passes whole lists to handleMultiple, which binds and runs this
 * statement once per entity.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RecentlyViewedHolidayDetailDeletionAdapter extends EntityDeletionOrUpdateAdapter<RecentlyViewedHolidayDetailEntity> {

    @Override
    public String createQuery() {
        return "DELETE FROM `recent_viewed_holiday_detail` WHERE `key` = ?";
    }

    public RecentlyViewedHolidayDetailDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, RecentlyViewedHolidayDetailEntity value) {
        // A null id binds SQL NULL, and because `key` = NULL is never true, such an entity deletes
        // nothing.
        if (value.getHolidayId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getHolidayId());
        }
    }
}
