/*
 * Stores and observes a per-package facilities record in the facilities table through Room. An
 * insert turns the GenericContentWithTextArray into a string with the shared converter and writes
 * it, with the package id and row id, in one transaction. findByPackageId returns LiveData whose
 * callable reads the first exact match and rebuilds the entity through the same converter. Room
 * re-runs that callable after each change it reports for the table.
 */
package com.valraren.tda.data.storage.provider.tables.pridevo.facilities;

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

public final class FacilitiesDaoImpl implements FacilitiesDao {

    public final RoomDatabase __db;
    /**
     * Compiled once in the constructor and reused by every insertFacilities call.
     */
    public final EntityInsertionAdapter<FacilitiesEntity> __insertionAdapterOfFacilitiesEntity;

    /**
     * Used both for binding (toJson) and for reading (fromJson), so stored and restored values go
     * through one instance.
     */
    public final GenericContentTypeToken converter = new GenericContentTypeToken();

    public FacilitiesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Positions follow the column list: 1 is package_id, 2 is the converted facilities, 3 is
        // _id. A null package id or a null converter result becomes SQL NULL.
        this.__insertionAdapterOfFacilitiesEntity = new EntityInsertionAdapter<FacilitiesEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `facilities` (`package_id`,`facilities`,`_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FacilitiesEntity value) {
                if (value.getPackageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageId());
                }

                String _tmp = converter.toJson(value.getFacilities());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                // The id is a primitive and is always bound. With OR REPLACE, a row that conflicts
                // on a key or unique constraint is overwritten rather than failing the insert.
                stmt.bindLong(3, value.getId());
            }
        };
        // The delete statements are created but not kept
        new DeleteFacilitiesStatement(__db);
        new DeleteFacilitiesByPackageStatement(__db);
    }

    @Override
    public void insertFacilities(final FacilitiesEntity facilities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // If insert throws, the transaction is never marked successful, so endTransaction
            // rolls it back.
            this.__insertionAdapterOfFacilitiesEntity.insert(facilities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public LiveData<FacilitiesEntity> findByPackageId(final String packageId) {
        // SQLite table names ignore case, so FACILITIES is the same table as facilities. The
        // packageId is compared exactly, and a null id matches nothing.
        final String _sql = "SELECT * FROM FACILITIES WHERE package_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (packageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageId);
        }

        // The packageId is bound once before the LiveData is built, so each refresh after a change
        // to FACILITIES repeats the same lookup.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"FACILITIES"}, false, new Callable<FacilitiesEntity>() {
            @Override
            public FacilitiesEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                FacilitiesEntity _facilities;
                try {
                    int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfFacilities = CursorUtil.getColumnIndexOrThrow(_cursor, "facilities");
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    FacilitiesEntity _result;
                    // Only the first matching row is read; with no ORDER BY, SQLite decides which
                    // row that is.
                    if (_cursor.moveToFirst()) {
                        String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }

                        String _tmpJson = null;
                        if (!_cursor.isNull(_cursorIndexOfFacilities)) {
                            _tmpJson = _cursor.getString(_cursorIndexOfFacilities);
                        }

                        // A NULL facilities column reaches fromJson as null.
                        GenericContentWithTextArray _tmpFacilities = converter.fromJson(_tmpJson);
                        _result = new FacilitiesEntity(_tmpPackageId, _tmpFacilities);
                        // The id is not a constructor argument, so it is set afterwards from _id,
                        // read with getInt.
                        _result.setId(_cursor.getInt(_cursorIndexOfRowId));
                    } else {
                        _result = null;
                    }

                    _facilities = _result;
                } finally {
                    _cursor.close();
                }

                return _facilities;
            }

            @Override
            public final void finalize() {
                // Returns the pooled query once the callable is collected; until then every
                // refresh reuses it.
                _statement.release();
            }
        });
    }
}
