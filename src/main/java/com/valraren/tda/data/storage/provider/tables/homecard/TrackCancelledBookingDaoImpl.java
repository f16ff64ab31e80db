/*
 * Stores and looks up, per booking reservation code, a count of cancelled-booking highlights
 * visits in a Room table. Insert, update and delete each wrap an adapter call in its own
 * transaction inside a Callable and return a Completable. Nothing touches the database until the
 * caller subscribes, and subscribing twice runs the write twice. The lookup binds its code
 * immediately and returns a Single that queries on subscription and fails with
 * EmptyResultSetException when no row matches.
 */
package com.valraren.tda.data.storage.provider.tables.homecard;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.concurrent.Callable;

public final class TrackCancelledBookingDaoImpl implements TrackCancelledHighlightsDao {
    public final RoomDatabase __db;
    /**
     * Each adapter is created once per DAO on the same database, and each write method hands its
     * entity to one of them.
     */
    public final EntityInsertionAdapter<TrackCancelledBookingHighlightsEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<TrackCancelledBookingHighlightsEntity> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<TrackCancelledBookingHighlightsEntity> deleteAdapter;

    public TrackCancelledBookingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new TrackCancelledBookingInsertAdapter(__db);
        this.updateAdapter = new TrackCancelledBookingUpdateAdapter(__db);
        this.deleteAdapter = new TrackCancelledBookingDeleteAdapter(__db);
    }

    @Override
    public Completable updateTrackCancelledHighlights(final TrackCancelledBookingHighlightsEntity cardEntity) {
        // The entity is captured now but bound only on subscription, so changes made to the same
        // object in between are what gets written.
        Callable<Void> updateCallable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle rewrites the row whose _id equals the entity's id. When no row has
                    // that id, nothing changes and the Completable still completes.
                    updateAdapter.handle(cardEntity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        };
        // An exception from the callable, after endTransaction has rolled the write back, reaches
        // the subscriber as onError.
        return new CompletableFromCallable(updateCallable);
    }

    @Override
    public Completable insertTrackCancelledHighlights(final TrackCancelledBookingHighlightsEntity cardEntity) {
        Callable<Void> insertCallable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // With an id of 0 a new row is added; with the id of an existing row OR
                    // REPLACE overwrites it, so insert also serves as an upsert.
                    insertAdapter.insert(cardEntity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        };
        return new CompletableFromCallable(insertCallable);
    }

    @Override
    public Completable deleteTrackCancelledHighlights(final TrackCancelledBookingHighlightsEntity cardEntity) {
        // Deferred like update, and like it matches by _id: an unknown id deletes nothing.
        Callable<Void> deleteCallable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    deleteAdapter.handle(cardEntity);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        };
        return new CompletableFromCallable(deleteCallable);
    }

    @Override
    public Single<TrackCancelledBookingHighlightsEntity> findByReservationCode(final String reference) {
        // This uses equality rather than LIKE and has no LIMIT: only the first row the cursor
        // returns is mapped, and a null code never matches, which ends in EmptyResultSetException.
        final String _sql = "SELECT * FROM track_cancelled_booking_highlights_entity WHERE booking_reservation_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (reference == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reference);
        }
        return RxRoom.createSingle(new Callable<TrackCancelledBookingHighlightsEntity>() {
            @Override
            public TrackCancelledBookingHighlightsEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfBookingReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "booking_reservation_code");
                    final int _cursorIndexOfCountCancelHighlightsVisits = CursorUtil.getColumnIndexOrThrow(_cursor, "count_cancel_highlights_visits");
                    final TrackCancelledBookingHighlightsEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpBookingReservationCode;
                        if (_cursor.isNull(_cursorIndexOfBookingReservationCode)) {
                            _tmpBookingReservationCode = null;
                        } else {
                            _tmpBookingReservationCode = _cursor.getString(_cursorIndexOfBookingReservationCode);
                        }
                        final int _tmpCountCancelHighlightsVisits;
                        _tmpCountCancelHighlightsVisits = _cursor.getInt(_cursorIndexOfCountCancelHighlightsVisits);
                        // Unlike the home card entity, this entity receives its id through the
                        // constructor.
                        _result = new TrackCancelledBookingHighlightsEntity(_tmpId, _tmpBookingReservationCode, _tmpCountCancelHighlightsVisits);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query goes back to Room's pool only when this callable is collected, so it stays
            // usable across resubscriptions.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
