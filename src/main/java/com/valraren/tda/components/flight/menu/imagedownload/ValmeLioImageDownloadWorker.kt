/*
 * Runs as a foreground WorkManager job that downloads the in-flight menu images for one
 * reservation code and stores them. createWork reads the code from the input data, shows an
 * ongoing notification, loads the stored category and product image rows, maps each row to a
 * ValmeLioImage of its type, and passes both lists through the same download function. The two
 * results are zipped into one list and saved. Success is returned only after the save completes,
 * and an error anywhere in that chain becomes Result.failure().
 */
package com.valraren.tda.components.flight.menu.imagedownload

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import app.valmelio.ValmeLioImage
import com.valraren.tda.components.flight.menu.interactors.ValmeLioImageType
import com.valraren.tda.components.appinformation.interactor.MultiFunctionCallback
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageMapper
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.core.di.resources.ResourceHolder
import app.flight.menu.ValmeLioModule
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.notification.NotificationData
import app.notification.NotificationHelper

class ValmeLioImageDownloadWorker(
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    var repository: ValmeLioImageRepositoryImpl =
        ValmeLioModule.provideImageDataSource() as ValmeLioImageRepositoryImpl
    var stringProvider: StringProvider = ResourceHolder.getStringProvider()

    override fun createWork(): Single<Result> {
        // A missing code throws IllegalArgumentException from createWork itself, before any Single
        // exists, so onErrorReturnItem below does not turn it into a failure result.
        val paxCode =
            requireNotNull(inputData.getString(IN_FLIGHT_MENU_RESERVATION_CODE)) {
                "Flight booking reservation code not be null"
            }
        val notification = NotificationHelper.buildOngoingNotification(
            NotificationData(
                applicationContext,
                "flight_brochure_notification_channel_id",
                "In-Flight Brochure",
                stringProvider.getString(R.string.flights_page_download_brochure)
            )
        )
        // Promotes the worker to foreground work with the ongoing notification; NOTIFICATION_ID
        // keys that notification.
        setForegroundAsync(ForegroundInfo(NOTIFICATION_ID, notification))

        // The stored rows of the reservation still hold the remote URLs; each list is downloaded
        // in parallel and comes back with local paths.
        val downloadImages = MultiFunctionCallback(this, paxCode, 18)
            as Function<List<ValmeLioImage>, SingleSource<List<ValmeLioImage>>>
        val categoryImages = repository.categoryImageDao.findByReservationCode(paxCode)
            .map(ValmeLioImageMapper(ValmeLioImageType.CATEGORY))
            .flatMap(downloadImages)

        val productImages = repository.productImageDao.findByReservationCode(paxCode)
            .map(ValmeLioImageMapper(ValmeLioImageType.PRODUCT))
            .flatMap(downloadImages)

        // zip waits for both downloads and fails if either one fails; category images come first
        // in the combined list.
        return Single.zip(
            categoryImages,
            productImages,
            BiFunction<List<ValmeLioImage>, List<ValmeLioImage>, List<ValmeLioImage>> { categories, products ->
                categories + products
            }
        )
            .flatMap { images -> repository.saveImages(paxCode, images).andThen(Single.just(Result.success())) }
            .onErrorReturnItem(Result.failure())
    }

    companion object {
        /**
         * Input-data key under which the caller must put the reservation code.
         */
        const val IN_FLIGHT_MENU_RESERVATION_CODE = "in_flight_menu_reservation_code"
        private const val NOTIFICATION_ID = 888
    }
}
