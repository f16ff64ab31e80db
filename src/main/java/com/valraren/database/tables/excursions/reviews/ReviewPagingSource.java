/*
 * Converts each page cursor produced for the review paging query into a list of RatingReviewEntity
 * objects, one per row. The limit/offset base class receives the query, the database and the table
 * names through the constructor.
 */
package com.valraren.database.tables.excursions.reviews;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.valraren.database.tables.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

class ReviewPagingSource extends LimitOffsetPagingSource<RatingReviewEntity> {

    public ReviewPagingSource(RoomSQLiteQuery roomSQLiteQuery, RoomDatabase roomDatabase, String... tables) {
        super(roomSQLiteQuery, roomDatabase, tables);
    }

    @Override
    public final List<RatingReviewEntity> convertRows(Cursor cursor) {
        String customerNickname;
        String customerCountry;
        String date;
        String comment;
        // All six columns are resolved once per page; a missing column throws before any row is
        // read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int customerNicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerNickname");
        int customerCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerCountry");
        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
        int ratingValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratingValue");
        // Presized to the row count; an empty cursor never enters the loop and yields an empty
        // list.
        ArrayList<RatingReviewEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // The id is read without a null check, unlike the four text columns below.
            long rowId = cursor.getLong(idIndex);
            // An SQL NULL stays null on the entity, so a row with no customerCountry gives an
            // entity whose customerCountry is null.
            if (cursor.isNull(customerNicknameIndex)) {
                customerNickname = null;
            } else {
                customerNickname = cursor.getString(customerNicknameIndex);
            }
            if (cursor.isNull(customerCountryIndex)) {
                customerCountry = null;
            } else {
                customerCountry = cursor.getString(customerCountryIndex);
            }
            if (cursor.isNull(dateIndex)) {
                date = null;
            } else {
                date = cursor.getString(dateIndex);
            }
            if (cursor.isNull(commentIndex)) {
                comment = null;
            } else {
                comment = cursor.getString(commentIndex);
            }
            // Constructor argument order is id, nickname, country, date, comment, rating.
            arrayList.add(new RatingReviewEntity(rowId, customerNickname, customerCountry, date, comment, cursor.getDouble(ratingValueIndex)));
        }
        return arrayList;
    }
}
