/*
 * Prepares a four-parameter INSERT OR REPLACE into in_flight_product_image and binds one product
 * image entity per execution. The base class compiles createQuery once and calls bind for each
 * entity it inserts.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FlightProductImageInsertionAdapter extends EntityInsertionAdapter<ValmeLioProductImageEntity> {
    public FlightProductImageInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `in_flight_product_image` (`reservation_code`,`category_id`,`product_id`,`image_path`) VALUES (?,?,?,?)";
    }

    /**
     * Positions 1 to 4 follow the column list: reservation_code, category_id, product_id and
     * image_path. Each getter is read twice, once for the null check and once for the value. A
     * null binds SQL NULL because the platform bindString rejects null values.
     */
    @Override
    public void bind(final SupportSQLiteStatement stmt, final ValmeLioProductImageEntity value) {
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
        if (value.getProductId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getProductId());
        }
        if (value.getImagePath() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getImagePath());
        }
    }
}
