/*
 * Binds one ShortlistExcursionEntity into an INSERT OR REPLACE over the fourteen columns of
 * excursion_shortlist_items, flattening the nested RequestMetaData into the last five.
 * ShortlistItemDaoImpl calls insert on the adapter. The adapter supplies the statement built from
 * createQuery, then calls bind to fill it.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ShortlistItemInsertionAdapter extends EntityInsertionAdapter {
    public ShortlistItemInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity not yet given an id is inserted
        // without one. OR REPLACE means a row that clashes with an existing row on a unique key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `excursion_shortlist_items` (`shortlist_item_id`,`excursion_id`,`title`,`image`,`location`,`transfer`,`price`,`status`,`timestamp`,`hotel_id`,`hotel_name`,`from_date`,`to_date`,`booking_ref`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Parameter indexes 1 to 14 follow the column list in createQuery. Reordering one side without
     * the other writes values into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShortlistExcursionEntity item = (ShortlistExcursionEntity) obj;
        statement.bindLong(1, item.getShortlistItemId());
        if (item.getExcursionId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.getExcursionId());
        }
        if (item.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.getTitle());
        }
        if (item.getImage() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.getImage());
        }
        if (item.getLocation() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.getLocation());
        }
        // The boolean is stored as 1 or 0, which matches the nonzero test the DAO uses when
        // reading.
        statement.bindLong(6, item.getTransfer() ? 1 : 0);
        if (item.getPrice() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.getPrice());
        }
        statement.bindLong(8, item.getStatus());
        statement.bindLong(9, item.getTimestamp());
        // When metadata is present, each of its five fields binds on its own, and the return in
        // the final branch skips the all-NULL block below.
        if (item.getRequestMetaData() != null) {
            if (item.getRequestMetaData().getHotelId() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, item.getRequestMetaData().getHotelId());
            }
            if (item.getRequestMetaData().getHotelName() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, item.getRequestMetaData().getHotelName());
            }
            if (item.getRequestMetaData().getFromDate() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, item.getRequestMetaData().getFromDate());
            }
            if (item.getRequestMetaData().getToDate() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, item.getRequestMetaData().getToDate());
            }
            if (item.getRequestMetaData().getBookingRef() == null) {
                statement.bindNull(14);
                return;
            } else {
                statement.bindString(14, item.getRequestMetaData().getBookingRef());
                return;
            }
        }
        // With no metadata, all five request columns bind NULL, and the DAO reads such a row back
        // with requestMetaData null.
        statement.bindNull(10);
        statement.bindNull(11);
        statement.bindNull(12);
        statement.bindNull(13);
        statement.bindNull(14);
    }
}
