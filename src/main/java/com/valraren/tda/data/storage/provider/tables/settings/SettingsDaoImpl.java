/*
 * Stores the app settings as one row in the settings table, with each of nine setting groups kept
 * as JSON text in its own column next to a row id. Each group has its own converter field. bind
 * serialises every group to the placeholder of its column, and loadSettings reads each column back
 * and parses it with the same converter before building the entity. insertSettings writes through
 * the insertion adapter inside a transaction, using INSERT OR REPLACE, so a row that clashes on a
 * unique key is overwritten. loadSettings returns a Single that reads only the first row the query
 * yields and fails with EmptyResultSetException when the table is empty.
 */
package com.valraren.tda.data.storage.provider.tables.settings;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.settings.AbTests;
import com.valraren.network.models.response.settings.AnalyticsWhiteList;
import com.valraren.network.models.response.settings.FlightCarrier;
import com.valraren.network.models.response.settings.FlightCheckInSettings;
import com.valraren.network.models.response.settings.Geolocation;
import com.valraren.network.models.response.settings.InFlightEntertainment;
import com.valraren.network.models.response.settings.Review;
import com.valraren.network.models.response.settings.ShortListing;
import com.valraren.network.models.response.settings.Weblinks;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import app.settings.models.AbTestsSettingsType;
import app.settings.models.AnalyticsWhiteListType;
import app.settings.models.FlightCarrierListType;
import app.settings.models.FlightCheckInSettingsType;
import app.settings.models.GeolocationType;
import app.settings.models.InFlightEntertainmentType;
import app.settings.models.ReviewType;
import app.settings.models.ShortListingType;
import app.settings.models.WeblinksType;

public final class SettingsDaoImpl implements SettingsDao {
    /**
     * Opens the transaction in insertSettings and is the database that loadSettings queries.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE text from createQuery and calls bind once for each settings
     * entity it writes.
     */
    public final EntityInsertionAdapter<SettingsEntity> insertionAdapter;

    /**
     * Turns the flight check-in group into the flight_check_in column and back; the same instance
     * serves both bind and loadSettings.
     */
    public final FlightCheckInSettingsType flightCheckInConverter = new FlightCheckInSettingsType();

    /**
     * Handles the weblinks column in both directions.
     */
    public final WeblinksType weblinksConverter = new WeblinksType();

    /**
     * Handles the analytics column, which loadSettings parses into an AnalyticsWhiteList.
     */
    public final AnalyticsWhiteListType analyticsConverter = new AnalyticsWhiteListType();

    /**
     * Handles the native_review column, whose value becomes the entity's review group.
     */
    public final ReviewType reviewConverter = new ReviewType();

    /**
     * Handles the ab_tests column in both directions.
     */
    public final AbTestsSettingsType abTestsConverter = new AbTestsSettingsType();

    /**
     * Handles the carriers column, which holds a whole list of FlightCarrier as one JSON string
     * rather than one row per carrier.
     */
    public final FlightCarrierListType carrierListConverter = new FlightCarrierListType();

    /**
     * Handles the shortlisting column in both directions.
     */
    public final ShortListingType shortListingConverter = new ShortListingType();

    /**
     * Handles the inFlightEntertainment column; that column name keeps its camel case in the SQL,
     * unlike the other columns.
     */
    public final InFlightEntertainmentType inFlightEntertainmentConverter = new InFlightEntertainmentType();

    /**
     * Handles the geolocation column in both directions.
     */
    public final GeolocationType geolocationConverter = new GeolocationType();

    public SettingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SettingsEntity>(database) {
            @Override
            public final String createQuery() {
                // The ten placeholders follow the column list in order, so placeholder 1 is
                // flight_check_in, 2 is weblinks, and so on up to 10 for _id. A new column must go
                // in the same position in this list, in bind, and in loadSettings.
                return "INSERT OR REPLACE INTO `settings` (`flight_check_in`,`weblinks`,`analytics`,`native_review`,`ab_tests`,`carriers`,`shortlisting`,`inFlightEntertainment`,`geolocation`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                    final SettingsEntity value) {
                // Each group is serialised and then checked for null, and a null result is bound
                // as SQL NULL, so a missing group comes back as NULL text that its converter
                // receives on load.
                final String _tmp = flightCheckInConverter.toJson(value.getFlightCheckInSettings());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The web links go into the second placeholder, matching weblinks as the second
                // column.
                final String _tmp_1 = weblinksConverter.toJson(value.getWebLinks());
                if (_tmp_1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp_1);
                }
                final String _tmp_2 = analyticsConverter.toJson(value.getAnalytics());
                if (_tmp_2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_2);
                }
                // The entity's review group fills native_review, the fourth column.
                final String _tmp_3 = reviewConverter.toJson(value.getReview());
                if (_tmp_3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_3);
                }
                final String _tmp_4 = abTestsConverter.toJson(value.getAbTests());
                if (_tmp_4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_4);
                }
                // The carrier list is serialised as a whole into the sixth placeholder.
                final String _tmp_5 = carrierListConverter.toJson(value.getCarriers());
                if (_tmp_5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_5);
                }
                final String _tmp_6 = shortListingConverter.toJson(value.getShortListing());
                if (_tmp_6 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_6);
                }
                final String _tmp_7 = inFlightEntertainmentConverter.toJson(value.getInFlightEntertainment());
                if (_tmp_7 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_7);
                }
                // The geolocation is the last JSON column and uses placeholder 9, leaving 10 for
                // the id.
                final String _tmp_8 = geolocationConverter.toJson(value.getGeolocation());
                if (_tmp_8 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_8);
                }
                // There is no nullif in this query, so a row id of 0 is written as the literal 0,
                // unlike the search tabs insert, which turns 0 into NULL.
                statement.bindLong(10, value.getRowId());
            }
        };
    }

    @Override
    public final Single<SettingsEntity> loadSettings() {
        final String _sql = "SELECT * FROM  settings";
        // The query has no arguments, so the pooled query is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Callable<SettingsEntity> _callable = new Callable<SettingsEntity>() {
            @Override
            public final SettingsEntity call() throws Exception {
                // A single SELECT is run without a transaction, and the cursor is closed in the
                // finally block even when parsing throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Looking each index up by name keeps the reads correct whatever column order
                    // SELECT * returns, and a column that is missing throws before any row is
                    // read.
                    final int _cursorIndexOfFlightCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "flight_check_in");
                    final int _cursorIndexOfWeblinks = CursorUtil.getColumnIndexOrThrow(_cursor, "weblinks");
                    final int _cursorIndexOfAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics");
                    final int _cursorIndexOfNativeReview = CursorUtil.getColumnIndexOrThrow(_cursor, "native_review");
                    final int _cursorIndexOfAbTests = CursorUtil.getColumnIndexOrThrow(_cursor, "ab_tests");
                    final int _cursorIndexOfCarriers = CursorUtil.getColumnIndexOrThrow(_cursor, "carriers");
                    final int _cursorIndexOfShortListing = CursorUtil.getColumnIndexOrThrow(_cursor, "shortlisting");
                    final int _cursorIndexOfInFlightEntertainment = CursorUtil.getColumnIndexOrThrow(_cursor, "inFlightEntertainment");
                    final int _cursorIndexOfGeolocation = CursorUtil.getColumnIndexOrThrow(_cursor, "geolocation");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final SettingsEntity _result;
                    // Only the first row is read, and the query sets no order, so if the table
                    // holds several rows the one returned is not fixed.
                    if (_cursor.moveToFirst()) {
                        final String _tmpFlightCheckIn;
                        // A NULL column is passed to the converter as a null string instead of
                        // calling getString, so each converter decides what a missing group
                        // becomes.
                        if (_cursor.isNull(_cursorIndexOfFlightCheckIn)) {
                            _tmpFlightCheckIn = null;
                        } else {
                            _tmpFlightCheckIn = _cursor.getString(_cursorIndexOfFlightCheckIn);
                        }
                        final FlightCheckInSettings _tmpFlightCheckInSettings;
                        // Each column is parsed right after it is read, in the same order as the
                        // column list.
                        _tmpFlightCheckInSettings = flightCheckInConverter.fromJson(_tmpFlightCheckIn);
                        final String _tmpWeblinks;
                        if (_cursor.isNull(_cursorIndexOfWeblinks)) {
                            _tmpWeblinks = null;
                        } else {
                            _tmpWeblinks = _cursor.getString(_cursorIndexOfWeblinks);
                        }
                        final Weblinks _tmpWeblinks_1;
                        _tmpWeblinks_1 = weblinksConverter.fromJson(_tmpWeblinks);
                        final String _tmpAnalytics;
                        if (_cursor.isNull(_cursorIndexOfAnalytics)) {
                            _tmpAnalytics = null;
                        } else {
                            _tmpAnalytics = _cursor.getString(_cursorIndexOfAnalytics);
                        }
                        final AnalyticsWhiteList _tmpAnalytics_1;
                        _tmpAnalytics_1 = analyticsConverter.fromJson(_tmpAnalytics);
                        final String _tmpNativeReview;
                        if (_cursor.isNull(_cursorIndexOfNativeReview)) {
                            _tmpNativeReview = null;
                        } else {
                            _tmpNativeReview = _cursor.getString(_cursorIndexOfNativeReview);
                        }
                        final Review _tmpNativeReview_1;
                        // The text read from native_review is parsed into the review group that
                        // bind took from the entity.
                        _tmpNativeReview_1 = reviewConverter.fromJson(_tmpNativeReview);
                        final String _tmpAbTests;
                        if (_cursor.isNull(_cursorIndexOfAbTests)) {
                            _tmpAbTests = null;
                        } else {
                            _tmpAbTests = _cursor.getString(_cursorIndexOfAbTests);
                        }
                        final AbTests _tmpAbTests_1;
                        _tmpAbTests_1 = abTestsConverter.fromJson(_tmpAbTests);
                        final String _tmpCarriers;
                        if (_cursor.isNull(_cursorIndexOfCarriers)) {
                            _tmpCarriers = null;
                        } else {
                            _tmpCarriers = _cursor.getString(_cursorIndexOfCarriers);
                        }
                        final List<FlightCarrier> _tmpCarriers_1;
                        // The carriers column is parsed back into a List of FlightCarrier in one
                        // step.
                        _tmpCarriers_1 = carrierListConverter.fromJson(_tmpCarriers);
                        final String _tmpShortListing;
                        if (_cursor.isNull(_cursorIndexOfShortListing)) {
                            _tmpShortListing = null;
                        } else {
                            _tmpShortListing = _cursor.getString(_cursorIndexOfShortListing);
                        }
                        final ShortListing _tmpShortListing_1;
                        _tmpShortListing_1 = shortListingConverter.fromJson(_tmpShortListing);
                        final String _tmpInFlightEntertainment;
                        if (_cursor.isNull(_cursorIndexOfInFlightEntertainment)) {
                            _tmpInFlightEntertainment = null;
                        } else {
                            _tmpInFlightEntertainment = _cursor.getString(_cursorIndexOfInFlightEntertainment);
                        }
                        final InFlightEntertainment _tmpInFlightEntertainment_1;
                        _tmpInFlightEntertainment_1 = inFlightEntertainmentConverter.fromJson(_tmpInFlightEntertainment);
                        final String _tmpGeolocation;
                        if (_cursor.isNull(_cursorIndexOfGeolocation)) {
                            _tmpGeolocation = null;
                        } else {
                            _tmpGeolocation = _cursor.getString(_cursorIndexOfGeolocation);
                        }
                        final Geolocation _tmpGeolocation_1;
                        _tmpGeolocation_1 = geolocationConverter.fromJson(_tmpGeolocation);
                        // The constructor takes the nine groups in column order, so swapping two
                        // arguments of the same type would not be caught at compile time.
                        _result = new SettingsEntity(_tmpFlightCheckInSettings,_tmpWeblinks_1,_tmpAnalytics_1,_tmpNativeReview_1,_tmpAbTests_1,_tmpCarriers_1,_tmpShortListing_1,_tmpInFlightEntertainment_1,_tmpGeolocation_1);
                        // The id is read with getInt and set after construction, because the
                        // constructor does not take it.
                        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        // A Single cannot emit null, so an empty table is reported as this error,
                        // which RxRoom passes on to the subscriber's error path.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Returns the pooled query only when the callable is collected, so every
                // subscription to the Single reuses it until then.
                _statement.release();
            }
        };
        // Nothing is read until the Single is subscribed to, and each subscription runs the query
        // and all nine parses again.
        return RxRoom.createSingle(_callable);
    }

    @Override
    public final void insertSettings(final SettingsEntity settings) {
        // Throws if the thread is inside a suspending transaction; an ordinary transaction opened
        // around this call does not trigger it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Nothing is deleted first, so a row with a new id is added beside any existing rows,
            // and loadSettings still reads only the first one.
            this.insertionAdapter.insert(settings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
