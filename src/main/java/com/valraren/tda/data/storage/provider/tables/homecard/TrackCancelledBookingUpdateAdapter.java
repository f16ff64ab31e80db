/*
 * Builds and binds the UPDATE that rewrites every column of the track-cancelled row selected by
 * the entity's id.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TrackCancelledBookingUpdateAdapter extends EntityDeletionOrUpdateAdapter<TrackCancelledBookingHighlightsEntity> {

    @Override
    public String createQuery() {
        // The fourth placeholder picks the row and the first sets _id to the same id, so the key
        // never moves. OR REPLACE removes a conflicting row instead of failing when the new values
        // break a uniqueness rule.
        return "UPDATE OR REPLACE `track_cancelled_booking_highlights_entity` SET `_id` = ?,`booking_reservation_code` = ?,`count_cancel_highlights_visits` = ? WHERE `_id` = ?";
    }

    public TrackCancelledBookingUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TrackCancelledBookingHighlightsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getBookingReservationCode() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getBookingReservationCode());
        }
        stmt.bindLong(3, value.getCountVisits());
        // The id is bound twice: for id 5, code "ABC" and count 3 the values are 5, "ABC", 3, 5,
        // so the update targets and keeps row 5.
        stmt.bindLong(4, value.getId());
    }
}
