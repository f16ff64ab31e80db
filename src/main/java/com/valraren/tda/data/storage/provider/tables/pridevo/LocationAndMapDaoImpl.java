/*
 * Writes and observes a per-package location record in the location_and_map table through Room. An
 * insert binds, in one transaction, the package id, a GenericContentWithTextArray turned into a
 * string by the converter, nullable latitude and longitude, a marker title and the row id. The
 * lookup binds the package id once. It returns LiveData whose callable Room re-runs whenever
 * location_and_map changes. Each run maps the first matching row back to an entity, or yields null
 * when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.content.adapters.GenericContentTypeToken;

import com.valraren.database.models.GenericContentWithTextArray;

import java.util.concurrent.Callable;

public final class LocationAndMapDaoImpl implements LocationAndMapDao {
    /**
     * Database used for the insert transaction, the lookup query and the invalidation tracker
     * behind the LiveData.
     */
    public final RoomDatabase __db;
    /**
     * Compiled once in the constructor and reused by each insert.
     */
    public final EntityInsertionAdapter<LocationAndMapEntity> __insertionAdapterOfLocationAndMapEntity;

    /**
     * Shared by the insert binding (toJson) and the lookup (fromJson), so both directions use one
     * instance.
     */
    public final GenericContentTypeToken converter = new GenericContentTypeToken();

    public LocationAndMapDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Positions 1 to 6 follow the column list. Each nullable field is bound as SQL NULL when
        // absent, so a missing coordinate is stored as NULL and not as 0.0.
        this.__insertionAdapterOfLocationAndMapEntity = new EntityInsertionAdapter<LocationAndMapEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `location_and_map` (`package_id`,`location_and_map`,`latitude`,`longitude`,`marker_title`,`_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationAndMapEntity value) {
                if (value.getPackageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageId());
                }

                final String _tmp = converter.toJson(value.getLocationAndMap());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                // Example: latitude null and longitude 12.5 bind NULL at 3 and 12.5 at 4, and the
                // read path restores null and 12.5 through its isNull checks.
                if (value.getLatitude() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.getLatitude());
                }

                if (value.getLongitude() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getLongitude());
                }

                if (value.getMarkerTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMarkerTitle());
                }

                // The row id is a primitive and is bound on every insert, last to match _id's
                // place in the column list.
                stmt.bindLong(6, value.getRowId());
            }
        };
    }

    @Override
    public void insertLocationAndMap(final LocationAndMapEntity location) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // An exception here skips setTransactionSuccessful, so endTransaction in the finally
            // rolls the insert back.
            this.__insertionAdapterOfLocationAndMapEntity.insert(location);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public LiveData<LocationAndMapEntity> getLocationAndMapByPackageId(final String packageId) {
        // LIKE treats % and _ in the argument as wildcards and, by SQLite default, compares ASCII
        // letters case-insensitively, so "pkg_1" also matches "pkgX1" and "PKG_1".
        final String _sql = "SELECT * FROM location_and_map WHERE package_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL; LIKE NULL is never true, so the LiveData holds null.
        if (packageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageId);
        }

        // The argument is bound once, outside call, so every re-run after a table change repeats
        // the same lookup. The false flag runs the query without a wrapping transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"location_and_map"}, false, new Callable<LocationAndMapEntity>() {
            @Override
            public LocationAndMapEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                LocationAndMapEntity _location;
                try {
                    int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfLocationAndMap = CursorUtil.getColumnIndexOrThrow(_cursor, "location_and_map");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfMarkerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "marker_title");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    LocationAndMapEntity _result;
                    // Only the first matching row is used; with no ORDER BY, SQLite decides which
                    // row that is.
                    if (_cursor.moveToFirst()) {
                        String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }

                        String _tmpJson = null;
                        if (!_cursor.isNull(_cursorIndexOfLocationAndMap)) {
                            _tmpJson = _cursor.getString(_cursorIndexOfLocationAndMap);
                        }

                        // fromJson runs even for a NULL column and then receives null.
                        GenericContentWithTextArray _tmpLocationAndMap = converter.fromJson(_tmpJson);
                        Double _tmpLatitude;
                        if (_cursor.isNull(_cursorIndexOfLatitude)) {
                            _tmpLatitude = null;
                        } else {
                            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        }

                        Double _tmpLongitude;
                        if (_cursor.isNull(_cursorIndexOfLongitude)) {
                            _tmpLongitude = null;
                        } else {
                            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        }

                        String _tmpMarkerTitle = null;
                        if (!_cursor.isNull(_cursorIndexOfMarkerTitle)) {
                            _tmpMarkerTitle = _cursor.getString(_cursorIndexOfMarkerTitle);
                        }

                        _result = new LocationAndMapEntity(_tmpPackageId, _tmpLocationAndMap, _tmpLatitude, _tmpLongitude, _tmpMarkerTitle);
                        // The row id is not a constructor argument, so it is set after
                        // construction; it is read with getInt.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    } else {
                        _result = null;
                    }

                    _location = _result;
                } finally {
                    _cursor.close();
                }

                return _location;
            }

            @Override
            public final void finalize() {
                // Returns the pooled query once the callable is collected, because every LiveData
                // refresh reuses it until then.
                _statement.release();
            }
        });
    }
}
