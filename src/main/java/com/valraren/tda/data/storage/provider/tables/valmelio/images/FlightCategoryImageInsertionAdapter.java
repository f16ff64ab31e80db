/*
 * Maps a category image entity onto a three-parameter INSERT OR REPLACE into
 * in_flight_category_image. The base class prepares the statement from createQuery and calls bind
 * once for each entity before executing it.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FlightCategoryImageInsertionAdapter extends EntityInsertionAdapter<ValmeLioCategoryImageEntity> {
    public FlightCategoryImageInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `in_flight_category_image` (`reservation_code`,`category_id`,`image_path`) VALUES (?,?,?)";
    }

    /**
     * Parameter positions follow the column list: 1 is reservation_code, 2 is category_id and 3 is
     * image_path. A null getter binds SQL NULL because the platform bindString rejects null
     * values.
     */
    @Override
    public void bind(final SupportSQLiteStatement stmt, final ValmeLioCategoryImageEntity value) {
        if (value.getReservationCode() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getReservationCode());
        }
        if (value.getCategoryId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCategoryId());
        }
        if (value.getImagePath() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getImagePath());
        }
    }
}
