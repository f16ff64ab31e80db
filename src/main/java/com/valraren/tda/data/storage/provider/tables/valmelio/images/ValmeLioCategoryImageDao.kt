/*
 * Room data access for in_flight_category_image, the category image paths stored per reservation:
 * bulk insert with replace, lookups by reservation or category, and deletes.
 */
package com.valraren.tda.data.storage.provider.tables.valmelio.images

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ValmeLioCategoryImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg imageEntities: ValmeLioCategoryImageEntity)

    /**
     * This lookup uses LIKE while the deletes below use =, so a reservation code with % or _ can
     * match rows here that the deletes miss.
     */
    @Query("SELECT * FROM in_flight_category_image WHERE reservation_code LIKE :reservationCode")
    fun findByReservationCode(reservationCode: String): Single<List<ValmeLioCategoryImageEntity>>

    @Query("DELETE FROM in_flight_category_image WHERE reservation_code = :reservationCode")
    fun deleteByReservationCode(reservationCode: String)

    /**
     * Same delete as above, but returned as a Completable that runs only when subscribed.
     */
    @Query("DELETE FROM in_flight_category_image WHERE reservation_code = :reservationCode")
    fun deleteByReservationCodeAsync(reservationCode: String): Completable

    @Query("DELETE FROM in_flight_category_image")
    fun deleteAll(): Completable

    @Query("SELECT * FROM in_flight_category_image WHERE category_id LIKE :categoryId")
    fun findByCategoryId(categoryId: String): List<ValmeLioCategoryImageEntity>
}
