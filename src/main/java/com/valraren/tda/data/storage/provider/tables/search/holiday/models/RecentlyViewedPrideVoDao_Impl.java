/*
 * Stores, reads and deletes recently viewed holiday entries in recent_viewed_holiday_detail, and
 * saves search forms into holiday_search_latest_form, all through one RoomDatabase. Entities are
 * flattened into columns on write: plain strings are bound directly, nested objects are turned
 * into JSON strings by converter fields, and read paths rebuild entities with the same converters.
 * Each write opens a transaction, commits it only after the statement succeeds, and ends it in
 * finally, so a failure rolls the write back. Reads either run at once or are wrapped in RxJava
 * Single or Flowable sources that run the query when subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras;
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras;

import app.typeconverters.DateConverter;

import app.search.serialization.PaxPassengerListType;

import holiday.search.serialization.DurationOptionTypeProvider;
import holiday.search.serialization.FlexibleOptionTypeProvider;
import holiday.search.serialization.PrideVoExtrasType;
import holiday.search.serialization.HolidayFormTypeConverter;
import holiday.search.serialization.ZendeRaFormEntityType;
import holiday.search.serialization.RecentlyViewedShortListExtrasType;
import holiday.search.serialization.SelectionItemTypeProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance holds all adapters, shared statements and converters for its database, and every
 * method below works through these fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedPrideVoDao_Impl implements RecentlyViewedPrideVoDao {
  // Every adapter and statement built in the constructor is bound to this same database, so all
  // reads and writes here use its transactions and connections.
  private final RoomDatabase __db;

  // Writes a whole recent-holiday row; the column order in its query must match the bind indexes 1
  // to 10 used in its bind method.
  private final EntityInsertionAdapter<RecentlyViewedHolidayDetailEntity> __insertionAdapterOfRecentlyViewedHolidayDetailEntity;

  // This converter and the next two turn the nested extras, form entity and shortlist extras into
  // JSON strings for storage and back again when rows are read.
  private final PrideVoExtrasType __prideVoExtrasConverter = new PrideVoExtrasType();

  private final ZendeRaFormEntityType __zendeRaFormEntityConverter = new ZendeRaFormEntityType();

  private final RecentlyViewedShortListExtrasType __recentlyViewedShortlistExtrasConverter = new RecentlyViewedShortListExtrasType();

  // Writes rows of holiday_search_latest_form and returns their row id to addZendeRaFormData.
  private final EntityInsertionAdapter<ZendeRaFormEntity> __insertionAdapterOfZendeRaFormEntity;

  // The converters from here to the form type converter are used only by the form insertion
  // adapter, to flatten lists, dates and the form type into storable values.
  private final SelectionItemTypeProvider __selectionItemListConverter = new SelectionItemTypeProvider();

  private final DateConverter __dateConverter = new DateConverter();

  private final DurationOptionTypeProvider __durationListConverter = new DurationOptionTypeProvider();

  private final FlexibleOptionTypeProvider __flexibleListConverter = new FlexibleOptionTypeProvider();

  private final PaxPassengerListType __passengerListConverter = new PaxPassengerListType();

  private final HolidayFormTypeConverter __holidayFormTypeConverter = new HolidayFormTypeConverter();

  // Deletes by key only, so nothing but the entity's holiday id matters when deleting.
  private final EntityDeletionOrUpdateAdapter<RecentlyViewedHolidayDetailEntity> __deletionAdapterOfRecentlyViewedHolidayDetailEntity;

  // These three statements are each compiled once and reused; every use must call acquire and then
  // release, or later users cannot reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentHoliday;

  private final SharedSQLiteStatement __preparedStmtOfClearRecentHolidays;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  // Builds every adapter and statement up front against the given database; nothing runs SQL until
  // a DAO method is called.
  public RecentlyViewedPrideVoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that inserting a row that breaks a unique or primary key constraint
    // first deletes the clashing row, so saving a holiday seen before overwrites its old entry
    // rather than failing.
    this.__insertionAdapterOfRecentlyViewedHolidayDetailEntity = new EntityInsertionAdapter<RecentlyViewedHolidayDetailEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_viewed_holiday_detail` (`timestamp`,`holiday_picture`,`holiday_name`,`destination_name`,`country_name`,`holiday_url`,`holiday_details_extras`,`holiday_search_form_entity`,`recently_viewed_shortlist_extras`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyViewedHolidayDetailEntity value) {
        // The timestamp is a primitive long, so it is bound without a null check, while every
        // string column below binds SQL NULL when its value is null.
        stmt.bindLong(1, value.getTimestamp());
        if (value.getHolidayPictureUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHolidayPictureUrl());
        }
        if (value.getHolidayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHolidayName());
        }
        if (value.getDestinationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestinationName());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryName());
        }
        if (value.getHolidayUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHolidayUrl());
        }
        // The converter's output, not the object itself, decides the binding: a null JSON string
        // binds NULL, any other string is stored as text in holiday_details_extras.
        final String _tmp = __prideVoExtrasConverter.toJson(value.getPrideVoExtras());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = __zendeRaFormEntityConverter.toJson(value.getZendeRaFormEntity());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = __recentlyViewedShortlistExtrasConverter.toJson(value.getRecentlyViewedShortListExtras());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // The key is bound last because it is the tenth column listed in the INSERT, even though
        // it identifies the row.
        if (value.getHolidayId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHolidayId());
        }
      }
    };
    // Unlike the holiday adapter, this one maps a search form onto holiday_search_latest_form,
    // with the _id column placed last.
    this.__insertionAdapterOfZendeRaFormEntity = new EntityInsertionAdapter<ZendeRaFormEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound id is 0, for example a form with id 0 is
        // inserted without an explicit _id, so an integer primary key column gets a value chosen
        // by the database, while an id of 5 is written as 5 and replaces any row with _id 5.
        return "INSERT OR REPLACE INTO `holiday_search_latest_form` (`departure_airports`,`departure_airports_leafs`,`where_to`,`departure_date`,`duration`,`flexibility`,`passenger_map`,`formType`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZendeRaFormEntity value) {
        // One list converter serves the three airport and destination columns, so all three share
        // the same JSON shape.
        final String _tmp = __selectionItemListConverter.toJson(value.getDepartureAirports());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = __selectionItemListConverter.toJson(value.getDepartureAirportsLeafs());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __selectionItemListConverter.toJson(value.getWhereTo());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // The date is stored as the Long the converter returns; a null result binds NULL in
        // departure_date.
        final Long _tmp_3 = __dateConverter.fromDate(value.getDepartureDate());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_3);
        }
        final String _tmp_4 = __durationListConverter.toJson(value.getDuration());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = __flexibleListConverter.toJson(value.getFlexibility());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __passengerListConverter.toJson(value.getPassengers());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        // The form type is stored as the number the converter returns and is bound without a null
        // check, so the converter must always yield a value.
        stmt.bindLong(8, __holidayFormTypeConverter.toOrdinal(value.getFormType()));
        // The id is read as a number and bound without a null check; an id of 0 reaches nullif
        // above and becomes NULL.
        stmt.bindLong(9, value.getId());
      }
    };
    // The delete adapter and the three shared statements are defined in their own classes but take
    // the same database, so they share its transactions.
    this.__deletionAdapterOfRecentlyViewedHolidayDetailEntity = new RecentlyViewedHolidayDetailDeletionAdapter(__db);
    this.__preparedStmtOfDeleteRecentHoliday = new DeleteRecentHolidayStatement(__db);
    this.__preparedStmtOfClearRecentHolidays = new ClearRecentHolidaysStatement(__db);
    this.__preparedStmtOfUpdateTimestamp = new UpdateTimestampStatement(__db);
  }

  // Inserts or replaces a single recent holiday inside its own transaction; if the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls it back. The assertion first
  // rejects calls made while a suspending transaction is running on this database.
  @Override
  public void insert(final RecentlyViewedHolidayDetailEntity search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentlyViewedHolidayDetailEntity.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves a search form and returns the row id from insertAndReturnId. The result is captured
  // before setTransactionSuccessful, so the id is only returned once the commit is marked; if the
  // insert throws, nothing is returned and the transaction rolls back.
  @Override
  public long addZendeRaFormData(final ZendeRaFormEntity zendeRaLatestForm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfZendeRaFormEntity.insertAndReturnId(zendeRaLatestForm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every entity in the list by key within a single transaction, so either all deletes
  // commit or, if one throws, none do. An empty list runs no deletes and commits an empty
  // transaction.
  @Override
  public void deleteList(final List<RecentlyViewedHolidayDetailEntity> searches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentlyViewedHolidayDetailEntity.handleMultiple(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation, passing this DAO so its calls return to the
  // methods here, inside one outer transaction. Any transactions opened by those calls nest inside
  // this one, so all their work commits or rolls back together. Unlike the other writes, no
  // suspending-transaction assertion is made here.
  @Override
  public void removeRecentlyViewedPrideVoAndUpdateMainForm(final String holidayId) {
    __db.beginTransaction();
    try {
      RecentlyViewedPrideVoDao.DefaultImpls.removeRecentlyViewedPrideVoAndUpdateMainForm(this, holidayId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose key equals holidayId; the parameter is bound before the transaction
  // starts, and a missing key simply deletes zero rows without an error.
  @Override
  public void deleteRecentHoliday(final String holidayId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentHoliday.acquire();
    // A null id binds NULL, and because key == NULL is never true in SQL, a null holidayId deletes
    // nothing.
    if (holidayId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, holidayId);
    }
    // Binding happens before beginTransaction, so only the execution itself is inside the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally after the transaction ends, so it goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteRecentHoliday.release(_stmt);
    }
  }

  // Deletes all rows of recent_viewed_holiday_detail in one transaction; the statement has no
  // parameters, so nothing is bound before it runs.
  @Override
  public void clearRecentHolidays() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentHolidays.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecentHolidays.release(_stmt);
    }
  }

  // Sets the timestamp of the row whose key equals holidayId; if no row matches, zero rows change
  // and no error is raised. A newer timestamp moves that row earlier in the timestamp DESC reads
  // below.
  @Override
  public void updateTimestamp(final String holidayId, final long currentTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    // Index 1 is the SET value and index 2 the WHERE key, matching the order of the two
    // placeholders in the UPDATE.
    _stmt.bindLong(1, currentTimeStamp);
    if (holidayId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, holidayId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTimestamp.release(_stmt);
    }
  }

  // Returns a Flowable of the newest rows, at most numberOfSearches of them, sorted by timestamp
  // from newest to oldest. For example, with timestamps 10, 40, 20 and 30 and numberOfSearches 2,
  // it emits the rows with 40 and 30. A limit of 0 emits an empty list, and in SQLite a negative
  // LIMIT means no limit.
  @Override
  public Flowable<List<RecentlyViewedHolidayDetailEntity>> getLastFlowableSearches(final int numberOfSearches) {
    final String _sql = "SELECT * FROM recent_viewed_holiday_detail ORDER BY timestamp DESC LIMIT ?";
    // The query object is taken from a pool with one argument slot; it is released only in
    // finalize below, because the Flowable may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, numberOfSearches);
    // createFlowable watches the named table and runs the Callable again whenever
    // recent_viewed_holiday_detail is changed through this database, so every insert, delete or
    // timestamp update pushes a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"recent_viewed_holiday_detail"}, new Callable<List<RecentlyViewedHolidayDetailEntity>>() {
      @Override
      public List<RecentlyViewedHolidayDetailEntity> call() throws Exception {
        // Each run opens a new cursor and closes it in finally, so a fresh list is built every
        // time the table changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so a column missing from the result throws at
          // once rather than reading the wrong field.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHolidayPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
          final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_name");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_url");
          final int _cursorIndexOfPrideVoExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_details_extras");
          final int _cursorIndexOfZendeRaFormEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_form_entity");
          final int _cursorIndexOfRecentlyViewedShortListExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_viewed_shortlist_extras");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          // The list is sized to the row count up front, which is at most numberOfSearches.
          final List<RecentlyViewedHolidayDetailEntity> _result = new ArrayList<RecentlyViewedHolidayDetailEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentlyViewedHolidayDetailEntity _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpHolidayPictureUrl;
            // Each nullable text column is checked with isNull before reading, so a stored NULL
            // becomes a null field instead of a read error.
            if (_cursor.isNull(_cursorIndexOfHolidayPictureUrl)) {
              _tmpHolidayPictureUrl = null;
            } else {
              _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
            }
            final String _tmpHolidayName;
            if (_cursor.isNull(_cursorIndexOfHolidayName)) {
              _tmpHolidayName = null;
            } else {
              _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
            }
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpHolidayUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayUrl)) {
              _tmpHolidayUrl = null;
            } else {
              _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
            }
            // JSON columns are read as text, or null when NULL, and passed to the same converter
            // used when writing, which rebuilds the nested object.
            final PrideVoExtras _tmpPrideVoExtras;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPrideVoExtras)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPrideVoExtras);
            }
            _tmpPrideVoExtras = __prideVoExtrasConverter.fromJson(_tmp);
            final ZendeRaFormEntity _tmpZendeRaFormEntity;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfZendeRaFormEntity)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfZendeRaFormEntity);
            }
            _tmpZendeRaFormEntity = __zendeRaFormEntityConverter.fromJson(_tmp_1);
            final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecentlyViewedShortListExtras)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
            }
            _tmpRecentlyViewedShortListExtras = __recentlyViewedShortlistExtrasConverter.fromJson(_tmp_2);
            final String _tmpHolidayId;
            if (_cursor.isNull(_cursorIndexOfHolidayId)) {
              _tmpHolidayId = null;
            } else {
              _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
            }
            // The constructor takes the values in the same order as the columns of the INSERT,
            // with the key last.
            _item = new RecentlyViewedHolidayDetailEntity(_tmpTimestamp,_tmpHolidayPictureUrl,_tmpHolidayName,_tmpDestinationName,_tmpCountryName,_tmpHolidayUrl,_tmpPrideVoExtras,_tmpZendeRaFormEntity,_tmpRecentlyViewedShortListExtras,_tmpHolidayId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the Callable is garbage collected, so the pooled query is returned only
      // after the Flowable and everything holding it are gone.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as the Flowable version, but the Single runs it once when
  // subscribed and does not rerun it when the table changes. With timestamps 10, 40, 20 and 30 and
  // a limit of 3 it returns the rows with 40, 30 and 20 in that order.
  @Override
  public Single<List<RecentlyViewedHolidayDetailEntity>> getLastSearches(final int numberOfSearches) {
    final String _sql = "SELECT * FROM recent_viewed_holiday_detail ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, numberOfSearches);
    // createSingle has no table list, so nothing here watches for changes; no rows yields an empty
    // list rather than an error.
    return RxRoom.createSingle(new Callable<List<RecentlyViewedHolidayDetailEntity>>() {
      @Override
      public List<RecentlyViewedHolidayDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHolidayPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
          final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_name");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_url");
          final int _cursorIndexOfPrideVoExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_details_extras");
          final int _cursorIndexOfZendeRaFormEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_form_entity");
          final int _cursorIndexOfRecentlyViewedShortListExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_viewed_shortlist_extras");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final List<RecentlyViewedHolidayDetailEntity> _result = new ArrayList<RecentlyViewedHolidayDetailEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentlyViewedHolidayDetailEntity _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpHolidayPictureUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayPictureUrl)) {
              _tmpHolidayPictureUrl = null;
            } else {
              _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
            }
            final String _tmpHolidayName;
            if (_cursor.isNull(_cursorIndexOfHolidayName)) {
              _tmpHolidayName = null;
            } else {
              _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
            }
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpHolidayUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayUrl)) {
              _tmpHolidayUrl = null;
            } else {
              _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
            }
            final PrideVoExtras _tmpPrideVoExtras;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPrideVoExtras)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPrideVoExtras);
            }
            _tmpPrideVoExtras = __prideVoExtrasConverter.fromJson(_tmp);
            final ZendeRaFormEntity _tmpZendeRaFormEntity;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfZendeRaFormEntity)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfZendeRaFormEntity);
            }
            _tmpZendeRaFormEntity = __zendeRaFormEntityConverter.fromJson(_tmp_1);
            final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecentlyViewedShortListExtras)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
            }
            _tmpRecentlyViewedShortListExtras = __recentlyViewedShortlistExtrasConverter.fromJson(_tmp_2);
            final String _tmpHolidayId;
            if (_cursor.isNull(_cursorIndexOfHolidayId)) {
              _tmpHolidayId = null;
            } else {
              _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
            }
            _item = new RecentlyViewedHolidayDetailEntity(_tmpTimestamp,_tmpHolidayPictureUrl,_tmpHolidayName,_tmpDestinationName,_tmpCountryName,_tmpHolidayUrl,_tmpPrideVoExtras,_tmpZendeRaFormEntity,_tmpRecentlyViewedShortListExtras,_tmpHolidayId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is kept until garbage collection so the Single can be subscribed more
      // than once.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one row by key as a Single; if no row matches, the Single fails with
  // EmptyResultSetException instead of emitting null.
  @Override
  public Single<RecentlyViewedHolidayDetailEntity> getSingleRecent(final String holidayId) {
    final String _sql = "SELECT * FROM recent_viewed_holiday_detail WHERE key == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null holidayId binds NULL, which matches no row, so the Single then fails with an empty
    // result.
    if (holidayId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holidayId);
    }
    return RxRoom.createSingle(new Callable<RecentlyViewedHolidayDetailEntity>() {
      @Override
      public RecentlyViewedHolidayDetailEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfHolidayPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
          final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_name");
          final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_url");
          final int _cursorIndexOfPrideVoExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_details_extras");
          final int _cursorIndexOfZendeRaFormEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_form_entity");
          final int _cursorIndexOfRecentlyViewedShortListExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_viewed_shortlist_extras");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final RecentlyViewedHolidayDetailEntity _result;
          // Only the first row is read; if more than one row had the same key, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpHolidayPictureUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayPictureUrl)) {
              _tmpHolidayPictureUrl = null;
            } else {
              _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
            }
            final String _tmpHolidayName;
            if (_cursor.isNull(_cursorIndexOfHolidayName)) {
              _tmpHolidayName = null;
            } else {
              _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
            }
            final String _tmpDestinationName;
            if (_cursor.isNull(_cursorIndexOfDestinationName)) {
              _tmpDestinationName = null;
            } else {
              _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpHolidayUrl;
            if (_cursor.isNull(_cursorIndexOfHolidayUrl)) {
              _tmpHolidayUrl = null;
            } else {
              _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
            }
            final PrideVoExtras _tmpPrideVoExtras;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPrideVoExtras)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPrideVoExtras);
            }
            _tmpPrideVoExtras = __prideVoExtrasConverter.fromJson(_tmp);
            final ZendeRaFormEntity _tmpZendeRaFormEntity;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfZendeRaFormEntity)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfZendeRaFormEntity);
            }
            _tmpZendeRaFormEntity = __zendeRaFormEntityConverter.fromJson(_tmp_1);
            final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecentlyViewedShortListExtras)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
            }
            _tmpRecentlyViewedShortListExtras = __recentlyViewedShortlistExtrasConverter.fromJson(_tmp_2);
            final String _tmpHolidayId;
            if (_cursor.isNull(_cursorIndexOfHolidayId)) {
              _tmpHolidayId = null;
            } else {
              _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
            }
            _result = new RecentlyViewedHolidayDetailEntity(_tmpTimestamp,_tmpHolidayPictureUrl,_tmpHolidayName,_tmpDestinationName,_tmpCountryName,_tmpHolidayUrl,_tmpPrideVoExtras,_tmpZendeRaFormEntity,_tmpRecentlyViewedShortListExtras,_tmpHolidayId);
          } else {
            // Throwing inside the Callable makes the Single emit an error; the message includes
            // the SQL so the failing query can be seen.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one row by key right away on the calling thread and returns null when no row matches,
  // where getSingleRecent would fail instead.
  @Override
  public RecentlyViewedHolidayDetailEntity getRecentPrideVoBy(final String holidayId) {
    final String _sql = "SELECT * FROM recent_viewed_holiday_detail WHERE key == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (holidayId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holidayId);
    }
    // The assertion runs after binding and before the query, so a call inside a suspending
    // transaction is rejected before any cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfHolidayPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_picture");
      final int _cursorIndexOfHolidayName = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_name");
      final int _cursorIndexOfDestinationName = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_name");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
      final int _cursorIndexOfHolidayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_url");
      final int _cursorIndexOfPrideVoExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_details_extras");
      final int _cursorIndexOfZendeRaFormEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "holiday_search_form_entity");
      final int _cursorIndexOfRecentlyViewedShortListExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_viewed_shortlist_extras");
      final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final RecentlyViewedHolidayDetailEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpHolidayPictureUrl;
        if (_cursor.isNull(_cursorIndexOfHolidayPictureUrl)) {
          _tmpHolidayPictureUrl = null;
        } else {
          _tmpHolidayPictureUrl = _cursor.getString(_cursorIndexOfHolidayPictureUrl);
        }
        final String _tmpHolidayName;
        if (_cursor.isNull(_cursorIndexOfHolidayName)) {
          _tmpHolidayName = null;
        } else {
          _tmpHolidayName = _cursor.getString(_cursorIndexOfHolidayName);
        }
        final String _tmpDestinationName;
        if (_cursor.isNull(_cursorIndexOfDestinationName)) {
          _tmpDestinationName = null;
        } else {
          _tmpDestinationName = _cursor.getString(_cursorIndexOfDestinationName);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpHolidayUrl;
        if (_cursor.isNull(_cursorIndexOfHolidayUrl)) {
          _tmpHolidayUrl = null;
        } else {
          _tmpHolidayUrl = _cursor.getString(_cursorIndexOfHolidayUrl);
        }
        final PrideVoExtras _tmpPrideVoExtras;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrideVoExtras)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrideVoExtras);
        }
        _tmpPrideVoExtras = __prideVoExtrasConverter.fromJson(_tmp);
        final ZendeRaFormEntity _tmpZendeRaFormEntity;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfZendeRaFormEntity)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfZendeRaFormEntity);
        }
        _tmpZendeRaFormEntity = __zendeRaFormEntityConverter.fromJson(_tmp_1);
        final RecentlyViewedShortListExtras _tmpRecentlyViewedShortListExtras;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRecentlyViewedShortListExtras)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRecentlyViewedShortListExtras);
        }
        _tmpRecentlyViewedShortListExtras = __recentlyViewedShortlistExtrasConverter.fromJson(_tmp_2);
        final String _tmpHolidayId;
        if (_cursor.isNull(_cursorIndexOfHolidayId)) {
          _tmpHolidayId = null;
        } else {
          _tmpHolidayId = _cursor.getString(_cursorIndexOfHolidayId);
        }
        _result = new RecentlyViewedHolidayDetailEntity(_tmpTimestamp,_tmpHolidayPictureUrl,_tmpHolidayName,_tmpDestinationName,_tmpCountryName,_tmpHolidayUrl,_tmpPrideVoExtras,_tmpZendeRaFormEntity,_tmpRecentlyViewedShortListExtras,_tmpHolidayId);
      } else {
        // An empty result, including any lookup with a null key, returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Rx readers, this query is used only once, so it goes back to the pool here
      // right after the cursor closes.
      _statement.release();
    }
  }

  // Returns an empty list because every converter this DAO needs is created here as a field
  // instead of being supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
