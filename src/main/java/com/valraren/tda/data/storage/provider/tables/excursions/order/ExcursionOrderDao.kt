/*
 * Gives Room access to the excursion_orders table: rows are saved whole by insert or update, and
 * read back by matching all three primary-key columns.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class ExcursionOrderDao {

    /**
     * REPLACE overwrites any row that has the same three key values instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertExcursionOrder(excursionOrder: ExcursionOrderEntity)

    @Update
    abstract fun updateExcursionOrder(excursionOrder: ExcursionOrderEntity): Completable

    @Query("SELECT * FROM excursion_orders WHERE orderUuid = :orderUuid AND excursionId = :excursionId AND items = :items")
    abstract fun findExcursionOrder(orderUuid: String, excursionId: String, items: String): Single<ExcursionOrderEntity?>

    companion object
}
