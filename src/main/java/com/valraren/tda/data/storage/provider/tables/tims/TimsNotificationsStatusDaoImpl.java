/*
 * Implements TimsDao for the tims_notifications_status table, where rows are matched by
 * reservation_code. insert, update and delete each run an adapter inside their own blocking
 * transaction. findByReservationCode reads one row on the calling thread. getAll returns an RxJava
 * Single that runs the query when it is subscribed. findOrCreate wraps the inherited logic in a
 * single transaction. Dates pass through the shared DateConverter in both directions, and
 * is_registered is stored as 1 or 0.
 */
package com.valraren.tda.data.storage.provider.tables.tims;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.typeconverters.DateConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO class for tims_notifications_status table.
 */
@SuppressWarnings({"deprecation", "unchecked", "checkstyle:MagicNumber"})
public final class TimsNotificationsStatusDaoImpl extends TimsDao {

    /**
     * Type converter between dates and stored timestamps.
     */
    public final DateConverter dateConverter = new DateConverter();

    // Every adapter, query and transaction in this DAO runs against this database.
    public final RoomDatabase database;

    // Inserts one status row. It shares dateConverter with the update adapter so start_date is
    // encoded the same way on both paths.
    public final EntityInsertionAdapter<TimsNotificationStatusEntity> insertionAdapter;

    // Deletes by reservation code only; see TimsNotificationsStatusDeleteAdapter.
    public final EntityDeletionOrUpdateAdapter<TimsNotificationStatusEntity> deleteAdapter;

    // Rewrites all three columns of the row whose reservation code matches the entity's.
    public final EntityDeletionOrUpdateAdapter<TimsNotificationStatusEntity> updateAdapter;

    public TimsNotificationsStatusDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TimsNotificationStatusEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes any constraint conflict on insert abort the statement and throw
                // out of insert.
                return "INSERT OR ABORT INTO `tims_notifications_status` "
                        + "(`reservation_code`,`is_registered`,`start_date`) "
                        + "VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimsNotificationStatusEntity value) {
                if (value.getReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReservationCode());
                }
                int tempIsRegistered;
                // The boolean is stored as an integer: true gives 1 and false gives 0.
                tempIsRegistered = value.isRegistered() ? 1 : 0;
                stmt.bindLong(2, tempIsRegistered);
                // When the converter returns null, the column is stored as SQL NULL instead of a
                // number.
                Long tempStartDate = dateConverter.fromDate(value.getStartDate());
                if (tempStartDate == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tempStartDate);
                }
            }
        };
        this.deleteAdapter = new TimsNotificationsStatusDeleteAdapter(database);
        this.updateAdapter = new
                EntityDeletionOrUpdateAdapter<TimsNotificationStatusEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `tims_notifications_status` SET "
                        + "`reservation_code` = ?,"
                        + "`is_registered` = ?,"
                        + "`start_date` = ? WHERE "
                        + "`reservation_code` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TimsNotificationStatusEntity value) {
                // Placeholders 1 and 4 both take the reservation code. For example, the entity
                // ("ABC", true, d) binds SET "ABC", 1, the long value of d, WHERE "ABC", so this
                // update never changes a row's code.
                if (value.getReservationCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReservationCode());
                }
                int tempIsRegistered;
                tempIsRegistered = value.isRegistered() ? 1 : 0;
                stmt.bindLong(2, tempIsRegistered);
                Long tempStartDate = dateConverter.fromDate(value.getStartDate());
                if (tempStartDate == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tempStartDate);
                }
                // The fourth placeholder is the WHERE key. An entity whose code matches no row
                // updates nothing, and no error is raised.
                if (value.getReservationCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getReservationCode());
                }
            }
        };
    }

    @Override
    public void insert(TimsNotificationStatusEntity entity) {
        // This blocking call may not run inside a transaction opened by a suspending call.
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
    public void delete(TimsNotificationStatusEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity and runs the DELETE. Its affected-row count is dropped, so
            // deleting an absent code is a no-op.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public TimsNotificationStatusEntity findByReservationCode(String reservationCode) {
        final String sql = "SELECT * FROM tims_notifications_status where reservation_code = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // The code is bound to the query's single placeholder.
        statement.bindString(1, reservationCode);
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread. The cursor and the query are freed in the finally
        // block whether the read succeeds or throws.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfReservationCode =
                    CursorUtil.getColumnIndexOrThrow(cursor, "reservation_code");
            final int cursorIndexOfIsRegistered =
                    CursorUtil.getColumnIndexOrThrow(cursor, "is_registered");
            final int cursorIndexOfStartDate =
                    CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            final TimsNotificationStatusEntity result;
            // Only the first row is read, and an empty result returns null.
            if (cursor.moveToFirst()) {
                final String tempReservationCode;
                if (cursor.isNull(cursorIndexOfReservationCode)) {
                    tempReservationCode = null;
                } else {
                    tempReservationCode = cursor.getString(cursorIndexOfReservationCode);
                }
                final boolean tempIsRegistered;
                final int tmp;
                tmp = cursor.getInt(cursorIndexOfIsRegistered);
                // Any non-zero value reads as true, for example 2 gives true and 0 gives false.
                tempIsRegistered = tmp != 0;
                final Long tempStartDate;
                if (cursor.isNull(cursorIndexOfStartDate)) {
                    tempStartDate = null;
                } else {
                    tempStartDate = cursor.getLong(cursorIndexOfStartDate);
                }
                // A NULL start_date is handed to the converter as null rather than read as 0.
                final Date tempStartDate1 = dateConverter.toDate(tempStartDate);
                result = new TimsNotificationStatusEntity(
                        tempReservationCode, tempIsRegistered, tempStartDate1);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public TimsNotificationStatusEntity findOrCreate(String reservationCode, Date startDate) {
        // Opening a transaction here makes whatever reads and writes the inherited findOrCreate
        // does through this DAO commit or roll back together, and the transactions inside insert
        // join this one.
        database.beginTransaction();
        TimsNotificationStatusEntity result;
        try {
            result = super.findOrCreate(reservationCode, startDate);
            // This line is reached only if the inherited call returns. If it throws, the
            // transaction ends unmarked, its changes roll back, and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public Single<List<TimsNotificationStatusEntity>> getAll() {
        final String sql = "SELECT * FROM tims_notifications_status";
        // The query is acquired once per getAll call and reused by every subscription. It is
        // released only in the callable's finalize.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);

        // The callable runs on each subscription, and an empty table gives an empty list rather
        // than an error.
        return RxRoom.createSingle(new Callable<List<TimsNotificationStatusEntity>>() {
            @Override
            public List<TimsNotificationStatusEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int cursorIndexOfReservationCode =
                            CursorUtil.getColumnIndexOrThrow(cursor, "reservation_code");
                    final int cursorIndexOfIsRegistered =
                            CursorUtil.getColumnIndexOrThrow(cursor, "is_registered");
                    final int cursorIndexOfStartDate =
                            CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    // The list is presized to the cursor's row count.
                    final List<TimsNotificationStatusEntity> result = new ArrayList<
                            TimsNotificationStatusEntity>(cursor.getCount());
                    // Starting before the first row, moveToNext visits every row once, in cursor
                    // order.
                    while (cursor.moveToNext()) {
                        final TimsNotificationStatusEntity item;
                        final String tempReservationCode;
                        if (cursor.isNull(cursorIndexOfReservationCode)) {
                            tempReservationCode = null;
                        } else {
                            tempReservationCode = cursor.getString(cursorIndexOfReservationCode);
                        }
                        final boolean tempIsRegistered;
                        final int tmp;
                        tmp = cursor.getInt(cursorIndexOfIsRegistered);
                        tempIsRegistered = tmp != 0;
                        final Long tempStartDate;
                        if (cursor.isNull(cursorIndexOfStartDate)) {
                            tempStartDate = null;
                        } else {
                            tempStartDate = cursor.getLong(cursorIndexOfStartDate);
                        }
                        final Date tempStartDate1 = dateConverter.toDate(tempStartDate);
                        item = new TimsNotificationStatusEntity(
                                tempReservationCode, tempIsRegistered, tempStartDate1);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here, because the statement must remain usable for
                    // later subscriptions.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // finalize runs when the garbage collector reclaims the callable, which is the
                // only point where the query goes back to the pool.
                statement.release();
            }
        });

    }

    @Override
    public void update(final TimsNotificationStatusEntity entity) {
        // This blocking call may not run inside a transaction opened by a suspending call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A failing update leaves the transaction unmarked, so endTransaction rolls it back.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
