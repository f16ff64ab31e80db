/*
 * Shared Room statement with the booking statement's updates minus booking_url; the DAO binds its
 * six parameters in placeholder order, with the id, matched by LIKE, last.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdatePriceStatement extends SharedSQLiteStatement {

    public UpdatePriceStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE holiday_shortlist_items SET holiday_price = ?, " +
                "holiday_trip_advisor_rating = ? , holiday_trip_advisor_url = ?, " +
                "holiday_review_value = ?, timestamp = ? " +
                "WHERE shortlist_item_id like ?";
    }
}
