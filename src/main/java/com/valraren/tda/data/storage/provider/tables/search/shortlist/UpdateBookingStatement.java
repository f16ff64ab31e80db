/*
 * Shared Room statement that sets price, rating, review URL, review value, booking URL and
 * timestamp on the row matched by id, which the DAO binds seventh and last, after the six SET
 * values in this order.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateBookingStatement extends SharedSQLiteStatement {

    public UpdateBookingStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE holiday_shortlist_items SET holiday_price = ?, " +
                "holiday_trip_advisor_rating = ? , holiday_trip_advisor_url = ?, " +
                "holiday_review_value = ?, booking_url = ?, timestamp = ? " +
                "WHERE shortlist_item_id like ?";
    }
}
