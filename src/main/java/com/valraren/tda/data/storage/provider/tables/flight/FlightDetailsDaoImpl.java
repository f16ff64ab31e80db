/*
 * Stores FlightDetailsEntity rows in the flight_details table, turning each list or object field
 * into a JSON string through six converter objects on write and back through the same converters
 * on read. Writes use the insertion adapter or one of five shared statements, each acquired, bound
 * with 1-based arguments in the order its SQL names them, run inside a transaction and released in
 * a finally block. Reads bind a pooled RoomSQLiteQuery at call time and defer the cursor work to a
 * Callable that RxRoom runs on subscription. Most writers block the caller, while
 * insertFlightDetails and updateCheckInState return a Completable that does nothing until
 * subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.flight;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.flight.model.inner.DuringYourFlight;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.CheckInEntity;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.Cta;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.FlightLeg;
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection;

import app.flight.types.CheckInTypeProvider;
import app.flight.types.CtaListProvider;
import app.flight.types.DuringYourFlightProvider;
import app.flight.types.FlightLegProvider;
import app.flight.types.PassengersSectionProvider;
import app.flight.types.StringListProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FlightDetailsDaoImpl implements FlightDetailsDao {
    /**
     * Every statement, query and transaction below goes through this one database, and the
     * Flowable query also relies on it to learn when flight_details changes.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor so the INSERT statement is compiled once and reused for every
     * entity of every insertFlightDetails call.
     */
    public final EntityInsertionAdapter<FlightDetailsEntity> insertionAdapter;
    /**
     * This and the five converters below are single instances shared by the insert binder and all
     * read paths, so a column is written by toJson and read by fromJson of the same converter,
     * keeping the stored JSON shape consistent in both directions.
     */
    public final FlightLegProvider flightLegsConverter = new FlightLegProvider();
    public final CheckInTypeProvider checkInConverter = new CheckInTypeProvider();
    public final PassengersSectionProvider passengersSectionConverter = new PassengersSectionProvider();
    public final CtaListProvider ctaListConverter = new CtaListProvider();
    public final StringListProvider stringListConverter = new StringListProvider();
    public final DuringYourFlightProvider duringYourFlightConverter = new DuringYourFlightProvider();
    /**
     * These five statements each wrap one fixed SQL string; a caller must acquire one, bind it,
     * execute it and release it again, so the compiled statement can be handed out to the next
     * call.
     */
    public final SharedSQLiteStatement updateCheckInStatusStatement;
    public final SharedSQLiteStatement updateCheckInStateStatement;
    public final SharedSQLiteStatement updateCheckInStateByBookingStatement;
    public final SharedSQLiteStatement deleteByBookingStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public FlightDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter pairs the INSERT text with a binder that copies one entity into the
        // statement's twelve placeholders.
        this.insertionAdapter = new EntityInsertionAdapter<FlightDetailsEntity>(database) {
            @Override
            public String createQuery() {
                // Placeholder positions follow the column list, so bookingId is 1 and
                // during_your_flight is 12; a column added here needs a matching bind index below.
                // OR REPLACE makes a row that collides on a unique or primary key overwrite the
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `flight_details` (`bookingId`,`serviceId`,`title`,`headerDisclaimer`,`flightLegs`,`checkInStatus`,`checkInState`,`passengersSection`,`ctas`,`disclaimers`,`serviceIdHash`,`during_your_flight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FlightDetailsEntity entity) {
                if (entity.getBookingId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookingId());
                }

                if (entity.getServiceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getServiceId());
                }

                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }

                if (entity.getHeaderDisclaimer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHeaderDisclaimer());
                }

                // Unlike the other JSON columns this result is bound without a null check, so the
                // flightLegs converter has to return a non-null string here for the insert to
                // proceed.
                statement.bindString(5, FlightDetailsDaoImpl.this.flightLegsConverter.toJson(entity.getFlightLegs()));
                // Converter results can be null, and a null result is stored as SQL NULL rather
                // than as text.
                String checkInStatus = FlightDetailsDaoImpl.this.checkInConverter.toJson(entity.getCheckInStatus());
                if (checkInStatus == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, checkInStatus);
                }

                if (entity.getCheckInState() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCheckInState());
                }

                String json = FlightDetailsDaoImpl.this.passengersSectionConverter.toJson(entity.getPassengersSection());
                if (json == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, json);
                }

                String ctas = FlightDetailsDaoImpl.this.ctaListConverter.toJson(entity.getCtas());
                if (ctas == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ctas);
                }

                String disclaimers = FlightDetailsDaoImpl.this.stringListConverter.toJson(entity.getDisclaimers());
                if (disclaimers == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, disclaimers);
                }

                // The hash is cast to long for bindLong, the integer binder this statement offers,
                // and needs no null branch.
                statement.bindLong(11, (long) entity.getServiceIdHash());
                String duringYourFlight = FlightDetailsDaoImpl.this.duringYourFlightConverter.toJson(entity.getDuringYourFlight());
                if (duringYourFlight == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, duringYourFlight);
                }

            }
        };
        // Each shared statement is created once here and reused by every later call of its method.
        this.updateCheckInStatusStatement = new UpdateCheckInStatusStatement(database);
        this.updateCheckInStateStatement = new UpdateCheckInStateStatement(database);
        this.updateCheckInStateByBookingStatement = new UpdateCheckInStateByBookingStatement(database);
        this.deleteByBookingStatement = new DeleteByBookingStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public Completable insertFlightDetails(List<FlightDetailsEntity> flightDetails) {
        // Building the Callable does no database work; the insert runs only when the returned
        // Completable is subscribed, on the subscribing thread.
        Callable<Void> task =
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Wrapping the whole list in one transaction makes the batch
                        // all-or-nothing: if any row throws, none of the rows stay stored. An
                        // empty list commits a transaction that writes nothing.
                        FlightDetailsDaoImpl.this.database.beginTransaction();

                        try {
                            // The adapter binds and executes its statement once for each entity in
                            // list order.
                            FlightDetailsDaoImpl.this.insertionAdapter.insert(flightDetails);
                            FlightDetailsDaoImpl.this.database.setTransactionSuccessful();
                            return null;
                        } finally {
                            // Reached on success and on failure; without the
                            // setTransactionSuccessful call above, ending the transaction rolls
                            // back the inserted rows.
                            FlightDetailsDaoImpl.this.database.endTransaction();
                        }
                    }
                };
        // Any exception thrown by the task reaches subscribers through onError instead of
        // propagating from this method.
        return new CompletableFromCallable(task);
    }

    @Override
    public Flowable<FlightDetailsEntity> findFlightDetail(String bookingId, String serviceId) {
        // Same SQL as getFlightDetails, but this path keeps watching the table instead of reading
        // once.
        String _sql = "SELECT * FROM flight_details WHERE bookingId = ? AND serviceId = ? LIMIT 1";
        int _argCount = 2;
        // The query comes from Room's pool and is bound here, before the Flowable exists, so every
        // rerun of the Callable uses these same two arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // bindString is called without a null check, so bookingId and serviceId must both be
        // non-null.
        _statement.bindString(_argIndex, bookingId);

        _argIndex = 2;
        _statement.bindString(_argIndex, serviceId);

        // Registering flight_details makes RxRoom run the Callable again each time that table is
        // changed, for example after an insert, update or delete in this class. false means the
        // read is not wrapped in a transaction. When the Callable returns null because no row
        // matches, that run emits nothing.
        return RxRoom.createFlowable(this.database, false, new String[]{"flight_details"}, new Callable<FlightDetailsEntity>() {
            // The query is released once the observable's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public FlightDetailsEntity call() throws Exception {
                FlightDetailsEntity _result = null;
                // false asks for no cursor copy and null passes no cancellation signal.
                Cursor _cursor = DBUtil.query(FlightDetailsDaoImpl.this.database, _statement, false, null);

                try {
                    // Columns are looked up by name, so the order produced by SELECT * does not
                    // matter; a missing column throws before any row is read.
                    int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
                    int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
                    int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
                    int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
                    int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
                    int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
                    int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
                    int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
                    int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
                    int _cursorIndexOfDuringYourFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "during_your_flight");
                    // Only the first row is read, and LIMIT 1 guarantees there is at most one;
                    // with no row the method returns null.
                    if (_cursor.moveToFirst()) {
                        String _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                        }

                        String _tmpServiceId;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _tmpServiceId = null;
                        } else {
                            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpHeaderDisclaimer;
                        if (_cursor.isNull(_cursorIndexOfHeaderDisclaimer)) {
                            _tmpHeaderDisclaimer = null;
                        } else {
                            _tmpHeaderDisclaimer = _cursor.getString(_cursorIndexOfHeaderDisclaimer);
                        }

                        // One temporary holds each JSON column in turn; a SQL NULL is passed to
                        // the converter as null and the converter decides what that becomes.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFlightLegs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFlightLegs);
                        }

                        List<FlightLeg> _tmpFlightLegs = FlightDetailsDaoImpl.this.flightLegsConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfCheckInStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCheckInStatus);
                        }

                        List<CheckInEntity> _tmpCheckInStatus = FlightDetailsDaoImpl.this.checkInConverter.fromJson(_tmp);
                        String _tmpCheckInState;
                        if (_cursor.isNull(_cursorIndexOfCheckInState)) {
                            _tmpCheckInState = null;
                        } else {
                            _tmpCheckInState = _cursor.getString(_cursorIndexOfCheckInState);
                        }

                        if (_cursor.isNull(_cursorIndexOfPassengersSection)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPassengersSection);
                        }

                        PassengersSection _tmpPassengersSection = FlightDetailsDaoImpl.this.passengersSectionConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfCtas)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCtas);
                        }

                        List<Cta> _tmpCtas = FlightDetailsDaoImpl.this.ctaListConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDisclaimers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDisclaimers);
                        }

                        List<String> _tmpDisclaimers = FlightDetailsDaoImpl.this.stringListConverter.fromJson(_tmp);
                        // The hash is read with getInt and no isNull check, unlike every other
                        // column.
                        int _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);
                        if (_cursor.isNull(_cursorIndexOfDuringYourFlight)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDuringYourFlight);
                        }

                        List<DuringYourFlight> _tmpDuringYourFlight = FlightDetailsDaoImpl.this.duringYourFlightConverter.fromJson(_tmp);
                        // Arguments follow the entity constructor's order, which matches the
                        // column order of the INSERT above.
                        _result = new FlightDetailsEntity(_tmpBookingId, _tmpServiceId, _tmpTitle, _tmpHeaderDisclaimer, _tmpFlightLegs, _tmpCheckInStatus, _tmpCheckInState, _tmpPassengersSection, _tmpCtas, _tmpDisclaimers, _tmpServiceIdHash, _tmpDuringYourFlight);
                    }

                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if a lookup or converter throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void updateCheckInStatusAndState(String bookingId, String serviceId, List<CheckInEntity> statusList, String checkInState) {
        // Room's guard against running this blocking write inside a suspending transaction; the
        // update itself runs synchronously on the calling thread.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateCheckInStatusStatement.acquire();
        int _argIndex = 1;
        // Indexes follow the SQL of UpdateCheckInStatusStatement: 1 checkInState, 2 checkInStatus,
        // 3 bookingId, 4 serviceId.
        if (checkInState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, checkInState);
        }

        // Uses the same converter as the insert path, so the updated column stays readable by
        // checkInConverter.fromJson.
        String checkInStatus = this.checkInConverter.toJson(statusList);
        if (checkInStatus == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, checkInStatus);
        }

        // bookingId is bound without a null check, so it must be non-null.
        _stmt.bindString(3, bookingId);
        _argIndex = 4;
        // A null serviceId is bound as NULL, and since SQL's "=" is never true against NULL, the
        // WHERE clause then matches no row and nothing is updated.
        if (serviceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serviceId);
        }

        // The single UPDATE runs in its own transaction, committed only if executeUpdateDelete
        // returns without throwing.
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends and even on failure, so the shared statement is
            // always returned.
            this.updateCheckInStatusStatement.release(_stmt);
        }

    }

    /**
     * Removes every row of the table on the calling thread, in one transaction.
     */
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }

    }

    @Override
    public Single<List<FlightDetailsEntity>> getFlightDetailsByBookingId(String bookingId) {
        // Returns all services of the booking in ascending rowid order.
        String _sql = "SELECT * FROM flight_details WHERE bookingId = ? ORDER BY rowid ASC";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, bookingId);

        // Unlike the Flowable above, the Single runs the query once per subscription and does not
        // rerun when the table changes.
        return RxRoom.createSingle(new Callable<List<FlightDetailsEntity>>() {
            // The query is released once the observable's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<FlightDetailsEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(FlightDetailsDaoImpl.this.database, _statement, false, null);

                List<FlightDetailsEntity> _result;
                try {
                    int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
                    int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
                    int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
                    int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
                    int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
                    int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
                    int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
                    int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
                    int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
                    int _cursorIndexOfDuringYourFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "during_your_flight");
                    // The list is sized from the row count and stays empty, never null, when the
                    // booking has no rows.
                    _result = new ArrayList<>(_cursor.getCount());

                    // Each cursor row becomes one entity, appended in cursor order.
                    while (_cursor.moveToNext()) {
                        String _tmpBookingId = _cursor.isNull(_cursorIndexOfBookingId) ? null : _cursor.getString(_cursorIndexOfBookingId);
                        String _tmpServiceId = _cursor.isNull(_cursorIndexOfServiceId) ? null : _cursor.getString(_cursorIndexOfServiceId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpHeaderDisclaimer = _cursor.isNull(_cursorIndexOfHeaderDisclaimer) ? null : _cursor.getString(_cursorIndexOfHeaderDisclaimer);

                        String _tmp = _cursor.isNull(_cursorIndexOfFlightLegs) ? null : _cursor.getString(_cursorIndexOfFlightLegs);
                        List<FlightLeg> _tmpFlightLegs = FlightDetailsDaoImpl.this.flightLegsConverter.fromJson(_tmp);

                        _tmp = _cursor.isNull(_cursorIndexOfCheckInStatus) ? null : _cursor.getString(_cursorIndexOfCheckInStatus);
                        List<CheckInEntity> _tmpCheckInStatus = FlightDetailsDaoImpl.this.checkInConverter.fromJson(_tmp);

                        String _tmpCheckInState = _cursor.isNull(_cursorIndexOfCheckInState) ? null : _cursor.getString(_cursorIndexOfCheckInState);

                        _tmp = _cursor.isNull(_cursorIndexOfPassengersSection) ? null : _cursor.getString(_cursorIndexOfPassengersSection);
                        PassengersSection _tmpPassengersSection = FlightDetailsDaoImpl.this.passengersSectionConverter.fromJson(_tmp);

                        _tmp = _cursor.isNull(_cursorIndexOfCtas) ? null : _cursor.getString(_cursorIndexOfCtas);
                        List<Cta> _tmpCtas = FlightDetailsDaoImpl.this.ctaListConverter.fromJson(_tmp);

                        _tmp = _cursor.isNull(_cursorIndexOfDisclaimers) ? null : _cursor.getString(_cursorIndexOfDisclaimers);
                        List<String> _tmpDisclaimers = FlightDetailsDaoImpl.this.stringListConverter.fromJson(_tmp);

                        // As in the Flowable path, the hash is read with getInt and no isNull
                        // check.
                        int _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);

                        _tmp = _cursor.isNull(_cursorIndexOfDuringYourFlight) ? null : _cursor.getString(_cursorIndexOfDuringYourFlight);
                        List<DuringYourFlight> _tmpDuringYourFlight = FlightDetailsDaoImpl.this.duringYourFlightConverter.fromJson(_tmp);

                        _result.add(new FlightDetailsEntity(_tmpBookingId, _tmpServiceId, _tmpTitle, _tmpHeaderDisclaimer, _tmpFlightLegs, _tmpCheckInStatus, _tmpCheckInState, _tmpPassengersSection, _tmpCtas, _tmpDisclaimers, _tmpServiceIdHash, _tmpDuringYourFlight));
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Single<List<FlightDetailsEntity>> getFlightDetails(String bookingId, String serviceId) {
        // LIMIT 1 caps the list at one element: a matching booking and service give a list of size
        // 1, no match gives an empty list.
        String _sql = "SELECT * FROM flight_details WHERE bookingId = ? AND serviceId = ? LIMIT 1";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindString(_argIndex, bookingId);

        _argIndex = 2;
        // Both arguments go through bindString without a null check, so neither may be null.
        _statement.bindString(_argIndex, serviceId);

        return RxRoom.createSingle(new Callable<List<FlightDetailsEntity>>() {
            // The query is released once the observable's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<FlightDetailsEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(FlightDetailsDaoImpl.this.database, _statement, false, null);

                List<FlightDetailsEntity> _result;
                try {
                    int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
                    int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfHeaderDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "headerDisclaimer");
                    int _cursorIndexOfFlightLegs = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLegs");
                    int _cursorIndexOfCheckInStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInStatus");
                    int _cursorIndexOfCheckInState = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInState");
                    int _cursorIndexOfPassengersSection = CursorUtil.getColumnIndexOrThrow(_cursor, "passengersSection");
                    int _cursorIndexOfCtas = CursorUtil.getColumnIndexOrThrow(_cursor, "ctas");
                    int _cursorIndexOfDisclaimers = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimers");
                    int _cursorIndexOfServiceIdHash = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceIdHash");
                    int _cursorIndexOfDuringYourFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "during_your_flight");
                    // Same presizing as the booking query, so a missing row yields an empty list.
                    _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        String _tmpBookingId;
                        if (_cursor.isNull(_cursorIndexOfBookingId)) {
                            _tmpBookingId = null;
                        } else {
                            _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
                        }

                        String _tmpServiceId;
                        if (_cursor.isNull(_cursorIndexOfServiceId)) {
                            _tmpServiceId = null;
                        } else {
                            _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpHeaderDisclaimer;
                        if (_cursor.isNull(_cursorIndexOfHeaderDisclaimer)) {
                            _tmpHeaderDisclaimer = null;
                        } else {
                            _tmpHeaderDisclaimer = _cursor.getString(_cursorIndexOfHeaderDisclaimer);
                        }

                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFlightLegs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFlightLegs);
                        }

                        List<FlightLeg> _tmpFlightLegs = FlightDetailsDaoImpl.this.flightLegsConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfCheckInStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCheckInStatus);
                        }

                        List<CheckInEntity> _tmpCheckInStatus = FlightDetailsDaoImpl.this.checkInConverter.fromJson(_tmp);
                        String _tmpCheckInState;
                        if (_cursor.isNull(_cursorIndexOfCheckInState)) {
                            _tmpCheckInState = null;
                        } else {
                            _tmpCheckInState = _cursor.getString(_cursorIndexOfCheckInState);
                        }

                        if (_cursor.isNull(_cursorIndexOfPassengersSection)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPassengersSection);
                        }

                        PassengersSection _tmpPassengersSection = FlightDetailsDaoImpl.this.passengersSectionConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfCtas)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCtas);
                        }

                        List<Cta> _tmpCtas = FlightDetailsDaoImpl.this.ctaListConverter.fromJson(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDisclaimers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDisclaimers);
                        }

                        List<String> _tmpDisclaimers = FlightDetailsDaoImpl.this.stringListConverter.fromJson(_tmp);
                        int _tmpServiceIdHash = _cursor.getInt(_cursorIndexOfServiceIdHash);
                        if (_cursor.isNull(_cursorIndexOfDuringYourFlight)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDuringYourFlight);
                        }

                        // Each JSON column is decoded by the converter that encoded it in the
                        // insert binder.
                        List<DuringYourFlight> _tmpDuringYourFlight = FlightDetailsDaoImpl.this.duringYourFlightConverter.fromJson(_tmp);
                        _result.add(new FlightDetailsEntity(_tmpBookingId, _tmpServiceId, _tmpTitle, _tmpHeaderDisclaimer, _tmpFlightLegs, _tmpCheckInStatus, _tmpCheckInState, _tmpPassengersSection, _tmpCtas, _tmpDisclaimers, _tmpServiceIdHash, _tmpDuringYourFlight));
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Completable updateCheckInState(String bookingId, String checkInState) {
        // Deferred like the insert: nothing is bound or executed until the Completable is
        // subscribed, and errors arrive through onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired inside the Callable, so each subscription acquires and
                // releases its own use of it.
                SupportSQLiteStatement _stmt = FlightDetailsDaoImpl.this.updateCheckInStateByBookingStatement.acquire();
                if (checkInState == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, checkInState);
                }

                // The WHERE clause names no serviceId, so every service row of the booking gets
                // the new state; booking B1 with services S1 and S2 has both rows updated. A null
                // bookingId matches no row.
                if (bookingId == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, bookingId);
                }

                FlightDetailsDaoImpl.this.database.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    FlightDetailsDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    FlightDetailsDaoImpl.this.database.endTransaction();
                    // Released in finally after the transaction ends, whether the update succeeded
                    // or threw.
                    FlightDetailsDaoImpl.this.updateCheckInStateByBookingStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public void deleteByBookingId(String bookingId) {
        // Blocking delete on the calling thread, removing all rows of one booking in one
        // transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByBookingStatement.acquire();
        int _argIndex = 1;
        // bookingId is bound without a null check, so it must be non-null.
        _stmt.bindString(_argIndex, bookingId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByBookingStatement.release(_stmt);
        }

    }

    @Override
    public void updateCheckInStateForService(String bookingId, String serviceId, String checkInState) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateCheckInStateStatement.acquire();
        // Indexes follow UpdateCheckInStateStatement's SQL: 1 state, 2 bookingId, 3 serviceId.
        int _argIndex = 1;
        if (checkInState == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, checkInState);
        }

        _argIndex = 2;
        _stmt.bindString(_argIndex, bookingId);
        _argIndex = 3;
        // As in updateCheckInStatusAndState, a null serviceId binds NULL and so updates no row.
        if (serviceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serviceId);
        }

        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Returned to the shared statement holder even when the update throws.
            this.updateCheckInStateStatement.release(_stmt);
        }

    }
}
