/*
 * Stores and reads excursion search results and their per-page result metadata in two tables,
 * excursions and excursion_result_meta_data. Writes go through two insertion adapters inside
 * transactions: the inline excursion adapter flattens each entity, its nested excursion, image and
 * review into sixteen columns, turning content card, price details and availability into strings
 * with the converter fields. Reads run a pooled RoomSQLiteQuery and rebuild entities column by
 * column, treating an all-NULL group of columns as an absent nested object. Queries are offered as
 * blocking calls, RxJava Singles, coroutine suspends or a paging source, and runTransaction clears
 * both tables together.
 */
package com.valraren.database.tables.excursions.list;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import com.valraren.database.tables.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.database.models.excursions.list.ContentCard;
import com.valraren.database.models.excursions.list.models.ExcursionDb;
import com.valraren.database.models.excursions.list.models.ImageDb;
import com.valraren.database.models.excursions.list.models.ReviewDb;
import com.valraren.tda.data.storage.provider.tables.excursions.list.models.PriceDetailsDb;

import app.db.types.ContentCardClassProvider;
import app.db.types.PriceDetailsDbClassProvider;
import holiday.search.serialization.StringListTypeProvider;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExcursionDaoImpl implements ExcursionDao {
    /**
     * Converters shared by the insert binding and every read path; whatever toJson writes for a
     * column, fromJson must read back for that same column.
     */
    public final ContentCardClassProvider contentCardConverter = new ContentCardClassProvider();
    public final PriceDetailsDbClassProvider priceDetailsConverter = new PriceDetailsDbClassProvider();
    public final StringListTypeProvider availabilityConverter = new StringListTypeProvider();
    /**
     * Database that every query, statement and transaction in this class runs against.
     */
    public final RoomDatabase __db;
    /**
     * Binds one ExcursionEntity per row of the INSERT OR REPLACE in its createQuery and can hand
     * back the row id of each insert.
     */
    public final EntityInsertionAdapter<ExcursionEntity> __insertionAdapterOfExcursionEntity;
    public final EntityInsertionAdapter<ExcursionMetaDataEntity> __insertionAdapterOfExcursionMetaDataEntity;
    /**
     * Shared delete statements, compiled once and handed out by acquire; each caller must give its
     * statement back with release so it can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllExcursions;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllResultMeta;

    /**
     * Builds all adapters and statements up front against the same database; nothing is executed
     * until a DAO method runs.
     */
    public ExcursionDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExcursionEntity = new EntityInsertionAdapter<ExcursionEntity>(__db) {
            // Binds parameters 1 to 16 in the column order of createQuery. Parameters 6 to 16
            // belong to the nested excursion, 12 and 13 to its image and 14 to 16 to its review.
            // When one of these objects is null, each of its parameters is bound NULL, which is
            // exactly the all-NULL state the readers turn back into a null object.
            @Override
            public final void bind(SupportSQLiteStatement statement,
                                ExcursionEntity value) {
                final String _tmpReservationCode = value.getReservationCode();
                if (_tmpReservationCode == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmpReservationCode);
                }
                // Hash ids are int values widened to long, since the statement only has a long
                // binder.
                statement.bindLong(2, (long) value.getHashId());
                statement.bindLong(3, (long) value.getPagingHashId());
                // A null string from the converter is stored as NULL rather than passed to
                // bindString.
                final String _tmp = contentCardConverter.toJson(value.getContentCard());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // Goes into the nullif(?, 0) slot, so a row id of 0 is written as NULL instead of
                // 0, while any other value is stored as given.
                statement.bindLong(5, (long) value.getRowId());
                final ExcursionDb _tmpExcursion = value.getExcursion();
                if (_tmpExcursion != null) {
                    if (_tmpExcursion.getId() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpExcursion.getId());
                    }
                    if (_tmpExcursion.getTitle() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpExcursion.getTitle());
                    }
                    final String _tmp_1 = priceDetailsConverter.toJson(_tmpExcursion.getPriceDetails());
                    if (_tmp_1 == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmp_1);
                    }
                    // Bound with bindString and no null check, so the converter must give a
                    // non-null string for this column whenever the excursion is present.
                    statement.bindString(9, availabilityConverter.toJson(_tmpExcursion.getAvailability()));
                    // The primitive flag is always bound, as 1 or 0, when the excursion is
                    // present. So a present excursion never has all eleven of its columns NULL and
                    // reads back as present even if every other field is null.
                    final int _tmp_2 = _tmpExcursion.getTransferIncluded() ? 1 : 0;
                    statement.bindLong(10, (long) _tmp_2);
                    // Nullable Boolean kept in three states: null binds NULL, true binds 1, false
                    // binds 0; for example Boolean.FALSE is stored as 0, not NULL.
                    final Integer _tmp_3;
                    if (_tmpExcursion.getTuiCollection() == null) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _tmpExcursion.getTuiCollection() ? 1 : 0;
                    }
                    if (_tmp_3 == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, (long) _tmp_3);
                    }
                    final ImageDb _tmpImage = _tmpExcursion.getImage();
                    // An image whose url and orientation are both null is stored as two NULLs,
                    // which the readers turn into a null image, not an empty one.
                    if (_tmpImage != null) {
                        if (_tmpImage.getUrl() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, _tmpImage.getUrl());
                        }
                        if (_tmpImage.getOrientation() == null) {
                            statement.bindNull(13);
                        } else {
                            statement.bindString(13, _tmpImage.getOrientation());
                        }
                    } else {
                        statement.bindNull(12);
                        statement.bindNull(13);
                    }
                    final ReviewDb _tmpReview = _tmpExcursion.getReview();
                    if (_tmpReview != null) {
                        // Count and average are primitives and are always bound when a review
                        // exists, so a present review never reads back as null.
                        statement.bindLong(14, (long) _tmpReview.getReviewsNumber());
                        statement.bindDouble(15, (double) _tmpReview.getReviewsAvg());
                        if (_tmpReview.getReviewsInfo() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, _tmpReview.getReviewsInfo());
                        }
                    } else {
                        statement.bindNull(14);
                        statement.bindNull(15);
                        statement.bindNull(16);
                    }
                } else {
                    // No excursion: all eleven nested columns are NULL, including those of the
                    // image and the review.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
            }

            @Override
            public final String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing key or unique
                // constraint replace the old row instead of failing; the fifth slot wraps _id in
                // nullif so a zero id becomes NULL.
                return "INSERT OR REPLACE INTO `excursions` (`reservation_code`,`hash_id`,`request_paging_hash_id`,`content_card`,`_id`,`id`,`title`,`priceDetails`,`availability`,`transferIncluded`,`tuiCollection`,`url`,`orientation`,`reviewsNumber`,`reviewsAvg`,`reviewsInfo`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The metadata adapter and both delete statements are separate classes bound to the same
        // database.
        this.__insertionAdapterOfExcursionMetaDataEntity = new ResultMetaInsertionAdapter(__db);
        this.__preparedStmtOfDeleteAllExcursions = new DeleteExcursionsStatement(__db);
        this.__preparedStmtOfDeleteAllResultMeta = new DeleteResultMetaStatement(__db);
    }

    /**
     * Returns a Single that, on subscription, reads metadata rows whose request_paging_hash_id
     * matches hashId and emits the first one. The query is acquired and bound now but only run
     * inside call(). When no row matches, the Single fails with EmptyResultSetException instead of
     * emitting anything.
     */
    @Override
    public Single<ExcursionMetaDataEntity> getMetaDataByPagingHash(int hashId) {
        // LIKE with an integer argument and no wildcard compares text forms, so hashId 42 matches
        // a stored 42 but not 142 or 420.
        final String _sql = "SELECT * FROM excursion_result_meta_data WHERE request_paging_hash_id LIKE ?";
        // Pooled query sized for one argument; it has to be released to go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) hashId);
        // RxRoom.createSingle runs call() each time the Single is subscribed, so the same bound
        // statement may be executed more than once.
        return RxRoom.createSingle((Callable) new Callable<ExcursionMetaDataEntity>() {
            @Override
            public ExcursionMetaDataEntity call() throws Exception {
                // The cursor is neither copied nor given a cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once per run; a column missing from the
                    // result throws instead of returning -1.
                    final int _cursorIndexOfPagingHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_paging_hash_id");
                    final int _cursorIndexOfRequestHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_hash_id");
                    final int _cursorIndexOfNumberOfResultsPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfResultsPerPage");
                    final int _cursorIndexOfTotalNumberOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumberOfResults");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    final int _cursorIndexOfNumberOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPages");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
                    final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
                    final ExcursionMetaDataEntity _result;
                    // Only the first row is read; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpPagingHashId;
                        _tmpPagingHashId = _cursor.getInt(_cursorIndexOfPagingHashId);
                        final int _tmpRequestHashId;
                        _tmpRequestHashId = _cursor.getInt(_cursorIndexOfRequestHashId);
                        final int _tmpNumberOfResultsPerPage;
                        _tmpNumberOfResultsPerPage = _cursor.getInt(_cursorIndexOfNumberOfResultsPerPage);
                        final int _tmpTotalNumberOfResults;
                        _tmpTotalNumberOfResults = _cursor.getInt(_cursorIndexOfTotalNumberOfResults);
                        final int _tmpPageNumber;
                        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                        final int _tmpNumberOfPages;
                        _tmpNumberOfPages = _cursor.getInt(_cursorIndexOfNumberOfPages);
                        final String _tmpFromDate;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmpFromDate = null;
                        } else {
                            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        final String _tmpToDate;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmpToDate = null;
                        } else {
                            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final Boolean _tmpRecommended;
                        final Integer _tmp;
                        // NULL gives a null Boolean, 0 gives false and any other integer gives
                        // true, so a stored 2 also reads as true.
                        if (_cursor.isNull(_cursorIndexOfRecommended)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfRecommended);
                        }
                        if (_tmp == null) {
                            _tmpRecommended = null;
                        } else {
                            _tmpRecommended = _tmp != 0;
                        }
                        _result = new ExcursionMetaDataEntity(_tmpPagingHashId, _tmpRequestHashId, _tmpNumberOfResultsPerPage, _tmpTotalNumberOfResults, _tmpPageNumber, _tmpNumberOfPages, _tmpFromDate, _tmpToDate, _tmpHotelId, _tmpHotelName, _tmpRecommended);
                    } else {
                        _result = null;
                    }
                    // An empty result is turned into an error because a Single cannot emit null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed on every path, including the EmptyResultSetException thrown above.
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage-collected, not at the
            // end of call(), because a later subscription may run call() again with the same bound
            // statement.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking insert of one metadata row in its own transaction; a clashing row is replaced. It
     * first has Room assert that the call is not made from inside a suspending transaction.
     */
    @Override
    public void insertMetaData(ExcursionMetaDataEntity metaData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfExcursionMetaDataEntity.insert(metaData);
            // If insert throws, this line is skipped and endTransaction rolls back, so nothing is
            // written.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds a paging source over excursions whose hash_id matches; the bound query and the table
     * name are handed to LimitOffsetPagingSource, and convertRows maps each cursor it is given
     * into entities.
     */
    @Override
    public PagingSource<Integer, ExcursionEntity> pagingExcursions(int hashId) {
        final String _sql = "SELECT * FROM  excursions WHERE hash_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) hashId);
        return new LimitOffsetPagingSource<ExcursionEntity>(_statement, __db, "excursions") {
            @Override
            public final List<ExcursionEntity> convertRows(Cursor cursor) {
                final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(cursor, "reservation_code");
                final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
                final int _cursorIndexOfPagingHashId = CursorUtil.getColumnIndexOrThrow(cursor, "request_paging_hash_id");
                final int _cursorIndexOfContentCard = CursorUtil.getColumnIndexOrThrow(cursor, "content_card");
                final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                final int _cursorIndexOfPriceDetails = CursorUtil.getColumnIndexOrThrow(cursor, "priceDetails");
                final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(cursor, "availability");
                final int _cursorIndexOfTransferIncluded = CursorUtil.getColumnIndexOrThrow(cursor, "transferIncluded");
                final int _cursorIndexOfTuiCollection = CursorUtil.getColumnIndexOrThrow(cursor, "tuiCollection");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
                final int _cursorIndexOfReviewsNumber = CursorUtil.getColumnIndexOrThrow(cursor, "reviewsNumber");
                final int _cursorIndexOfReviewsAvg = CursorUtil.getColumnIndexOrThrow(cursor, "reviewsAvg");
                final int _cursorIndexOfReviewsInfo = CursorUtil.getColumnIndexOrThrow(cursor, "reviewsInfo");
                // Capacity comes from getCount, so the list does not have to grow inside the loop.
                final List<ExcursionEntity> _result = new ArrayList<ExcursionEntity>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final ExcursionEntity _item;
                    final String _tmpReservationCode;
                    if (cursor.isNull(_cursorIndexOfReservationCode)) {
                        _tmpReservationCode = null;
                    } else {
                        _tmpReservationCode = cursor.getString(_cursorIndexOfReservationCode);
                    }
                    final int _tmpHashId;
                    // Hash ids are read with getInt; they were bound from int values, so they fit.
                    _tmpHashId = cursor.getInt(_cursorIndexOfHashId);
                    final int _tmpPagingHashId;
                    _tmpPagingHashId = cursor.getInt(_cursorIndexOfPagingHashId);
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfContentCard)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfContentCard);
                    }
                    final ContentCard _tmpContentCard;
                    // The converter is handed null when the column is NULL and decides what that
                    // becomes.
                    _tmpContentCard = contentCardConverter.fromJson(_tmp);
                    final ExcursionDb _tmpExcursion;
                    // The embedded excursion is null only when all of its columns are null
                    if (!(cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfPriceDetails) && cursor.isNull(_cursorIndexOfAvailability) && cursor.isNull(_cursorIndexOfTransferIncluded) && cursor.isNull(_cursorIndexOfTuiCollection) && cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfOrientation) && cursor.isNull(_cursorIndexOfReviewsNumber) && cursor.isNull(_cursorIndexOfReviewsAvg) && cursor.isNull(_cursorIndexOfReviewsInfo))) {
                        final String _tmpId;
                        if (cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmp_1;
                        if (cursor.isNull(_cursorIndexOfPriceDetails)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getString(_cursorIndexOfPriceDetails);
                        }
                        final PriceDetailsDb _tmpPriceDetails;
                        _tmpPriceDetails = priceDetailsConverter.fromJson(_tmp_1);
                        final String _tmp_2;
                        if (cursor.isNull(_cursorIndexOfAvailability)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getString(_cursorIndexOfAvailability);
                        }
                        final List<String> _tmpAvailability;
                        _tmpAvailability = availabilityConverter.fromJson(_tmp_2);
                        final boolean _tmpTransferIncluded;
                        final int _tmp_3;
                        // transferIncluded is read as a plain int, not checked for NULL; any
                        // nonzero value means true.
                        _tmp_3 = cursor.getInt(_cursorIndexOfTransferIncluded);
                        _tmpTransferIncluded = _tmp_3 != 0;
                        final Integer _tmp_4;
                        if (cursor.isNull(_cursorIndexOfTuiCollection)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = cursor.getInt(_cursorIndexOfTuiCollection);
                        }
                        final Boolean _tmpTuiCollection;
                        if (_tmp_4 == null) {
                            _tmpTuiCollection = null;
                        } else {
                            _tmpTuiCollection = _tmp_4 != 0;
                        }
                        final ImageDb _tmpImage;
                        // The image is built when either column is non-NULL; for example a url
                        // with a NULL orientation gives an ImageDb whose orientation is null.
                        if (!(cursor.isNull(_cursorIndexOfUrl) && cursor.isNull(_cursorIndexOfOrientation))) {
                            final String _tmpUrl;
                            if (cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            }
                            final String _tmpOrientation;
                            if (cursor.isNull(_cursorIndexOfOrientation)) {
                                _tmpOrientation = null;
                            } else {
                                _tmpOrientation = cursor.getString(_cursorIndexOfOrientation);
                            }
                            _tmpImage = new ImageDb(_tmpUrl, _tmpOrientation);
                        } else {
                            _tmpImage = null;
                        }
                        final ReviewDb _tmpReview;
                        // The review is built when any of its three columns is non-NULL; count and
                        // average are then read as primitives with getInt and getFloat.
                        if (!(cursor.isNull(_cursorIndexOfReviewsNumber) && cursor.isNull(_cursorIndexOfReviewsAvg) && cursor.isNull(_cursorIndexOfReviewsInfo))) {
                            final int _tmpReviewsNumber;
                            _tmpReviewsNumber = cursor.getInt(_cursorIndexOfReviewsNumber);
                            final float _tmpReviewsAvg;
                            _tmpReviewsAvg = cursor.getFloat(_cursorIndexOfReviewsAvg);
                            final String _tmpReviewsInfo;
                            if (cursor.isNull(_cursorIndexOfReviewsInfo)) {
                                _tmpReviewsInfo = null;
                            } else {
                                _tmpReviewsInfo = cursor.getString(_cursorIndexOfReviewsInfo);
                            }
                            _tmpReview = new ReviewDb(_tmpReviewsNumber, _tmpReviewsAvg, _tmpReviewsInfo);
                        } else {
                            _tmpReview = null;
                        }
                        // ExcursionDb takes the image second, before the title, which is not the
                        // column order.
                        _tmpExcursion = new ExcursionDb(_tmpId, _tmpImage, _tmpTitle, _tmpPriceDetails, _tmpAvailability, _tmpTransferIncluded, _tmpTuiCollection, _tmpReview);
                    } else {
                        // Reached for rows written with a null excursion, where bind set all
                        // eleven nested columns to NULL.
                        _tmpExcursion = null;
                    }
                    // rowId is not a constructor argument, so it is set afterwards from the _id
                    // column.
                    _item = new ExcursionEntity(_tmpExcursion, _tmpReservationCode, _tmpHashId, _tmpPagingHashId, _tmpContentCard);
                    _item.setRowId(cursor.getInt(_cursorIndexOfRowId));
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Loads every matching excursion at once into a Single that emits a list; the row mapping is
     * the same as in convertRows. Unlike getMetaDataByPagingHash, no match gives an empty list,
     * not an error.
     */
    @Override
    public Single<List<ExcursionEntity>> getExcursions(int hashId) {
        final String _sql = "SELECT * FROM  excursions WHERE hash_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) hashId);
        return RxRoom.createSingle((Callable) new Callable<List<ExcursionEntity>>() {
            @Override
            public List<ExcursionEntity> call() throws Exception {
                // Same query settings as the metadata Single: no cursor copy and no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfReservationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_code");
                    final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_id");
                    final int _cursorIndexOfPagingHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_paging_hash_id");
                    final int _cursorIndexOfContentCard = CursorUtil.getColumnIndexOrThrow(_cursor, "content_card");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPriceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "priceDetails");
                    final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                    final int _cursorIndexOfTransferIncluded = CursorUtil.getColumnIndexOrThrow(_cursor, "transferIncluded");
                    final int _cursorIndexOfTuiCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "tuiCollection");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfReviewsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewsNumber");
                    final int _cursorIndexOfReviewsAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewsAvg");
                    final int _cursorIndexOfReviewsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewsInfo");
                    // The list is filled in cursor order, one entity per matching row.
                    final List<ExcursionEntity> _result = new ArrayList<ExcursionEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExcursionEntity _item;
                        final String _tmpReservationCode;
                        if (_cursor.isNull(_cursorIndexOfReservationCode)) {
                            _tmpReservationCode = null;
                        } else {
                            _tmpReservationCode = _cursor.getString(_cursorIndexOfReservationCode);
                        }
                        final int _tmpHashId;
                        _tmpHashId = _cursor.getInt(_cursorIndexOfHashId);
                        final int _tmpPagingHashId;
                        _tmpPagingHashId = _cursor.getInt(_cursorIndexOfPagingHashId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContentCard)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContentCard);
                        }
                        final ContentCard _tmpContentCard;
                        _tmpContentCard = contentCardConverter.fromJson(_tmp);
                        final ExcursionDb _tmpExcursion;
                        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfPriceDetails) && _cursor.isNull(_cursorIndexOfAvailability) && _cursor.isNull(_cursorIndexOfTransferIncluded) && _cursor.isNull(_cursorIndexOfTuiCollection) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOrientation) && _cursor.isNull(_cursorIndexOfReviewsNumber) && _cursor.isNull(_cursorIndexOfReviewsAvg) && _cursor.isNull(_cursorIndexOfReviewsInfo))) {
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfPriceDetails)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfPriceDetails);
                            }
                            final PriceDetailsDb _tmpPriceDetails;
                            _tmpPriceDetails = priceDetailsConverter.fromJson(_tmp_1);
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfAvailability)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfAvailability);
                            }
                            final List<String> _tmpAvailability;
                            _tmpAvailability = availabilityConverter.fromJson(_tmp_2);
                            final boolean _tmpTransferIncluded;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfTransferIncluded);
                            _tmpTransferIncluded = _tmp_3 != 0;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfTuiCollection)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfTuiCollection);
                            }
                            final Boolean _tmpTuiCollection;
                            if (_tmp_4 == null) {
                                _tmpTuiCollection = null;
                            } else {
                                _tmpTuiCollection = _tmp_4 != 0;
                            }
                            final ImageDb _tmpImage;
                            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOrientation))) {
                                final String _tmpUrl;
                                if (_cursor.isNull(_cursorIndexOfUrl)) {
                                    _tmpUrl = null;
                                } else {
                                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                }
                                final String _tmpOrientation;
                                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                                    _tmpOrientation = null;
                                } else {
                                    _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
                                }
                                _tmpImage = new ImageDb(_tmpUrl, _tmpOrientation);
                            } else {
                                _tmpImage = null;
                            }
                            final ReviewDb _tmpReview;
                            if (!(_cursor.isNull(_cursorIndexOfReviewsNumber) && _cursor.isNull(_cursorIndexOfReviewsAvg) && _cursor.isNull(_cursorIndexOfReviewsInfo))) {
                                final int _tmpReviewsNumber;
                                _tmpReviewsNumber = _cursor.getInt(_cursorIndexOfReviewsNumber);
                                final float _tmpReviewsAvg;
                                _tmpReviewsAvg = _cursor.getFloat(_cursorIndexOfReviewsAvg);
                                final String _tmpReviewsInfo;
                                if (_cursor.isNull(_cursorIndexOfReviewsInfo)) {
                                    _tmpReviewsInfo = null;
                                } else {
                                    _tmpReviewsInfo = _cursor.getString(_cursorIndexOfReviewsInfo);
                                }
                                _tmpReview = new ReviewDb(_tmpReviewsNumber, _tmpReviewsAvg, _tmpReviewsInfo);
                            } else {
                                _tmpReview = null;
                            }
                            _tmpExcursion = new ExcursionDb(_tmpId, _tmpImage, _tmpTitle, _tmpPriceDetails, _tmpAvailability, _tmpTransferIncluded, _tmpTuiCollection, _tmpReview);
                        } else {
                            _tmpExcursion = null;
                        }
                        _item = new ExcursionEntity(_tmpExcursion, _tmpReservationCode, _tmpHashId, _tmpPagingHashId, _tmpContentCard);
                        _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a converter or a column lookup throws.
                    _cursor.close();
                }
            }

            // Released only on garbage collection for the same reason as in
            // getMetaDataByPagingHash: call() may run again on a later subscription.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    // Clears the result metadata and the excursions in a single transaction
    @Override
    public void runTransaction() {
        // deleteAllResultMeta and deleteAllExcursions each open their own transaction; nested
        // inside this one, neither commits until the outer endTransaction, so both tables are
        // cleared together or not at all.
        __db.beginTransaction();
        try {
            // Metadata is deleted first; if deleting the excursions then throws, the metadata
            // deletion is rolled back as well.
            deleteAllResultMeta();
            deleteAllExcursions();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Suspending query for all metadata rows whose request_hash_id matches requestHash, run
     * through CoroutinesRoom outside a transaction. It returns an empty list, not an error, when
     * nothing matches.
     */
    @Override
    public Object getMetaDataByRequestHash(int requestHash,
                                           Continuation<? super List<ExcursionMetaDataEntity>> $completion) {
        final String _sql = "SELECT * FROM excursion_result_meta_data WHERE request_hash_id LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) requestHash);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<List<ExcursionMetaDataEntity>>) new Callable<List<ExcursionMetaDataEntity>>() {
            @Override
            public List<ExcursionMetaDataEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPagingHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_paging_hash_id");
                    final int _cursorIndexOfRequestHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_hash_id");
                    final int _cursorIndexOfNumberOfResultsPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfResultsPerPage");
                    final int _cursorIndexOfTotalNumberOfResults = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumberOfResults");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
                    final int _cursorIndexOfNumberOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPages");
                    final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
                    final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
                    final int _cursorIndexOfHotelId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId");
                    final int _cursorIndexOfHotelName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName");
                    final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
                    // Every matching row becomes an entity, in cursor order, with the same column
                    // rules as the single-row metadata read.
                    final List<ExcursionMetaDataEntity> _result = new ArrayList<ExcursionMetaDataEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExcursionMetaDataEntity _item;
                        final int _tmpPagingHashId;
                        _tmpPagingHashId = _cursor.getInt(_cursorIndexOfPagingHashId);
                        final int _tmpRequestHashId;
                        _tmpRequestHashId = _cursor.getInt(_cursorIndexOfRequestHashId);
                        final int _tmpNumberOfResultsPerPage;
                        _tmpNumberOfResultsPerPage = _cursor.getInt(_cursorIndexOfNumberOfResultsPerPage);
                        final int _tmpTotalNumberOfResults;
                        _tmpTotalNumberOfResults = _cursor.getInt(_cursorIndexOfTotalNumberOfResults);
                        final int _tmpPageNumber;
                        _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                        final int _tmpNumberOfPages;
                        _tmpNumberOfPages = _cursor.getInt(_cursorIndexOfNumberOfPages);
                        final String _tmpFromDate;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmpFromDate = null;
                        } else {
                            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        final String _tmpToDate;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmpToDate = null;
                        } else {
                            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                        }
                        final String _tmpHotelId;
                        if (_cursor.isNull(_cursorIndexOfHotelId)) {
                            _tmpHotelId = null;
                        } else {
                            _tmpHotelId = _cursor.getString(_cursorIndexOfHotelId);
                        }
                        final String _tmpHotelName;
                        if (_cursor.isNull(_cursorIndexOfHotelName)) {
                            _tmpHotelName = null;
                        } else {
                            _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
                        }
                        final Boolean _tmpRecommended;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfRecommended)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfRecommended);
                        }
                        if (_tmp == null) {
                            _tmpRecommended = null;
                        } else {
                            _tmpRecommended = _tmp != 0;
                        }
                        _item = new ExcursionMetaDataEntity(_tmpPagingHashId, _tmpRequestHashId, _tmpNumberOfResultsPerPage, _tmpTotalNumberOfResults, _tmpPageNumber, _tmpNumberOfPages, _tmpFromDate, _tmpToDate, _tmpHotelId, _tmpHotelName, _tmpRecommended);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // This callable runs once per call, so the statement can go back to the pool
                    // right after the cursor is closed.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking insert of the whole list in one transaction, returning the row id of each entity in
     * list order; an exception on any row rolls back every row. Clashing rows are replaced, not
     * skipped.
     */
    @Override
    public List<Long> insertExcursionsForIds(List<ExcursionEntity> excursions) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfExcursionEntity.insertAndReturnIdsList(excursions);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row of excursions. The shared statement is acquired before the transaction and
     * released in finally after endTransaction, so it is given back even when the delete throws.
     */
    public void deleteAllExcursions() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExcursions.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllExcursions.release(_stmt);
        }
    }

    /**
     * Deletes every row of excursion_result_meta_data, with the same acquire, transaction and
     * release order as deleteAllExcursions.
     */
    public void deleteAllResultMeta() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllResultMeta.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllResultMeta.release(_stmt);
        }
    }

    /**
     * Suspending form of insertMetaData: CoroutinesRoom.execute is told the work needs a
     * transaction, and the callable also opens its own around the insert. A clashing row is
     * replaced.
     */
    @Override
    public Object insertMetaDataSuspend(ExcursionMetaDataEntity metaData,
                                        Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable) new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfExcursionMetaDataEntity.insert(metaData);
                    __db.setTransactionSuccessful();
                    // Unit is returned to satisfy the Continuation of Unit the caller suspends on.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Suspending form of insertExcursionsForIds: the whole list is inserted in one transaction,
     * all or nothing, and the row ids come back in list order.
     */
    @Override
    public Object insertExcursionsSuspend(List<ExcursionEntity> excursions,
                                          Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, (Callable) new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final List<Long> _result = __insertionAdapterOfExcursionEntity.insertAndReturnIdsList(excursions);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
