/*
 * Room insertion adapter that writes one ShortlistHolidayEntity as a row of
 * holiday_shortlist_items and replaces any row that conflicts on a key. createQuery supplies the
 * SQL, and bind fills its 28 numbered parameters from the entity's getters in column order; the
 * DAO calls insert on it inside its own transaction.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ShortlistItemInsertAdapter extends EntityInsertionAdapter<ShortlistHolidayEntity> {

    public ShortlistItemInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    /**
     * With INSERT OR REPLACE, SQLite deletes a row that conflicts on a key and inserts the new one
     * instead of failing. nullif(?, 0) stores NULL in shortlist_item_id when the bound id is 0.
     * The 28 placeholders map one-to-one onto the 28 listed columns.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `holiday_shortlist_items` (`shortlist_item_id`,`holiday_package_id`,`holiday_image_url`,`holiday_hotel_name`,`holiday_hotel_destination`,`holiday_hotel_board`,`holiday_hotel_id`,`holiday_hotel_lat`,`holiday_hotel_lg`,`holiday_hotel_room`,`holiday_hotel_room_count`,`holiday_date`,`holiday_number_nights`,`holiday_pax_adult`,`holiday_pax_child`,`holiday_pax_infant`,`holiday_price`,`holiday_trip_advisor_url`,`holiday_trip_advisor_rating`,`holiday_review_value`,`holiday_status`,`timestamp`,`country_code`,`language_code`,`booking_url`,`sharing_deeplink`,`search_id`,`search_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Position n fills the n-th column in createQuery's list, so adding or moving a column means
     * changing both places. Null strings bind as NULL, and numeric getters bind directly.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final ShortlistHolidayEntity value) {
        // The id binds as a plain long; the nullif in the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, value.getShortlistItemId());
        if (value.getPackageId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getPackageId());
        }
        if (value.getImageUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getImageUrl());
        }
        if (value.getHotelName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getHotelName());
        }
        if (value.getHotelDestination() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getHotelDestination());
        }
        if (value.getHotelBoard() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getHotelBoard());
        }
        if (value.getHotelId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getHotelId());
        }
        statement.bindDouble(8, value.getHotelLat());
        statement.bindDouble(9, value.getHotelLg());
        if (value.getHotelRoom() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getHotelRoom());
        }
        statement.bindLong(11, value.getHotelRoomCount());
        statement.bindLong(12, value.getHolidayDate());
        statement.bindLong(13, value.getHolidayNumberNights());
        statement.bindLong(14, value.getHolidayPaxAdult());
        statement.bindLong(15, value.getHolidayPaxChild());
        statement.bindLong(16, value.getHolidayPaxInfant());
        if (value.getHolidayPrice() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.getHolidayPrice());
        }
        // Positions 18 and 19 are holiday_trip_advisor_url and holiday_trip_advisor_rating, filled
        // here from the review image URL and review text getters.
        if (value.getHolidayReviewImageUrl() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, value.getHolidayReviewImageUrl());
        }
        if (value.getHolidayReviewText() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, value.getHolidayReviewText());
        }
        if (value.getHolidayReviewValue() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.getHolidayReviewValue());
        }
        statement.bindLong(21, value.getHolidayStatus());
        statement.bindLong(22, value.getTimestamp());
        if (value.getCountryCode() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.getCountryCode());
        }
        if (value.getLanguageCode() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, value.getLanguageCode());
        }
        if (value.getBookingUrl() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, value.getBookingUrl());
        }
        if (value.getSharingDeeplink() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, value.getSharingDeeplink());
        }
        statement.bindLong(27, value.getSearchId());
        statement.bindLong(28, value.getSearchType());
    }
}
