package com.valraren.tda.components.flight.menu.imagedownload

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.flight.menu.repositories.ValmeLioImageRepositoryImpl
import com.valraren.tda.core.di.resources.ResourceHolder
import app.flight.menu.ValmeLioModule
import io.reactivex.Single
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
        // A missing code throws here, before the Single exists, so onErrorReturnItem cannot turn
        // it into a failure result.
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
        // Runs as a foreground worker with an ongoing notification before any download starts.
        setForegroundAsync(ForegroundInfo(NOTIFICATION_ID, notification))

        val categoryImages = repository.categoryImagesDataSource.getImages(paxCode)
            .map { repository.fetchCategoryImages(it) }

        val productImages = repository.productImagesDataSource.getImages(paxCode)
            .map { repository.fetchProductImages(it) }

        // Images are saved only once both the category and product downloads succeed. An error in
        // either skips the save.
        return Single.zip(
            categoryImages,
            productImages,
            DestinationFunctionDispatcher.dataFlattener
        )
            .flatMap { repository.saveImages(paxCode, it) }
            .map(DestinationFunctionDispatcher.resultMapper)
            .onErrorReturnItem(Result.failure())
    }

    companion object {
        const val IN_FLIGHT_MENU_RESERVATION_CODE = "in_flight_menu_reservation_code"
        /**
         * A fixed id means each run replaces the same notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 888
    }
}
