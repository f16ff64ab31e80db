/*
 * Declares the store for menu images: clearing everything or one reservation, lookups by category
 * or product id, saving images for a reservation and replacing image urls with stored paths. Only
 * deleteImages returns nothing; the rest return a Completable or Single.
 */
package com.valraren.tda.components.flight.menu.repositories

import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity
import app.valmelio.ValmeLioImage
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface exposing the possible calls for the In-Flight Menus Images.
 */
interface ValmeLioImageRepository {

    fun clearAll(): Completable

    fun deleteImages(
        reservationCode: String,
    )

    fun clearImages(
        reservationCode: String,
    ): Completable

    fun getCategoryImages(
        categoryId: String,
    ): Single<List<ValmeLioProductImageEntity>>

    fun getProductImages(
        productId: String,
    ): Single<List<ValmeLioProductImageEntity>>

    fun saveImages(
        reservationCode: String,
        images: List<ValmeLioImage>,
    ): Completable

    fun resolveImages(
        images: List<ValmeLioImage>,
    ): Single<List<ValmeLioImage>>

}
