/*
 * Writes and reads rows of the destination_details table through Room, mapping each
 * DestinationDetailsEntity to thirteen columns and back. Five structured fields (basic info list,
 * recommendations, interests, location, excursion carousel) are stored as JSON text through the
 * converter fields. The write path and both read paths share those converters, so whatever toJson
 * writes must be readable by fromJson. Inserts run through the insertion adapter inside a blocking
 * transaction. Each finder binds its query up front and returns a Single that runs it on
 * subscription, maps the first row, and fails with EmptyResultSetException when no row matches.
 */
package com.valraren.database.tables.destinations.details;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.destinations2.DestinationBasicInfoTypeProvider;
import app.destinations2.DestinationExcursionCarouselClassProvider;
import app.destinations2.DestinationInterestsClassProvider;
import app.destinations2.DestinationLocationClassProvider;
import app.destinations2.DestinationRecommendationsClassProvider;

import com.valraren.database.models.destinations.common.DestinationExcursionCarousel;
import com.valraren.database.models.destinations.common.DestinationRecommendations;
import com.valraren.database.models.destinations.details.DestinationBasicInfo;
import com.valraren.database.models.destinations.details.DestinationInterests;
import com.valraren.database.models.destinations.details.DestinationLocation;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The deprecation warning being silenced comes from the finalize overrides in the two finders.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DestinationDetailsDaoImpl extends DestinationDetailsDao {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  // One converter instance per DAO, used both when binding a row for insert and when rebuilding an
  // entity from a cursor, so a change to its JSON format affects rows already on disk.
  public final DestinationBasicInfoTypeProvider __destinationBasicInfoTypeProvider = new DestinationBasicInfoTypeProvider();

  public final DestinationRecommendationsClassProvider __destinationRecommendationsClassProvider = new DestinationRecommendationsClassProvider();

  public final DestinationInterestsClassProvider __destinationInterestsClassProvider = new DestinationInterestsClassProvider();

  public final DestinationLocationClassProvider __destinationLocationClassProvider = new DestinationLocationClassProvider();

  public final DestinationExcursionCarouselClassProvider __destinationExcursionCarouselClassProvider = new DestinationExcursionCarouselClassProvider();

  // Database handle shared by the insertion adapter, the transaction calls in insert and the
  // cursor queries in both finders.
  public final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it holds the SQL below and the bind
  // logic that fills its thirteen placeholders.
  public final EntityInsertionAdapter<DestinationDetailsEntity> __insertionAdapterOfDestinationDetailsEntity;

  // The adapter is created here rather than at field declaration because it needs the database
  // passed in.
  public DestinationDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDestinationDetailsEntity = new EntityInsertionAdapter<DestinationDetailsEntity>(__db) {
      // INSERT OR REPLACE means a new row that conflicts with an existing one on a primary key or
      // unique constraint deletes the old row and writes the new one instead of failing. The
      // column list order fixes the placeholder positions that bind uses.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `destination_details` (`bookingReference`,`destinationId`,`category`,`categoryDetails`,`basicInfo`,`website`,`recommendations`,`interests`,`address`,`location`,`excursionCarousel`,`type`,`hash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 13 in the same order as the column list in createQuery, so adding
      // or reordering a column means changing both places. Each nullable value is checked first
      // and stored as SQL NULL when absent; bindString is never given null.
      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationDetailsEntity value) {
        if (value.getBookingReference() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookingReference());
        }
        if (value.getDestinationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDestinationId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getCategoryDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryDetails());
        }
        // The list is serialised to JSON before binding; if the converter returns null the column
        // is stored as NULL, and fromJson receives that null again on read.
        final String _tmp = __destinationBasicInfoTypeProvider.toJson(value.getBasicInfo());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebsite());
        }
        // Same pattern as basicInfo: the object becomes JSON text, and a null result from the
        // converter becomes a NULL column.
        final String _tmp_1 = __destinationRecommendationsClassProvider.toJson(value.getRecommendations());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __destinationInterestsClassProvider.toJson(value.getInterests());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        final String _tmp_3 = __destinationLocationClassProvider.toJson(value.getLocation());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // The excursionCarousel column is the last of the JSON-backed fields; the remaining two
        // are plain values.
        final String _tmp_4 = __destinationExcursionCarouselClassProvider.toJson(value.getExcursionCarousel());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        // The int hash is widened to a long for binding and is never bound as NULL; for example a
        // hash of -7 is stored as -7 and read back with getInt as -7.
        stmt.bindLong(13, value.getHash());
      }
    };
  }

  // Runs synchronously on the calling thread, unlike the finders, which defer their work to
  // subscription time.
  @Override
  public final void insert(final DestinationDetailsEntity entity) {
    // Checks Room's rule about the current transaction context before a blocking transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDestinationDetailsEntity.insert(entity);
      // Only reached if the adapter's insert returns normally; if it throws, this is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committed or rolled back, even when
      // binding or the insert throws.
      __db.endTransaction();
    }
  }

  // Matches on all three keys with plain equality. In SQL, comparing with = NULL is never true, so
  // a row whose categoryDetails is NULL is never found here; findWithoutCategoryDetails covers
  // that case.
  @Override
  public final Single<DestinationDetailsEntity> findByKeys(final String destinationId,
      final String category, final String categoryDetails) {
    final String _sql = "SELECT * FROM destination_details WHERE destinationId = ? AND category = ? AND categoryDetails = ?";
    // Takes a query object with room for three arguments from Room's shared pool; it is returned
    // to the pool in finalize, not after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound once, when the Single is built, so each subscription to it reuses these
    // same values.
    _statement.bindString(_argIndex, destinationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, category);
    _argIndex = 3;
    _statement.bindString(_argIndex, categoryDetails);
    // The callable runs on each subscription, on whatever scheduler the caller subscribes on, not
    // when findByKeys returns.
    return RxRoom.createSingle(new Callable<DestinationDetailsEntity>() {
      @Override
      public DestinationDetailsEntity call() throws Exception {
        // No copy of the cursor is made and no cancellation signal is passed, so the query cannot
        // be cancelled once it has started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name from the SELECT * result, and a missing column
          // throws; this ties the read to the table's current schema.
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDetails");
          final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendations");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfExcursionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionCarousel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final DestinationDetailsEntity _result;
          // Only the first row is read; if several rows match the three keys, the others are
          // ignored and which one comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCategoryDetails;
            if (_cursor.isNull(_cursorIndexOfCategoryDetails)) {
              _tmpCategoryDetails = null;
            } else {
              _tmpCategoryDetails = _cursor.getString(_cursorIndexOfCategoryDetails);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBasicInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
            }
            final List<DestinationBasicInfo> _tmpBasicInfo;
            // fromJson is called even when the column was NULL, so the converter decides what a
            // missing value becomes in the entity.
            _tmpBasicInfo = __destinationBasicInfoTypeProvider.fromJson(_tmp);
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecommendations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecommendations);
            }
            final DestinationRecommendations _tmpRecommendations;
            _tmpRecommendations = __destinationRecommendationsClassProvider.fromJson(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInterests);
            }
            final DestinationInterests _tmpInterests;
            _tmpInterests = __destinationInterestsClassProvider.fromJson(_tmp_2);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            final DestinationLocation _tmpLocation;
            _tmpLocation = __destinationLocationClassProvider.fromJson(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfExcursionCarousel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfExcursionCarousel);
            }
            final DestinationExcursionCarousel _tmpExcursionCarousel;
            _tmpExcursionCarousel = __destinationExcursionCarouselClassProvider.fromJson(_tmp_4);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpHash;
            // hash has no null check here, matching insert, which always binds a number for it.
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            // Arguments follow the constructor's parameter order, which mirrors the column order
            // used on insert.
            _result = new DestinationDetailsEntity(_tmpBookingReference,_tmpDestinationId,_tmpCategory,_tmpCategoryDetails,_tmpBasicInfo,_tmpWebsite,_tmpRecommendations,_tmpInterests,_tmpAddress,_tmpLocation,_tmpExcursionCarousel,_tmpType,_tmpHash);
          } else {
            _result = null;
          }
          // An empty cursor leaves _result null, and throwing here turns that into an error on the
          // Single instead of a null value, which a Single cannot emit.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result exception and a failing
          // converter.
          _cursor.close();
        }
      }

      // The pooled statement is released when this callable is garbage-collected, because the
      // Single may be subscribed more than once and each run needs the bound statement.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  // Companion to findByKeys for rows stored with no categoryDetails: it takes two arguments and
  // matches that column with IS NULL. A caller with a null categoryDetails should use this method,
  // since equality with NULL never matches.
  @Override
  public final Single<DestinationDetailsEntity> findWithoutCategoryDetails(final String destinationId,
      final String category) {
    // IS NULL is the only SQL test that matches a NULL column, so this query finds rows that
    // findByKeys cannot reach; it does not match rows holding an empty string.
    final String _sql = "SELECT * FROM destination_details WHERE destinationId = ? AND category = ? AND categoryDetails IS NULL";
    // Two placeholders, one for each bound argument below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, destinationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, category);
    return RxRoom.createSingle(new Callable<DestinationDetailsEntity>() {
      @Override
      public DestinationDetailsEntity call() throws Exception {
        // The read path from here on is the same as in findByKeys, only the WHERE clause differs,
        // so a change to the column mapping must be made in both methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDetails");
          final int _cursorIndexOfBasicInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "basicInfo");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendations");
          final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfExcursionCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionCarousel");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final DestinationDetailsEntity _result;
          // As in findByKeys, only the first matching row is turned into an entity.
          if(_cursor.moveToFirst()) {
            final String _tmpBookingReference;
            if (_cursor.isNull(_cursorIndexOfBookingReference)) {
              _tmpBookingReference = null;
            } else {
              _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCategoryDetails;
            if (_cursor.isNull(_cursorIndexOfCategoryDetails)) {
              _tmpCategoryDetails = null;
            } else {
              _tmpCategoryDetails = _cursor.getString(_cursorIndexOfCategoryDetails);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBasicInfo)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBasicInfo);
            }
            final List<DestinationBasicInfo> _tmpBasicInfo;
            _tmpBasicInfo = __destinationBasicInfoTypeProvider.fromJson(_tmp);
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecommendations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecommendations);
            }
            final DestinationRecommendations _tmpRecommendations;
            _tmpRecommendations = __destinationRecommendationsClassProvider.fromJson(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInterests)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInterests);
            }
            final DestinationInterests _tmpInterests;
            _tmpInterests = __destinationInterestsClassProvider.fromJson(_tmp_2);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocation);
            }
            final DestinationLocation _tmpLocation;
            _tmpLocation = __destinationLocationClassProvider.fromJson(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfExcursionCarousel)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfExcursionCarousel);
            }
            final DestinationExcursionCarousel _tmpExcursionCarousel;
            _tmpExcursionCarousel = __destinationExcursionCarouselClassProvider.fromJson(_tmp_4);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpHash;
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            // Built with the same argument order as in findByKeys.
            _result = new DestinationDetailsEntity(_tmpBookingReference,_tmpDestinationId,_tmpCategory,_tmpCategoryDetails,_tmpBasicInfo,_tmpWebsite,_tmpRecommendations,_tmpInterests,_tmpAddress,_tmpLocation,_tmpExcursionCarousel,_tmpType,_tmpHash);
          } else {
            _result = null;
          }
          // No matching row makes the Single fail with EmptyResultSetException, and the message
          // includes this query's SQL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the two-argument statement back to Room's pool once this callable is collected.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }
}
