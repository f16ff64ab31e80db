package com.valraren.tda.data.storage.provider.tables.search.shortlist;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a ShortlistExcursionEntity to the 14 placeholders of the insert, in the column order given
 * by createQuery.
 */
class ShortlistItemInsertionAdapter extends EntityInsertionAdapter {
    public ShortlistItemInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL. For an integer primary key, SQLite then assigns a new
        // id. Any other id replaces the row with that id.
        return "INSERT OR REPLACE INTO `excursion_shortlist_items` (`shortlist_item_id`,`excursion_id`,`title`,`image`,`location`,`transfer`,`price`,`status`,`timestamp`,`hotel_id`,`hotel_name`,`from_date`,`to_date`,`booking_ref`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShortlistExcursionEntity item = (ShortlistExcursionEntity) obj;
        statement.bindLong(1, item.shortlistItemId);
        if (item.excursionId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.excursionId);
        }
        if (item.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.title);
        }
        if (item.image == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.image);
        }
        if (item.location == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.location);
        }
        // Stored as 1 or 0. Reads treat any nonzero value as true.
        statement.bindLong(6, item.transfer ? 1 : 0);
        if (item.price == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.price);
        }
        statement.bindLong(8, item.status);
        statement.bindLong(9, item.timestamp);
        // With metadata present, parameters 10 to 14 are bound here and the method returns. The
        // five trailing binds run only for null metadata, storing all five columns as NULL.
        if (item.requestMetaData != null) {
            if (item.requestMetaData.hotelId == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, item.requestMetaData.hotelId);
            }
            if (item.requestMetaData.hotelName == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, item.requestMetaData.hotelName);
            }
            if (item.requestMetaData.fromDate == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, item.requestMetaData.fromDate);
            }
            if (item.requestMetaData.toDate == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, item.requestMetaData.toDate);
            }
            if (item.requestMetaData.bookingRef == null) {
                statement.bindNull(14);
                return;
            } else {
                statement.bindString(14, item.requestMetaData.bookingRef);
                return;
            }
        }
        statement.bindNull(10);
        statement.bindNull(11);
        statement.bindNull(12);
        statement.bindNull(13);
        statement.bindNull(14);
    }
}
