/*
 * A WorkManager coroutine worker built with a network API and the holiday shortlist DAO. Its
 * doWork returns success at once, so WorkManager marks each run finished and does not retry it.
 */
package com.valraren.tda.components.migrationtrips

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao

class TripsShortlistMigrationWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val tdaApi: TuiNetworkApi,
    shortlistHolidayDao: HolidayShortlistDao
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork() = Result.success()

    companion object
}
