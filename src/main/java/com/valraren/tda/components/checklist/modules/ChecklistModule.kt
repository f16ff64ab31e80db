/*
 * A service locator for checklist objects. Each factory call builds a new store, repository or
 * handler. checklistSync is built once, when the object is first loaded. Database access goes
 * through the Room database held by TdaApplication. checklistRepository also casts that database
 * to its generated implementation so every store shares one cached item DAO.
 */
package com.valraren.tda.components.checklist.modules

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.tda.TdaApplication
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.data.storage.provider.tables.checklist.ChecklistItemDaoImpl
import com.valraren.utils.LoggerProvider

import app.network.client2.ApiProvider
import app.checklist3.ChecklistRepository
import app.checklist3.ChecklistStore
import app.checklist4.ChecklistMapper
import com.valraren.tda.core.di.context.ContextHolder
import destinationbanner.DestinationBannerMapper
import checklist.actions.ChecklistNavHandler
import notification.packing.ChecklistStabilityMarker
import notification.packing.PackingStabilityMarker
import routing.IabRoutingModule
import routing.RouteFactoryModule

@StabilityInferred(parameters = 0)
object ChecklistModule {

    /**
     * Resolved on each access, as checklistRepository resolves it, so loading this object alone
     * does not open the database.
     */
    val appComponent get() = TdaApplication.roomDatabase

    /**
     * Built once when the object loads. The boot receiver calls reschedule on this same instance.
     */
    val checklistSync: DestinationBannerMapper = DestinationBannerMapper(
        ChecklistStabilityMarker(),
        PackingStabilityMarker(),
    )

    /**
     * Each call returns a new ChecklistStore, but every store wraps the same item DAO cached on
     * the database.
     */
    fun checklistRepository(): ChecklistStore {
        // If the database is not the generated implementation, the cast throws ClassCastException.
        val database = TdaApplication.roomDatabase as TdaRoomDatabase_Impl
        // Reuses the database's item DAO, creating it once under the database lock
        val itemDao = database.checklistItemDao ?: synchronized(database) {
            // The second null check covers a thread that created the DAO while this one waited for
            // the lock, so only one instance is ever stored.
            database.checklistItemDao ?: ChecklistItemDaoImpl(database).also { database.checklistItemDao = it }
        }
        return ChecklistStore(itemDao, ChecklistMapper())
    }

    /**
     * Unlike checklistRepository, nothing is cached here: each call gets the API client, the
     * database's checklist DAO and a new mapper.
     */
    fun itemsRepository(): ChecklistRepository {
        return ChecklistRepository(ApiProvider.instance.getApi(), appComponent.checklistDao(), ChecklistMapper())
    }

    /**
     * A new handler is built on each call from the route factory, context provider, IAB route and
     * logger.
     */
    fun notificationRepository(): ChecklistNavHandler {
        return ChecklistNavHandler(RouteFactoryModule.createRouteFactory(), ContextHolder.getContextProvider(), IabRoutingModule.instance.provideIabRoute(), LoggerProvider.getLogger())
    }
}
