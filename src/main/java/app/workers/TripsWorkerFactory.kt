/*
 * Lets WorkManager build the two trips migration workers with dependencies the factory holds.
 * createWorker matches the requested class name and passes the context, parameters, network API
 * and the matching DAO to that worker's constructor. Any other name yields null, which under
 * WorkManager's factory contract leaves creation to the default or another factory.
 */
package app.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.valraren.network.api.NetworkApi
import com.valraren.tda.components.migrationtrips.TripsRecentlyViewedHolidaysMigrationWorker
import com.valraren.tda.components.migrationtrips.TripsShortlistMigrationWorker
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.RecentlyViewedPrideVoDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.HolidayShortlistDao

/**
 * Holds one instance of each dependency, shared by every worker this factory creates.
 */
class TripsWorkerFactory(
    private val networkApi: NetworkApi,
    private val shortlistHolidayDao: HolidayShortlistDao,
    private val recentlyViewedPrideVoDao: RecentlyViewedPrideVoDao
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        when (workerClassName) {
            // Compared against the fully qualified class name, which is the form WorkManager
            // passes in.
            TripsRecentlyViewedHolidaysMigrationWorker::class.java.name -> {
                TripsRecentlyViewedHolidaysMigrationWorker(
                    appContext,
                    workerParameters,
                    networkApi,
                    recentlyViewedPrideVoDao
                )
            }
            // Gets the same network API as the branch above, but the shortlist DAO instead.
            TripsShortlistMigrationWorker::class.java.name -> {
                TripsShortlistMigrationWorker(
                    appContext,
                    workerParameters,
                    networkApi,
                    shortlistHolidayDao
                )
            }
            else -> null
        }
}
