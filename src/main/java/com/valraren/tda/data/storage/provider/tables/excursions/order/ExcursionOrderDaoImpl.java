/*
 * Persists excursion orders in the excursion_orders table. Currency, order, activity, pickup,
 * feedback and FAQ parts are each stored as JSON text through one converter field per type, and
 * items is kept as a plain string. A row is identified by orderUuid, excursionId and items
 * together: the update matches on those three columns and the lookup filters on them.
 * insertExcursionOrder writes at once on the calling thread, while updateExcursionOrder and
 * findExcursionOrder return Rx types that do their work only when subscribed.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.database.models.Currency;
import com.valraren.network.models.response.excursions.order.ExcursionActivity;
import com.valraren.network.models.response.excursions.order.Order;
import com.valraren.network.models.response.excursions.order.Pickup;
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FaqSectionDb;
import com.valraren.tda.data.storage.provider.tables.excursions.order.models.FeedbackSectionDb;

import app.excursion.db.CurrencyType;
import app.excursion.db.ExcursionActivityType;
import app.excursion.db.FaqSectionType;
import app.excursion.db.FeedbackSectionType;
import app.excursion.db.OrderType;
import app.excursion.db.PickupType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ExcursionOrderDaoImpl extends ExcursionOrderDao {
  public static final int DEFAULT_VALUE = 0;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExcursionOrderEntity> __insertionAdapterOfExcursionOrderEntity;

  private final EntityDeletionOrUpdateAdapter<ExcursionOrderEntity> __updateAdapterOfExcursionOrderEntity;

  /**
   * Each converter below is used by both binding adapters and by the read path to turn one
   * column's object into JSON and back, so changing one changes how that column is both written
   * and read.
   */
  private final CurrencyType __currencyType = new CurrencyType();

  private final OrderType __orderType = new OrderType();

  private final ExcursionActivityType __excursionActivityType = new ExcursionActivityType();

  private final PickupType __pickupType = new PickupType();

  private final FeedbackSectionType __feedbackSectionType = new FeedbackSectionType();

  private final FaqSectionType __faqSectionType = new FaqSectionType();

  public ExcursionOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExcursionOrderEntity = new EntityInsertionAdapter<ExcursionOrderEntity>(__db) {
      // Binds placeholders 1 to 9 in the INSERT column order: orderUuid, excursionId, currency,
      // order, activity, pickup, items, feedback_section, faq_section.
      protected void bind(SupportSQLiteStatement statement, ExcursionOrderEntity value) {
        if (value.getOrderUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getExcursionId());
        }
        // Every JSON column follows the same pattern: a null from toJson is bound as SQL NULL, and
        // anything else is bound as text.
        final String _tmp;
        _tmp = __currencyType.toJson(value.getCurrency());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __orderType.toJson(value.getOrder());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __excursionActivityType.toJson(value.getActivity());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __pickupType.toJson(value.getPickup());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        // items is stored as given, with no converter, and is one of the three values that
        // identify the row.
        if (value.getItems() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getItems());
        }
        final String _tmp_4;
        _tmp_4 = __feedbackSectionType.toJson(value.getFeedbackSection());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __faqSectionType.toJson(value.getFaqSection());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
      }

      protected String createQuery() {
        // OR REPLACE deletes a row that breaks a uniqueness constraint before the new row goes in,
        // instead of failing the insert. The `order` column is quoted in backticks because ORDER
        // is a reserved word in SQL.
        return "INSERT OR REPLACE INTO `excursion_orders` (`orderUuid`,`excursionId`,`currency`,`order`,`activity`,`pickup`,`items`,`feedback_section`,`faq_section`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfExcursionOrderEntity = new EntityDeletionOrUpdateAdapter<ExcursionOrderEntity>(__db) {
      // Placeholders 1 to 9 fill the SET list in the same order as the insert adapter, and 10 to
      // 12 fill the WHERE clause.
      protected void bind(SupportSQLiteStatement statement, ExcursionOrderEntity value) {
        if (value.getOrderUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getExcursionId());
        }
        final String _tmp;
        _tmp = __currencyType.toJson(value.getCurrency());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __orderType.toJson(value.getOrder());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __excursionActivityType.toJson(value.getActivity());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __pickupType.toJson(value.getPickup());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        if (value.getItems() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getItems());
        }
        final String _tmp_4;
        _tmp_4 = __feedbackSectionType.toJson(value.getFeedbackSection());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __faqSectionType.toJson(value.getFaqSection());
        if (_tmp_5 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_5);
        }
        // The WHERE values come from the same entity, so the update rewrites the row that already
        // has this orderUuid, excursionId and items; if any of them is null, `= NULL` matches
        // nothing and no row changes.
        if (value.getOrderUuid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOrderUuid());
        }
        if (value.getExcursionId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getExcursionId());
        }
        if (value.getItems() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getItems());
        }
      }

      protected String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement, after which the
        // unsuccessful transaction is rolled back.
        return "UPDATE OR ABORT `excursion_orders` SET `orderUuid` = ?,`excursionId` = ?,`currency` = ?,`order` = ?,`activity` = ?,`pickup` = ?,`items` = ?,`feedback_section` = ?,`faq_section` = ? WHERE `orderUuid` = ? AND `excursionId` = ? AND `items` = ?";
      }
    };
  }

  @Override
  public void insertExcursionOrder(final ExcursionOrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert is used rather than insertAndReturnId, so the new row id is not reported to the
      // caller.
      __insertionAdapterOfExcursionOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      // Reaching endTransaction without setTransactionSuccessful, as when insert throws, rolls the
      // write back.
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateExcursionOrder(final ExcursionOrderEntity order) {
    // Completable.fromCallable defers the work, so nothing is written until subscription, and each
    // subscription runs the update again on whichever thread it is subscribed on.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is dropped here, so an update that
          // matches no row still completes normally.
          __updateAdapterOfExcursionOrderEntity.handle(order);
          __db.setTransactionSuccessful();
          // A Void callable has to return null; the Completable reports only completion or an
          // error.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<ExcursionOrderEntity> findExcursionOrder(final String orderUuid,
      final String excursionId, final String items) {
    // Matching uses `=`, so a null argument bound as NULL never matches and the Single fails as it
    // does for any missing row; for example, a null items finds nothing even when a stored row has
    // NULL items.
    final String _sql = "SELECT * FROM excursion_orders WHERE orderUuid = ? AND excursionId = ? AND items = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound once, when this method is called, and not at subscription.
    int _argIndex = 1;
    if (orderUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderUuid);
    }
    _argIndex = 2;
    if (excursionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excursionId);
    }
    _argIndex = 3;
    if (items == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, items);
    }
    // The query runs on every subscription and reuses the arguments bound above.
    return RxRoom.createSingle(new Callable<ExcursionOrderEntity>() {
      @Override
      public ExcursionOrderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the read does not depend on the table's
          // column order, and a missing column throws.
          final int _cursorIndexOfOrderUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "orderUuid");
          final int _cursorIndexOfExcursionId = CursorUtil.getColumnIndexOrThrow(_cursor, "excursionId");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final int _cursorIndexOfFeedbackSection = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_section");
          final int _cursorIndexOfFaqSection = CursorUtil.getColumnIndexOrThrow(_cursor, "faq_section");
          final ExcursionOrderEntity _result;
          // Only the first matching row is read, and any further rows with the same three values
          // are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpOrderUuid;
            if (_cursor.isNull(_cursorIndexOfOrderUuid)) {
              _tmpOrderUuid = null;
            } else {
              _tmpOrderUuid = _cursor.getString(_cursorIndexOfOrderUuid);
            }
            final String _tmpExcursionId;
            if (_cursor.isNull(_cursorIndexOfExcursionId)) {
              _tmpExcursionId = null;
            } else {
              _tmpExcursionId = _cursor.getString(_cursorIndexOfExcursionId);
            }
            final Currency _tmpCurrency;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCurrency);
            }
            // Each JSON column reaches its converter as a null string when the column is NULL, so
            // fromJson decides what a stored NULL becomes.
            _tmpCurrency = __currencyType.fromJson(_tmp);
            final Order _tmpOrder;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOrder);
            }
            _tmpOrder = __orderType.fromJson(_tmp_1);
            final ExcursionActivity _tmpActivity;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActivity)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActivity);
            }
            _tmpActivity = __excursionActivityType.fromJson(_tmp_2);
            final Pickup _tmpPickup;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPickup)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPickup);
            }
            _tmpPickup = __pickupType.fromJson(_tmp_3);
            final String _tmpItems;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmpItems = null;
            } else {
              _tmpItems = _cursor.getString(_cursorIndexOfItems);
            }
            final FeedbackSectionDb _tmpFeedbackSection;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFeedbackSection)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfFeedbackSection);
            }
            _tmpFeedbackSection = __feedbackSectionType.fromJson(_tmp_4);
            final FaqSectionDb _tmpFaqSection;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFaqSection)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFaqSection);
            }
            _tmpFaqSection = __faqSectionType.fromJson(_tmp_5);
            // Constructor arguments follow the column order used in the insert adapter.
            _result = new ExcursionOrderEntity(_tmpOrderUuid,_tmpExcursionId,_tmpCurrency,_tmpOrder,_tmpActivity,_tmpPickup,_tmpItems,_tmpFeedbackSection,_tmpFaqSection);
          } else {
            _result = null;
          }
          if (_result == null) {
            // This is reached when no row matched, and RxRoom hands the exception to the
            // subscriber as the Single's error instead of emitting null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query goes back to the pool only when this callable is finalized, so it stays
        // usable for every subscription until then.
        _statement.release();
      }
    });
  }
}
