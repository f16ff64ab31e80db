/*
 * Stores and reads pickup entities in the excursion_pickups table through Room, keeping each
 * entity's item list as JSON text. Writes go through one insertion adapter inside a transaction.
 * Both reads build a pooled query, run it lazily inside an RxJava Single, and map cursor columns
 * back into entities. One converter serves both directions, so stored JSON and parsed lists stay
 * in the same format.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.pickups;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExcursionPickupRoomDao
  implements ExcursionPickupDao
{
  /**
   * Shared by the insert binding and both read mappings.
   */
  public final PickupListConverter __PickupListConverter;
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<ExcursionPickupEntity> __insertionAdapterOfExcursionPickupEntity;

  public ExcursionPickupRoomDao(RoomDatabase paramRoomDatabase)
  {
    this.__PickupListConverter = new PickupListConverter();
    this.__db = paramRoomDatabase;
    // Binds entity fields to the four placeholders in the column order items, type, typeTitle,
    // _id.
    this.__insertionAdapterOfExcursionPickupEntity = new EntityInsertionAdapter<ExcursionPickupEntity>(paramRoomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement paramSupportSQLiteStatement, ExcursionPickupEntity paramExcursionPickupEntity)
      {
        // Items are written as the JSON text produced by the converter.
        paramSupportSQLiteStatement.bindString(1, ExcursionPickupRoomDao.this.__PickupListConverter.toJson(paramExcursionPickupEntity.getItems()));
        paramSupportSQLiteStatement.bindLong(2, paramExcursionPickupEntity.getType());
        String str = paramExcursionPickupEntity.getTypeTitle();
        // A null typeTitle is stored as SQL NULL rather than as a string.
        if (str == null) {
          paramSupportSQLiteStatement.bindNull(3);
        } else {
          paramSupportSQLiteStatement.bindString(3, str);
        }
        // The id is bound explicitly, so with OR REPLACE an entity whose _id already exists
        // overwrites that row.
        paramSupportSQLiteStatement.bindLong(4, paramExcursionPickupEntity.getId());
      }

      @Override
      public String createQuery()
      {
        // OR REPLACE makes a key conflict delete and rewrite the old row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `excursion_pickups` (`items`,`type`,`typeTitle`,`_id`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public Single<ExcursionPickupEntity> findByType(int paramInt)
  {
    // The integer type is bound to the single placeholder and compared with LIKE.
    RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM excursion_pickups WHERE type LIKE ?", 1);
    localRoomSQLiteQuery.bindLong(1, paramInt);
    return RxRoom.createSingle(new Callable<ExcursionPickupEntity>()
    {
      // Returns the acquired query to Room's pool once this callable is finalized.
      public void finalize()
      {
        localRoomSQLiteQuery.release();
      }

        @Override
        public ExcursionPickupEntity call() throws Exception {
            // Runs on each subscription, not when findByType is called.
            Cursor cursor = DBUtil.query(ExcursionPickupRoomDao.this.__db, localRoomSQLiteQuery, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "items");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "typeTitle");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                // Only the first row is read; an empty cursor yields null here. The id is not a
                // constructor argument, so it is set separately below.
                ExcursionPickupEntity excursionPickupEntity = cursor.moveToFirst() ? new ExcursionPickupEntity(ExcursionPickupRoomDao.this.__PickupListConverter.fromJson(cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow)), cursor.getInt(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3)) : null;
                if (excursionPickupEntity != null) {
                    excursionPickupEntity.setId(cursor.getInt(columnIndexOrThrow4));
                    return excursionPickupEntity;
                }
                // An empty result reaches subscribers as an EmptyResultSetException error, so the
                // Single never emits null.
                throw new EmptyResultSetException("Query returned empty result set: " + localRoomSQLiteQuery.getSql());
            } finally {
                // Closes the cursor whether mapping succeeds or throws.
                cursor.close();
            }
        }
    });
  }

  @Override
  public List<Long> insertAll(List<ExcursionPickupEntity> paramList)
  {
    // Rejects calls made inside a suspending transaction, then wraps every insert in one
    // transaction so all rows commit together or none do.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // Row ids come back in the same order as the input list; an empty list gives an empty
      // result.
      List<Long> localList = this.__insertionAdapterOfExcursionPickupEntity.insertAndReturnIdsList(paramList);
      // Without this mark, endTransaction rolls back; an exception skips it, which undoes the
      // partial inserts.
      this.__db.setTransactionSuccessful();
      return localList;
    }
    finally
    {
      this.__db.endTransaction();
    }
  }

  @Override
  public Single<List<ExcursionPickupEntity>> getAll() {
    // No placeholders, so zero bind arguments.
    final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM excursion_pickups", 0);
    return RxRoom.createSingle(new Callable()
    {
      public void finalize()
      {
        localRoomSQLiteQuery.release();
      }

      public List<ExcursionPickupEntity> call() throws Exception {
        Object localObject = DBUtil.query(ExcursionPickupRoomDao.this.__db, localRoomSQLiteQuery, false, null);
        try
        {
          int i = CursorUtil.getColumnIndexOrThrow((Cursor)localObject, "items");
          int j = CursorUtil.getColumnIndexOrThrow((Cursor)localObject, "type");
          int k = CursorUtil.getColumnIndexOrThrow((Cursor)localObject, "typeTitle");
          int m = CursorUtil.getColumnIndexOrThrow((Cursor)localObject, "_id");
          // Presized to the row count, so the list does not grow while rows are added.
          ArrayList localArrayList = new ArrayList(((Cursor)localObject).getCount());
          while (((Cursor)localObject).moveToNext())
          {
            // Holds the items JSON first and is then reused for typeTitle.
            String str;
            if (((Cursor)localObject).isNull(i)) {
              str = null;
            } else {
              str = ((Cursor)localObject).getString(i);
            }
            List localList = ExcursionPickupRoomDao.this.__PickupListConverter.fromJson(str);
            int n = ((Cursor)localObject).getInt(j);
            if (((Cursor)localObject).isNull(k)) {
              str = null;
            } else {
              str = ((Cursor)localObject).getString(k);
            }
            ExcursionPickupEntity localExcursionPickupEntity = new ExcursionPickupEntity(localList, n, str);
            // Set after construction, as in findByType, because the constructor has no id
            // parameter.
            localExcursionPickupEntity.setId(((Cursor)localObject).getInt(m));
            localArrayList.add(localExcursionPickupEntity);
          }
          return localArrayList;
        }
        finally
        {
          ((Cursor)localObject).close();
        }
      }
    });
  }
}
