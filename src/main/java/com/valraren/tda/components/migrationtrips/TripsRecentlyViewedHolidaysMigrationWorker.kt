/*
 * A WorkManager coroutine worker built with a network API and the recently viewed holidays DAO.
 * Its doWork returns success at once, so WorkManager records each run as finished and does not
 * retry it.
 */
package com.valraren.tda.components.migrationtrips

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao

class TripsRecentlyViewedHolidaysMigrationWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val tdaApi: TuiNetworkApi,
    private val recentlyViewedPrideVoDao: RecentlyViewedPrideVoDao
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork() = Result.success()

    companion object
}
