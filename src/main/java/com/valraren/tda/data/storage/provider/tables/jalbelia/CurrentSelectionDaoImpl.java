/*
 * Stores and reads one selection row, a package id plus a ConfigurationPackage, in the
 * holiday_configuration_current_selection table through Room. On insert, the adapter turns the
 * ConfigurationPackage into a string column with the converter's toJson. Both reads pass that
 * string back through fromJson on the same converter instance. Inserts and deletes each run in
 * their own transaction on the calling thread. The two reads are deferred: a Single runs the query
 * when subscribed, and a Flowable re-runs it whenever Room reports the table changed. Both reads
 * keep only the first row the cursor returns.
 */
package com.valraren.tda.data.storage.provider.tables.jalbelia;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.jalbelia.models.ConfigurationPackage;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class CurrentSelectionDaoImpl implements JalbeLiaDao {
    /**
     * The database every statement runs against, also used for transaction control and, in the
     * Flowable, for table change tracking.
     */
    public final RoomDatabase __db;
    /**
     * Compiles the INSERT OR REPLACE once and binds each entity into it, so repeated inserts reuse
     * one statement.
     */
    public final EntityInsertionAdapter<JalbeLiaSelectionEntity> __insertionAdapterOfJalbeLiaSelectionEntity;
    /**
     * A shared compiled DELETE: every acquire must be matched by a release, or later callers
     * cannot reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCurrentSelection;

    /**
     * One converter is shared by the insert binding and both reads, so written and read values
     * pass through the same instance.
     */
    public final JalbeLiaConverter __jalbeLiaConverter = new JalbeLiaConverter();

    public CurrentSelectionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Parameters are 1-based and follow the column list: 1 is package_id and 2 is the
        // converted configuration. A null package id or a null converter result is bound as SQL
        // NULL instead of being passed to bindString.
        this.__insertionAdapterOfJalbeLiaSelectionEntity = new EntityInsertionAdapter<JalbeLiaSelectionEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a key or unique constraint replaces the
                // stored one instead of failing the insert.
                return "INSERT OR REPLACE INTO `holiday_configuration_current_selection` (`package_id`,`holiday_current_configuration`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JalbeLiaSelectionEntity value) {
                if (value.getPackageId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageId());
                }

                final String _tmp = __jalbeLiaConverter.toJson(value.getCurrentConfiguration());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteCurrentSelection = new ClearSelectionStatement(__db);
    }

    @Override
    public void insertCurrentSelection(final JalbeLiaSelectionEntity configurationSelectionEntity) {
        // Room rejects this blocking call while a suspending transaction is active.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally rolls the write back.
            this.__insertionAdapterOfJalbeLiaSelectionEntity.insert(configurationSelectionEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void deleteCurrentSelection() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally only
        // after the transaction ends, even on failure, so it goes back for reuse.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteCurrentSelection.acquire();
        this.__db.beginTransaction();

        try {
            // Removes every row, not a single selection; on an empty table it changes nothing and
            // raises no error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteCurrentSelection.release(_stmt);
        }

    }

    @Override
    public Single<JalbeLiaSelectionEntity> getCurrentSelection() {
        final String _sql = "SELECT * FROM holiday_configuration_current_selection ";
        // There are no arguments to bind. The pooled query is kept by the callable and returned in
        // finalize, not after one run, because each subscription runs call again with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing touches the database until the Single is subscribed.
        return RxRoom.createSingle(new Callable<JalbeLiaSelectionEntity>() {
            @Override
            public JalbeLiaSelectionEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                try {
                    int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfHolidayCurrentConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_current_configuration");
                    JalbeLiaSelectionEntity _result;
                    // Only the first row is read. The query has no ORDER BY, so if the table holds
                    // several rows, SQLite decides which one comes first.
                    if (_cursor.moveToFirst()) {
                        String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }

                        String _tmpJson = null;
                        if (!_cursor.isNull(_cursorIndexOfHolidayCurrentConfiguration)) {
                            _tmpJson = _cursor.getString(_cursorIndexOfHolidayCurrentConfiguration);
                        }

                        // A NULL column reaches fromJson as null, so the converter decides what
                        // configuration the entity gets in that case.
                        ConfigurationPackage _tmpConfigurationPackage = __jalbeLiaConverter.fromJson(_tmpJson);
                        _result = new JalbeLiaSelectionEntity(_tmpPackageId, _tmpConfigurationPackage);
                    } else {
                        _result = null;
                    }

                    // A Single must emit a value, so an empty table is an error
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<JalbeLiaSelectionEntity> observeCurrentSelection() {
        final String _sql = "SELECT * FROM holiday_configuration_current_selection ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room re-runs call after each committed change to the named table. Room wraps call in a
        // Maybe, so a null result on an empty table emits no item instead of a null.
        return RxRoom.createFlowable(this.__db, false, new String[]{"holiday_configuration_current_selection"}, new Callable<JalbeLiaSelectionEntity>() {
            @Override
            public JalbeLiaSelectionEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                JalbeLiaSelectionEntity _selection;
                try {
                    int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "package_id");
                    int _cursorIndexOfHolidayCurrentConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_current_configuration");
                    JalbeLiaSelectionEntity _result;
                    if (_cursor.moveToFirst()) {
                        String _tmpPackageId;
                        if (_cursor.isNull(_cursorIndexOfPackageId)) {
                            _tmpPackageId = null;
                        } else {
                            _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        }

                        String _tmpJson = null;
                        if (!_cursor.isNull(_cursorIndexOfHolidayCurrentConfiguration)) {
                            _tmpJson = _cursor.getString(_cursorIndexOfHolidayCurrentConfiguration);
                        }

                        ConfigurationPackage _tmpConfigurationPackage = __jalbeLiaConverter.fromJson(_tmpJson);
                        _result = new JalbeLiaSelectionEntity(_tmpPackageId, _tmpConfigurationPackage);
                    } else {
                        _result = null;
                    }

                    _selection = _result;
                } finally {
                    _cursor.close();
                }

                return _selection;
            }

            @Override
            public final void finalize() {
                // Returns the pooled query once the callable is collected; until then every re-run
                // after a table change uses it.
                _statement.release();
            }
        });
    }

}
