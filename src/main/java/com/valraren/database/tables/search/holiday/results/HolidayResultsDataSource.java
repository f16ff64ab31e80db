/*
 * Paged data source that loads holiday search results a page at a time through LIMIT and OFFSET
 * and turns each row of a page into a ZendeRaResultEntity. Its factory, owner, supplies the query
 * and tables, and the JSON converters for the result and info columns are reached through
 * owner.outer.
 */
package com.valraren.database.tables.search.holiday.results;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.valraren.database.models.search.holiday.results.Holiday;
import com.valraren.database.models.search.holiday.results.Info;

import java.util.ArrayList;
import java.util.List;

class HolidayResultsDataSource extends LimitOffsetDataSource<ZendeRaResultEntity> {
    public final ZendeRaResultDaoImpl.ResultsDataSourceFactory owner;

    public HolidayResultsDataSource(ZendeRaResultDaoImpl.ResultsDataSourceFactory owner, RoomDatabase db,
          RoomSQLiteQuery query, String... tables) {
        // The tables passed here are the ones whose changes invalidate this source, so paging
        // loads fresh data after a write.
        super(db, query, false, true, tables);
        this.owner = owner;
    }

    @Override
    public final List<ZendeRaResultEntity> convertRows(Cursor cursor) {
        // Column indexes are looked up once per page, and a missing column throws instead of
        // reading the wrong field.
        final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(cursor, "result");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(cursor, "result_info_line");
        final int _cursorIndexOfRequestDataHashCode = CursorUtil.getColumnIndexOrThrow(cursor,
              "request_data_hash");
        final int _cursorIndexOfPagedRequestDataHash = CursorUtil.getColumnIndexOrThrow(cursor,
              "paged_request_data_hash");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        // Sized to the page's row count so the list never has to grow while rows are added.
        final List<ZendeRaResultEntity> _result =
              new ArrayList<ZendeRaResultEntity>(cursor.getCount());
        // moveToNext from the cursor's start position visits each row of the page once, in cursor
        // order.
        while (cursor.moveToNext()) {
            final Holiday _tmpResult;
            final String _tmp_1;
            // A NULL column reaches the converter as null.
            if (cursor.isNull(_cursorIndexOfResult)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfResult);
            }
            _tmpResult = owner.outer.holidayConverter.fromJson(_tmp_1);
            final Info _tmpInfo;
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfInfo)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfInfo);
            }
            _tmpInfo = owner.outer.infoConverter.fromJson(_tmp_2);
            final int _tmpRequestDataHashCode;
            _tmpRequestDataHashCode = cursor.getInt(_cursorIndexOfRequestDataHashCode);
            final int _tmpPagedRequestDataHashCode;
            _tmpPagedRequestDataHashCode = cursor.getInt(_cursorIndexOfPagedRequestDataHash);
            final ZendeRaResultEntity _item = new ZendeRaResultEntity(_tmpResult,
                  _tmpInfo, _tmpRequestDataHashCode, _tmpPagedRequestDataHashCode);
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor argument, so it is set on the entity after construction.
            _item.setId(_tmpId);
            _result.add(_item);
        }
        return _result;
    }
}
