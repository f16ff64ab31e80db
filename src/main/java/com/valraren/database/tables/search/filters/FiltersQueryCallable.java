/*
 * Reads the filters row for the type bound into a supplied query and maps it into a FiltersEntity,
 * or null when no row exists, for FiltersDaoImpl's LiveData read. It borrows the DAO's database
 * and its two JSON converters, so its decoding matches the DAO's own read methods.
 */
package com.valraren.database.tables.search.filters;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valraren.database.models.search.filters.FiltersDb;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so call returns Object; the value is a FiltersEntity or null.
 */
class FiltersQueryCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final FiltersDaoImpl dao;

    public FiltersQueryCallable(FiltersDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.__db, this.query, false, null);
        try {
            final int _cursorIndexOfFiltersContainer = CursorUtil.getColumnIndexOrThrow(_cursor,
                  "filters_container");
            final int _cursorIndexOfSelectedFilters = CursorUtil.getColumnIndexOrThrow(_cursor,
                  "selected_filters");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final FiltersEntity _result;
            // Only the first row is mapped; a second row with the same type is ignored.
            if (_cursor.moveToFirst()) {
                final FiltersDb _tmpFilters;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFiltersContainer)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFiltersContainer);
                }
                // A NULL column reaches the converter as null, as in the DAO's read methods.
                _tmpFilters = dao.jsonConverter.fromJson(_tmp);
                final List<String> _tmpSelectedFilters;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSelectedFilters)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSelectedFilters);
                }
                _tmpSelectedFilters = dao.listConverter.fromJson(_tmp_1);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result = new FiltersEntity(_tmpFilters, _tmpSelectedFilters, _tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The pooled query is reused by every rerun of call, so it is returned only when this
        // object is garbage collected.
        query.release();
    }
}
