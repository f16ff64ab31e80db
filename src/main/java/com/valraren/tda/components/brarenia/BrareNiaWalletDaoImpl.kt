/*
 * Stores and reads wallet documents in the travel_safety_wallet_entity table through Room,
 * exposing every operation as an RxJava Completable or Single that does its work only when
 * subscribed. Writes go through an insertion adapter or an update adapter, or through a delete
 * statement built for the given ids, and each runs inside its own database transaction. Reads run
 * a prepared query, map each cursor row into a BrareNiaWalletEntity and turn the stored integer
 * type back into a document type. The type is written as its enum ordinal and read back through
 * typeConverter, so both sides must use the same numbering.
 */
package com.valraren.tda.components.brarenia

import android.database.Cursor
import androidx.room.EmptyResultSetException
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromCallable
import java.util.ArrayList
import java.util.concurrent.Callable

class BrareNiaWalletDaoImpl(private val database: RoomDatabase) : BrareNiaWalletDao {

    /**
     * Used only when reading rows; the write adapters bind the ordinal themselves.
     */
    private val typeConverter = BrareNiaDocumentTypeConverter()

    private val insertionAdapter: EntityInsertionAdapter<BrareNiaWalletEntity> =
        object : EntityInsertionAdapter<BrareNiaWalletEntity>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `travel_safety_wallet_entity` (`document_id`," +
                    "`document_type`,`document_uri`,`document_title`,`document_description`) " +
                    "VALUES (nullif(?, 0),?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: BrareNiaWalletEntity) {
                // Bind positions 1 to 5 follow the column order in the INSERT statement above.
                statement.bindLong(1, entity.id.toLong())
                // The document type is stored by its ordinal
                statement.bindLong(2, entity.documentType.ordinal.toLong())
                statement.bindString(3, entity.documentUri)
                statement.bindString(4, entity.documentTitle)
                statement.bindString(5, entity.documentDescription)
            }
        }

    private val deletionOrUpdateAdapter: EntityDeletionOrUpdateAdapter<BrareNiaWalletEntity> =
        object : EntityDeletionOrUpdateAdapter<BrareNiaWalletEntity>(database) {
            // OR REPLACE also applies here: if the new document_uri matches another row's, that
            // row is deleted so the update can go ahead.
            override fun createQuery(): String =
                "UPDATE OR REPLACE `travel_safety_wallet_entity` SET `document_id` = ?," +
                    "`document_type` = ?,`document_uri` = ?,`document_title` = ?,`document_description` = ? " +
                    "WHERE `document_id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: BrareNiaWalletEntity) {
                statement.bindLong(1, entity.id.toLong())
                // The document type is stored by its ordinal
                statement.bindLong(2, entity.documentType.ordinal.toLong())
                statement.bindString(3, entity.documentUri)
                statement.bindString(4, entity.documentTitle)
                statement.bindString(5, entity.documentDescription)
                // Parameter 6 is the WHERE key, the same id as parameter 1. If no row has that id,
                // nothing changes and no error is raised.
                statement.bindLong(6, entity.id.toLong())
            }
        }

    override fun update(t: BrareNiaWalletEntity): Completable =
        Completable.fromCallable(Callable {
            // setTransactionSuccessful must run before endTransaction in finally, or the write is
            // rolled back. An exception skips it, so the transaction rolls back and the
            // Completable signals onError.
            database.beginTransaction()
            try {
                deletionOrUpdateAdapter.handle(t)
                database.setTransactionSuccessful()
                // The Callable's result is ignored. Returning null just lets the Completable
                // complete.
                null
            } finally {
                database.endTransaction()
            }
        })

    override fun insert(t: BrareNiaWalletEntity): Completable =
        Completable.fromCallable(Callable {
            database.beginTransaction()
            try {
                // An entity whose id is 0 gets a new generated id. The id is not returned to the
                // caller.
                insertionAdapter.insert(t)
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        })

    override fun getAll(): Single<List<BrareNiaWalletEntity>> {
        // The query is acquired when getAll is called, not on subscribe, and released only when
        // the Callable is garbage collected. Each subscription reuses the same statement.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM travel_safety_wallet_entity", 0)
        return RxRoom.createSingle(object : Callable<List<BrareNiaWalletEntity>> {
            protected fun finalize() {
                statement.release()
            }

            override fun call(): List<BrareNiaWalletEntity> {
                // The false argument asks for a live cursor rather than a copied one, and null
                // means no cancellation signal.
                val cursor: Cursor = DBUtil.query(database, statement, false, null)
                try {
                    // Column indexes are looked up by name once per query. A missing column throws
                    // before any row is read.
                    val cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "document_id")
                    val cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "document_type")
                    val cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "document_uri")
                    val cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "document_title")
                    val cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "document_description")
                    // The list is sized by the row count, so an empty table gives an empty list
                    // rather than an error.
                    val result = ArrayList<BrareNiaWalletEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val item = BrareNiaWalletEntity(
                            cursor.getInt(cursorIndexOfId),
                            typeConverter.toDocumentType(cursor.getInt(cursorIndexOfType)),
                            cursor.getString(cursorIndexOfUri),
                            cursor.getString(cursorIndexOfTitle),
                            cursor.getString(cursorIndexOfDescription)
                        )
                        result.add(item)
                    }
                    return result
                } finally {
                    cursor.close()
                }
            }
        })
    }

    override fun getById(documentId: Int): Single<BrareNiaWalletEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM travel_safety_wallet_entity WHERE document_id = ?", 1)
        // The id is bound once when getById is called, so every subscription to this Single
        // queries that same id.
        statement.bindLong(1, documentId.toLong())
        return RxRoom.createSingle(object : Callable<BrareNiaWalletEntity> {
            protected fun finalize() {
                statement.release()
            }

            override fun call(): BrareNiaWalletEntity {
                val cursor: Cursor = DBUtil.query(database, statement, false, null)
                try {
                    val cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "document_id")
                    val cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "document_type")
                    val cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(cursor, "document_uri")
                    val cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "document_title")
                    val cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "document_description")
                    val result: BrareNiaWalletEntity
                    // Only the first row is read. document_id is the primary key, so at most one
                    // row matches.
                    if (cursor.moveToFirst()) {
                        result = BrareNiaWalletEntity(
                            cursor.getInt(cursorIndexOfId),
                            typeConverter.toDocumentType(cursor.getInt(cursorIndexOfType)),
                            cursor.getString(cursorIndexOfUri),
                            cursor.getString(cursorIndexOfTitle),
                            cursor.getString(cursorIndexOfDescription)
                        )
                    } else {
                        // An absent id ends the Single with EmptyResultSetException, because a
                        // Single cannot emit null.
                        throw EmptyResultSetException(
                            "Query returned empty result set: " +
                                statement.sql
                        )
                    }
                    return result
                } finally {
                    cursor.close()
                }
            }
        })
    }

    /**
     * The SQL is rebuilt on each subscription with one placeholder per id. For example, ids [3, 7]
     * give "IN (?,?)", with 3 bound at index 1 and 7 at index 2.
     */
    override fun deleteByIds(documentIds: List<Int>): Completable =
        CompletableFromCallable(Callable {
            val _stringBuilder = StringUtil.newStringBuilder()
            _stringBuilder.append("DELETE FROM travel_safety_wallet_entity WHERE document_id IN (")
            val _inputSize = documentIds.size
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql = _stringBuilder.toString()
            // The statement is compiled and bound outside the transaction. Only its execution
            // happens inside it.
            val _stmt = database.compileStatement(_sql)
            var _argIndex = 1
            for (_item in documentIds) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            database.beginTransaction()
            try {
                // The count of deleted rows is ignored. Ids with no row, or repeated ids, simply
                // match nothing extra.
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        })
}
