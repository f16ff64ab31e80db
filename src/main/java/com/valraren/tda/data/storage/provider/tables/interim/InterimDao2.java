/*
 * Room data access for the interim table, which maps a string _id to an InterimScreen stored as
 * JSON text. Writes serialize the screen through InterimScreenType.toJson and reads rebuild it
 * with fromJson, so both directions must agree on the format. Inserts and deletes run
 * synchronously, each in its own transaction, after asserting they are not inside a suspending
 * transaction. The lookup is deferred into an RxJava Single that queries only on subscription and
 * fails with EmptyResultSetException when nothing matches. Both delete statements are built once
 * in the constructor and reused through acquire and release.
 */
package com.valraren.tda.data.storage.provider.tables.interim;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valraren.network.models.response.interim.InterimScreen;

import app.interim2.InterimScreenType;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class InterimDao2 implements InterimDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<InterimEntity> insertionAdapter;
   /**
    * One converter instance serves both the insert binding and the read path, so a stored screen
    * is read back through the same JSON mapping that wrote it.
    */
   public final InterimScreenType screenConverter = new InterimScreenType();
   public final SharedSQLiteStatement deleteByIdStatement;
   public final SharedSQLiteStatement deleteAllStatement;

   public InterimDao2(RoomDatabase database) {
      this.database = database;
      // INSERT OR REPLACE makes a write that conflicts on a unique key replace the existing row
      // instead of failing.
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final String createQuery() {
            return "INSERT OR REPLACE INTO `interim` (`_id`,`screen`) VALUES (?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            InterimEntity entity = (InterimEntity) item;
            String value = entity.id;
            // A null id is bound as SQL NULL, because bindString cannot take null.
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            InterimScreen screen = entity.screen;
            // Whatever the converter returns becomes column 2, and a null result is stored as NULL
            // rather than as text.
            value = InterimDao2.this.screenConverter.toJson(screen);
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

         }
      };
      this.deleteByIdStatement = new DeleteInterimByIdStatement(database);
      this.deleteAllStatement = new DeleteAllInterimStatement(database);
   }

   @Override
   public final void insert(InterimEntity entity) {
      this.database.assertNotSuspendingTransaction();
      // The insert gets its own transaction, so a failing bind or insert rolls back with nothing
      // written.
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(entity);
         // Without this mark, endTransaction in the finally block would roll the insert back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public final Single<InterimEntity> findByType(String type) {
      // The query comes from Room's shared pool with one argument slot, and the callable's
      // finalize hands it back.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM interim WHERE _id LIKE ?", 1);
      query.bindString(1, type);

      Callable callable = new Callable() {
         // Hands the pooled query back once the callable is collected.
         @Override
         public final void finalize() {
            query.release();
         }

         @Override
         public final Object call() throws Exception {
            InterimEntity entity;
            Cursor cursor = DBUtil.query(InterimDao2.this.database, query, false, null);

            try {
               int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
               int screenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "screen");
               // Only the first row is read, so if the LIKE pattern matches several ids, the
               // remaining rows are ignored.
               boolean hasRow = cursor.moveToFirst();
               entity = null;
               // screenJson stays null when the column is NULL, and fromJson then receives null.
               String screenJson = null;
               if (hasRow) {
                  String entryId;
                  if (cursor.isNull(idColumn)) {
                     entryId = null;
                  } else {
                     entryId = cursor.getString(idColumn);
                  }

                  if (!cursor.isNull(screenColumn)) {
                     screenJson = cursor.getString(screenColumn);
                  }

                  entity = new InterimEntity(entryId, InterimDao2.this.screenConverter.fromJson(screenJson));
               }

               // entity is null only when the cursor had no row; for example, calling findByType
               // on an empty table makes the Single fail with this exception rather than emit
               // null.
               if (entity == null) {
                  throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
               }
            } finally {
               // The cursor is closed even when the empty-result exception is thrown.
               cursor.close();
            }

            return entity;
         }
      };
      return RxRoom.createSingle(callable);
   }

   @Override
   public final void deleteByType(String type) {
      this.database.assertNotSuspendingTransaction();
      // The shared statement is acquired before the argument is bound, and the same instance must
      // be passed back to release.
      SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
      // A null type binds NULL, and under SQLite's LIKE that matches no row, so nothing is
      // deleted.
      if (type == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, type);
      }

      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // The statement is released only after the transaction ends, on success or failure, so
         // later deletes can reuse it.
         this.deleteByIdStatement.release(statement);
      }

   }

   /**
    * Clears every interim row in a single transaction, using the same acquire, execute and release
    * order as deleteByType but with nothing to bind.
    */
   public final void deleteAll() {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(statement);
      }

   }
}
