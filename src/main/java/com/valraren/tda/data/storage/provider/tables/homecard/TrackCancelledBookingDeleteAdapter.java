/*
 * Room deletion adapter for track_cancelled_booking_highlights_entity: createQuery supplies the
 * statement, and bind fills its single placeholder with the entity's id, so only the row with that
 * _id is removed.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a visit-count row identified by its _id.
 */
class TrackCancelledBookingDeleteAdapter extends EntityDeletionOrUpdateAdapter<TrackCancelledBookingHighlightsEntity> {

    @Override
    public String createQuery() {
        return "DELETE FROM `track_cancelled_booking_highlights_entity` WHERE `_id` = ?";
    }

    public TrackCancelledBookingDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TrackCancelledBookingHighlightsEntity value) {
        stmt.bindLong(1, value.getId());
    }
}
