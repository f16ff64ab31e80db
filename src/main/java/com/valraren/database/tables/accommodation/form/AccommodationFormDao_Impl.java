/*
 * Stores a form as a row of accommodation_form whose destination, period and pax are kept as JSON
 * text, converted in both directions by three descriptor objects. Writes bind an entity either
 * through an insert adapter that replaces conflicting rows or through an update adapter that
 * matches on _id, and each write runs inside its own transaction on Room's write path. Reads
 * either count the rows once or, through observeAll, re-run a single-row query each time the table
 * is invalidated. The insert-if-empty step hands the entity to a FormTransactionFunction run under
 * withTransaction.
 */
package com.valraren.database.tables.accommodation.form;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.accommodation.form.AccommodationDestinationDescriptor;
import app.accommodation.form.AccommodationPaxDescriptor;
import app.accommodation.form.AccommodationPeriodDescriptor;

import com.valraren.database.models.accommodation.form.AccommodationDestination;
import com.valraren.database.models.accommodation.form.AccommodationPax;
import com.valraren.database.models.accommodation.form.AccommodationPeriod;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AccommodationFormDao_Impl
  implements AccommodationFormDao
{
  /**
   * The three descriptors are shared by both adapters and by observeAll. Each one turns its
   * column's value into JSON text with toJson and back with fromJson.
   */
  public final AccommodationDestinationDescriptor destinationConverter = new AccommodationDestinationDescriptor();
  public final RoomDatabase __db;
  public final SharedSQLiteStatement __deleteAllAccommodationForm_5;
  public final EntityDeletionOrUpdateAdapter<AccommodationFormEntity> __deleteOrUpdateAdapterOfAccommodationFormEntity;
  public final EntityInsertionAdapter<AccommodationFormEntity> __insertAdapterOfAccommodationFormEntity;
  public final AccommodationPaxDescriptor paxConverter = new AccommodationPaxDescriptor();
  public final AccommodationPeriodDescriptor periodConverter = new AccommodationPeriodDescriptor();
  
  public AccommodationFormDao_Impl(RoomDatabase database)
  {
    this.__db = database;
    // Binds the three JSON columns and then _id. Because of INSERT OR REPLACE, a row that
    // conflicts with an existing one replaces it instead of making the insert fail.
    this.__insertAdapterOfAccommodationFormEntity = new EntityInsertionAdapter<AccommodationFormEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, AccommodationFormEntity entity)
      {
        String str = AccommodationFormDao_Impl.this.destinationConverter.toJson(entity.getDestination());
        // A null from a descriptor is stored as SQL NULL rather than as text.
        if (str == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, str);
        }
        str = AccommodationFormDao_Impl.this.periodConverter.toJson(entity.getPeriod());
        if (str == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, str);
        }
        str = AccommodationFormDao_Impl.this.paxConverter.toJson(entity.getPax());
        if (str == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, str);
        }
        statement.bindLong(4, entity.getRowId());
      }
      
      public String createQuery()
      {
        return "INSERT OR REPLACE INTO `accommodation_form` (`destination`,`period`,`pax`,`_id`) VALUES (?,?,?,?)";
      }
    };
    // Used by update through handle, which binds the entity and runs the UPDATE against the row
    // whose _id matches.
    this.__deleteOrUpdateAdapterOfAccommodationFormEntity = new EntityDeletionOrUpdateAdapter<AccommodationFormEntity>(database)
    {
      public void bind(SupportSQLiteStatement statement, AccommodationFormEntity entity)
      {
        String str = AccommodationFormDao_Impl.this.destinationConverter.toJson(entity.getDestination());
        if (str == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, str);
        }
        str = AccommodationFormDao_Impl.this.periodConverter.toJson(entity.getPeriod());
        if (str == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, str);
        }
        str = AccommodationFormDao_Impl.this.paxConverter.toJson(entity.getPax());
        if (str == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, str);
        }
        // The id fills both SET `_id` and the WHERE clause, so the matched row keeps its id. An
        // entity whose id matches no row changes nothing and raises no error.
        statement.bindLong(4, entity.getRowId());
        statement.bindLong(5, entity.getRowId());
      }
      
      public String createQuery()
      {
        return "UPDATE OR ABORT `accommodation_form` SET `destination` = ?,`period` = ?,`pax` = ?,`_id` = ? WHERE `_id` = ?";
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across calls instead of preparing it
    // each time.
    this.__deleteAllAccommodationForm_5 = new DeleteAllAccommodationFormStatement(database);
  }
  
  /**
   * Runs as a read outside any transaction with a cancellation signal, so cancelling the coroutine
   * can stop the query.
   */
  public Object count(Continuation<? super Integer> continuation)
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM accommodation_form ", 0);
    return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable()
    {
      public Integer call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(AccommodationFormDao_Impl.this.__db, query, false, null);
        try
        {
          boolean hasRow = cursor.moveToFirst();
          // The result is null both when the cursor has no row and when the value is NULL.
          // COUNT(*) over a table yields exactly one non-null row, so an int comes back for an
          // empty table too, namely 0.
          Integer count = null;
          if (hasRow)
          {
            if (!cursor.isNull(0)) {
              count = Integer.valueOf(cursor.getInt(0));
            }
            return count;
          }
          return null;
        }
        finally
        {
          cursor.close();
          // Releasing only after the cursor closes returns the query to Room's pool. The query is
          // acquired per call, so each count gets its own.
          query.release();
        }
      }
    }, continuation);
  }
  
  @Override
  public Object insert(final AccommodationFormEntity entity, Continuation<? super Unit> continuation)
  {
    // The true flag sends the work to Room's transaction path. The explicit begin/end pair means a
    // thrown exception skips setTransactionSuccessful, so endTransaction rolls the insert back.
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public Unit call()
        throws Exception
      {
        AccommodationFormDao_Impl.this.__db.beginTransaction();
        try
        {
          AccommodationFormDao_Impl.this.__insertAdapterOfAccommodationFormEntity.insert(entity);
          AccommodationFormDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          AccommodationFormDao_Impl.this.__db.endTransaction();
        }
      }
    }, continuation);
  }
  
  @Override
  public Flow<AccommodationFormEntity> observeAll()
  {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM  accommodation_form", 0);
    // Emits once on collection and again whenever accommodation_form is invalidated. Every run
    // re-executes the same query object, which is why the query is released in finalize rather
    // than after each read.
    return CoroutinesRoom.createFlow(this.__db, false, new String[] { "accommodation_form" }, new Callable()
    {
      @Override
      public void finalize()
      {
        query.release();
      }
      
      public AccommodationFormEntity call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(AccommodationFormDao_Impl.this.__db, query, false, null);
        try
        {
          // Columns are found by name, so a missing column throws before any value is read.
          int destinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destination");
          int periodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "period");
          int paxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pax");
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
          // Only the first row is read. An empty table skips this block, and the call returns null
          // after the cursor closes.
          if (cursor.moveToFirst())
          {
            String str;
            if (cursor.isNull(destinationIndex)) {
              str = null;
            } else {
              str = cursor.getString(destinationIndex);
            }
            AccommodationDestination destination = AccommodationFormDao_Impl.this.destinationConverter.fromJson(str);
            if (cursor.isNull(periodIndex)) {
              str = null;
            } else {
              str = cursor.getString(periodIndex);
            }
            AccommodationPeriod period = AccommodationFormDao_Impl.this.periodConverter.fromJson(str);
            if (cursor.isNull(paxIndex)) {
              str = null;
            } else {
              str = cursor.getString(paxIndex);
            }
            AccommodationPax pax = AccommodationFormDao_Impl.this.paxConverter.fromJson(str);
            AccommodationFormEntity entity = new AccommodationFormEntity(destination, period, pax);
            // The row id is not a constructor argument, so it is set after construction from the
            // _id column.
            entity.setRowId(cursor.getInt(idIndex));
            return entity;
          }
        }
        finally
        {
          cursor.close();
        }
        return null;
      }
    });
  }
  
  @Override
  public Object insertDefaultCurrentFormIfEmpty(AccommodationFormEntity entity, Continuation<? super Unit> continuation)
  {
    // withTransaction runs the FormTransactionFunction, given this DAO and the entity, inside one
    // suspending transaction, so the database work it does commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(this.__db, new FormTransactionFunction(this, entity, 0), continuation);
  }
  
  @Override
  public Object update(final AccommodationFormEntity entity, Continuation<? super Unit> continuation)
  {
    // Has the same transaction shape as insert. handle returns the number of updated rows, which
    // this method does not pass on.
    return CoroutinesRoom.execute(this.__db, true, new Callable()
    {
      public Unit call()
        throws Exception
      {
        AccommodationFormDao_Impl.this.__db.beginTransaction();
        try
        {
          AccommodationFormDao_Impl.this.__deleteOrUpdateAdapterOfAccommodationFormEntity.handle(entity);
          AccommodationFormDao_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          AccommodationFormDao_Impl.this.__db.endTransaction();
        }
      }
    }, continuation);
  }
}
