/*
 * Stores and reads the holiday search results configuration in the `holiday_search_results_config`
 * table. `insert` serializes the configuration to JSON through `converter` and writes it with a
 * country code, timestamp and id inside a transaction. `deleteAll` runs the shared
 * `ClearStatement`. `getByCountryCode` returns a lazy `Single` that maps the first row whose
 * country code is NULL or matches the argument, parsing the JSON with the same converter. The
 * database, adapter, statement and converter are public final fields created once in the
 * constructor and shared by all calls.
 */
package com.valraren.tda.data.storage.provider.tables.search.results;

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

import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration;

import holiday.search.serialization.ZendeRaResultsConfigurationType;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ResultsConfigDao_Impl implements SearchResultsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ZendeRaResultsConfigEntity> insertionAdapter;
    public final SharedSQLiteStatement clearStatement;
    // Converts the holiday results configuration to and from its JSON column
    public final ZendeRaResultsConfigurationType converter = new ZendeRaResultsConfigurationType();


    public ResultsConfigDao_Impl(RoomDatabase database) {
        this.database = database;

        this.insertionAdapter = new EntityInsertionAdapter<ZendeRaResultsConfigEntity>(database) {
            @Override
            public String createQuery() {
                // Unlike the response table, the id is bound as is, with no `nullif`, so an id of
                // 0 is written as 0. A conflict on a unique or primary key replaces the existing
                // row.
                return "INSERT OR REPLACE INTO `holiday_search_results_config` (`holiday_search_results_configuration`,`country_code`,`time_stamp`,`_id`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZendeRaResultsConfigEntity value) {
                final String _tmp = converter.toJson(value.getZendeRaResultsConfiguration());

                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCountryCode());
                }
                // The timestamp goes to parameter 3 and the id to parameter 4, matching the column
                // list above, where `time_stamp` comes before `_id`.
                statement.bindLong(3, value.getTimeStamp());
                statement.bindLong(4, value.getId());
            }
        };

        this.clearStatement = new ClearStatement(database);
    }

    @Override
    public void insert(ZendeRaResultsConfigEntity entity) {
        // A single insert is still wrapped in a transaction; if `insert` throws, `endTransaction`
        // rolls it back because `setTransactionSuccessful` was never reached.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in `finally`, so it
        // returns to the shared slot even when the delete fails.
        SupportSQLiteStatement stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(stmt);
        }
    }

    @Override
    public Single<ZendeRaResultsConfigEntity> getByCountryCode(String countryCode) {
        // A row with a NULL `country_code` matches every argument, so with such a row stored, a
        // lookup for "DE" can return it rather than a row for "DE"; which comes first is up to
        // SQLite. LIKE also ignores ASCII case, so "de" matches "DE".
        final String sql = "SELECT * FROM  holiday_search_results_config WHERE country_code IS NULL OR country_code LIKE ?";
        final RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1);

        int index = 1;
        if (countryCode == null) {
            // Binding NULL makes `LIKE ?` never true, so a null argument matches only rows whose
            // `country_code` is NULL.
            roomSQLiteQuery.bindNull(index);
        } else {
            roomSQLiteQuery.bindString(index, countryCode);
        }

        // The query runs on subscription, not when this method returns.
        return RxRoom.createSingle(new Callable<ZendeRaResultsConfigEntity>() {
            @Override
            public ZendeRaResultsConfigEntity call() throws Exception {
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false, null);
                try {
                    // Indices are looked up by column name, so the column order of `SELECT *` does
                    // not matter; a missing column makes the `Single` fail.
                    int indexCol1 = CursorUtil.getColumnIndexOrThrow(cursor, "holiday_search_results_configuration");
                    int indexCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "country_code");
                    int indexCol3 = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
                    int indexCol4 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");

                    final ZendeRaResultsConfigEntity config;

                    if (cursor.moveToFirst()) {
                        String configurationJSONString;
                        if (cursor.isNull(indexCol1)) configurationJSONString = null;
                        else configurationJSONString = cursor.getString(indexCol1);

                        // A NULL column reaches the converter as null, and the result then depends
                        // on `fromJson`.
                        ZendeRaResultsConfiguration resultsConfiguration = converter.fromJson(configurationJSONString);

                        final String countryCodeQuery;
                        if (cursor.isNull(indexCol2)) countryCodeQuery = null;
                        else countryCodeQuery = cursor.getString(indexCol2);

                        // The constructor takes only the configuration and the country code, so
                        // the timestamp and id are set from their own columns afterwards.
                        config = new ZendeRaResultsConfigEntity(resultsConfiguration,countryCodeQuery);
                        config.setTimeStamp(cursor.getLong(indexCol3));
                        config.setId(cursor.getInt(indexCol4));
                    } else {
                        config = null;
                    }

                    // No matching row becomes an `EmptyResultSetException` on the `Single` instead
                    // of a null value.
                    if (config == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + roomSQLiteQuery.getSql());
                    }

                    return config;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query is returned to Room only when this callable is garbage-collected,
            // so repeated subscriptions reuse the same bound arguments.
            @Override
            protected void finalize() {
                roomSQLiteQuery.release();
            }
        });
    }
}
