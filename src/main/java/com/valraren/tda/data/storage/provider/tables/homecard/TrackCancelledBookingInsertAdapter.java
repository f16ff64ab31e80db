/*
 * Builds and binds the INSERT OR REPLACE that the track-cancelled DAO uses to add a row from an
 * entity, or overwrite one.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TrackCancelledBookingInsertAdapter extends EntityInsertionAdapter<TrackCancelledBookingHighlightsEntity> {
    public TrackCancelledBookingInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks the key; a nonzero id that
        // conflicts with a row replaces that row.
        return "INSERT OR REPLACE INTO `track_cancelled_booking_highlights_entity` (`_id`,`booking_reservation_code`,`count_cancel_highlights_visits`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TrackCancelledBookingHighlightsEntity value) {
        // Indices follow the column list. For example, an entity with id 0, code "X1" and count 1
        // binds 0, "X1" and 1, so the first value reaches nullif as 0.
        stmt.bindLong(1, value.getId());
        if (value.getBookingReservationCode() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getBookingReservationCode());
        }
        stmt.bindLong(3, value.getCountVisits());
    }
}
