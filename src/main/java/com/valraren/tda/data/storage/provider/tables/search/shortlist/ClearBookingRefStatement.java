/*
 * Reusable Room update that sets the booking reference, hotel and date columns to NULL in every
 * excursion_shortlist_items row whose booking_ref matches a LIKE pattern bound at index 1.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearBookingRefStatement extends SharedSQLiteStatement {
    public ClearBookingRefStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE excursion_shortlist_items SET booking_ref = NULL, hotel_id = NULL, hotel_name = NULL, from_date = NULL, to_date = NULL WHERE booking_ref like ?";
    }
}
