/*
 * Keeps menu images per reservation. Files go into the pathProvider(reservationCode) folder of
 * documentStorage, and each image also gets a row in the category or product table, chosen by its
 * type. ValmeLioImageFetchFunction calls saveImage after each file is written, and resolveImages
 * later reads those rows back. Both clearing methods delete the folder before the rows.
 */
package com.valraren.tda.components.flight.menu.repositories

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.account.repository.DeferredAction
import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageDao
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioCategoryImageEntity
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageDao
import com.valraren.tda.data.storage.provider.tables.valmelio.images.ValmeLioProductImageEntity
import app.valmelio.details.ValmeLioMarker
import app.valmelio.ValmeLioImage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
import app.scheduler.SchedulerProvider
import app.documents.storage.DocumentFileManager

/**
 * Implementation of [ValmeLioImageRepository].
 */
class ValmeLioImageRepositoryImpl(
    val apiClient: TuiNetworkApi,
    internal val productImageDao: ValmeLioProductImageDao,
    internal val categoryImageDao: ValmeLioCategoryImageDao,
    val documentStorage: DocumentFileManager,
    val fileStorage: SchedulerProvider,
    private val imageCache: ValmeLioMarker,
) : ValmeLioImageRepository {

    /**
     * For reservation "ABC123" this yields "/TUI_flight_menu/ABC123", the folder that
     * ValmeLioImageFetchFunction writes into and the delete methods remove.
     */
    val pathProvider: (String) -> String = ValmeLioPathBuilder

    /**
     * Each andThen step subscribes only after the previous one completes, so an error in
     * CallbackRunner's action skips both table deletes.
     */
    override fun clearAll(): Completable =
        Completable
            .fromAction(CallbackRunner(this, 21))
            .andThen(
                productImageDao.deleteAll(),
            )
            .andThen(
                categoryImageDao.deleteAll(),
            )

    /**
     * Runs at once on the calling thread, folder before rows. If deleteFolder throws, the
     * reservation's rows remain.
     */
    override fun deleteImages(reservationCode: String) {
        documentStorage.deleteFolder(pathProvider(reservationCode))
        productImageDao.deleteByReservationCode(reservationCode)
        categoryImageDao.deleteByReservationCode(reservationCode)
    }

    /**
     * Same order as deleteImages, but the folder deletion is wrapped in fromAction, so nothing is
     * removed until the Completable is subscribed.
     */
    override fun clearImages(
        reservationCode: String,
    ): Completable =
        Completable
            .fromAction { documentStorage.deleteFolder(pathProvider(reservationCode)) }
            .andThen(
                productImageDao.deleteByReservationCodeAsync(reservationCode = reservationCode),
            )
            .andThen(
                categoryImageDao.deleteByReservationCodeAsync(reservationCode = reservationCode),
            )

    /**
     * Reads product image rows filed under the category, not the category image table.
     */
    override fun getCategoryImages(categoryId: String): Single<List<ValmeLioProductImageEntity>> =
        productImageDao.findByCategoryId(categoryId = categoryId)

    override fun getProductImages(productId: String): Single<List<ValmeLioProductImageEntity>> =
        productImageDao.findByProductId(productId = productId)

    override fun saveImages(reservationCode: String, images: List<ValmeLioImage>): Completable =
        CompletableFromAction(DeferredAction(images, this, reservationCode, 2))

    /**
     * The lookups run as soon as resolveImages is called, since Single.just receives a list that
     * is already built. An image with no stored row gets an empty url, and only the first matching
     * row counts.
     */
    override fun resolveImages(images: List<ValmeLioImage>): Single<List<ValmeLioImage>> =
        Single.just(
            images.map {
                it.let { valmeLioImage ->
                    valmeLioImage.withImageUrl(
                        imageUrl = when (valmeLioImage.type) {
                            ValmeLioImageType.CATEGORY -> categoryImageDao.findByCategoryId(
                                categoryId = valmeLioImage.categoryId,
                            ).firstOrNull()?.imagePath ?: ""

                            ValmeLioImageType.PRODUCT -> productImageDao.findByCategoryAndProductId(
                                categoryId = valmeLioImage.categoryId,
                                productId = valmeLioImage.productId ?: "",
                            ).firstOrNull()?.imagePath ?: ""
                        },
                    )
                }
            },
        )

    /**
     * The type picks the table. A product image with a null product id is stored with an empty
     * one, which matches the empty id that resolveImages searches with.
     */
    fun saveImage(reservationCode: String, image: ValmeLioImage, imagePath: String) {
        when (image.type) {
            ValmeLioImageType.CATEGORY ->
                categoryImageDao.insertAll(
                    ValmeLioCategoryImageEntity(reservationCode, image.categoryId, imagePath),
                )
            ValmeLioImageType.PRODUCT ->
                productImageDao.insertAll(
                    ValmeLioProductImageEntity(reservationCode, image.categoryId, image.productId ?: "", imagePath),
                )
        }
    }

}
