/*
 * Room data access for in_flight_product_image: bulk insert that replaces on key clash, lookups by
 * reservation, category, product or category plus product, and deletes.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ValmeLioProductImageDao {

    /**
     * With REPLACE, a row sharing reservation, category and product ids with an existing one
     * overwrites its image path.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg imageEntities: ValmeLioProductImageEntity)

    @Query("SELECT * FROM in_flight_product_image WHERE reservation_code LIKE :reservationCode")
    fun findByReservationCode(reservationCode: String): Single<List<ValmeLioProductImageEntity>>

    @Query("SELECT * FROM in_flight_product_image WHERE category_id LIKE :categoryId")
    fun findByCategoryId(categoryId: String): Single<List<ValmeLioProductImageEntity>>

    /**
     * Returns a plain List rather than a Single, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM in_flight_product_image WHERE category_id LIKE :categoryId AND product_id LIKE :productId")
    fun findByCategoryAndProductId(categoryId: String, productId: String): List<ValmeLioProductImageEntity>

    /**
     * Matches the product id in every reservation and category.
     */
    @Query("SELECT * FROM in_flight_product_image WHERE product_id LIKE :productId")
    fun findByProductId(productId: String): Single<List<ValmeLioProductImageEntity>>

    @Query("DELETE FROM in_flight_product_image WHERE reservation_code = :reservationCode")
    fun deleteByReservationCode(reservationCode: String)

    /**
     * Returns a Completable that deletes only when subscribed.
     */
    @Query("DELETE FROM in_flight_product_image WHERE reservation_code = :reservationCode")
    fun deleteByReservationCodeAsync(reservationCode: String): Completable

    @Query("DELETE FROM in_flight_product_image")
    fun deleteAll(): Completable
}
