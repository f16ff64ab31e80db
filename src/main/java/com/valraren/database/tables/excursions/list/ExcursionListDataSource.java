/*
 * Room limit/offset paging source that turns a cursor page of excursion rows into ExcursionEntity
 * objects. convertRows resolves every expected column up front, then reads the row fields, and it
 * requires the factory field to be assigned by then.
 */
package com.valraren.database.tables.excursions.list;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class ExcursionListDataSource extends LimitOffsetDataSource<ExcursionEntity> {
    public ExcursionListDataSourceFactory factory;

    protected ExcursionListDataSource() {
        super((RoomDatabase) null, (RoomSQLiteQuery) null, false, (String[]) null);
    }

    @Override
    public final List<ExcursionEntity> convertRows(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
        // cursor missing any expected column fails here before any row is read.
        int reservationCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reservation_code");
        int hashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
        int requestPagingHashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_paging_hash_id");
        int contentCardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_card");
        // These indices are not kept; the calls only verify that the remaining entity columns
        // exist in the cursor.
        CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        CursorUtil.getColumnIndexOrThrow(cursor, "id");
        CursorUtil.getColumnIndexOrThrow(cursor, "title");
        CursorUtil.getColumnIndexOrThrow(cursor, "priceDetails");
        CursorUtil.getColumnIndexOrThrow(cursor, "availability");
        CursorUtil.getColumnIndexOrThrow(cursor, "transferIncluded");
        CursorUtil.getColumnIndexOrThrow(cursor, "tuiCollection");
        CursorUtil.getColumnIndexOrThrow(cursor, "url");
        CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
        CursorUtil.getColumnIndexOrThrow(cursor, "reviewsNumber");
        CursorUtil.getColumnIndexOrThrow(cursor, "reviewsAvg");
        CursorUtil.getColumnIndexOrThrow(cursor, "reviewsInfo");
        // Sized to the cursor's row count to avoid regrowth; an empty cursor skips the block below
        // and returns this empty list.
        ArrayList<ExcursionEntity> arrayList = new ArrayList<>(cursor.getCount());
        if (cursor.moveToNext()) {
            if (!cursor.isNull(reservationCodeIndex)) {
                cursor.getString(reservationCodeIndex);
            }
            cursor.getInt(hashIdIndex);
            cursor.getInt(requestPagingHashIdIndex);
            if (!cursor.isNull(contentCardIndex)) {
                cursor.getString(contentCardIndex);
            }
            // Throws NullPointerException if factory was never assigned.
            Objects.requireNonNull(this.factory);
            throw null;
        }
        return arrayList;
    }
}
