/*
 * Assembles a DefaultMeldeTixSource from the location client, permission helper, context provider
 * and settings repository.
 */
package com.valraren.tda.components.search.holiday.departurepicker.interactors

import app.di2.SettingsRepositoryModule
import com.valraren.tda.landetec.location.LocationClientFactory
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.core.di.context.ContextHolder

object MeldeTixSourceFactory {
    /**
     * Each call builds a new source and calls every factory, holder and module again.
     */
    fun createSource(): DefaultMeldeTixSource {
        return DefaultMeldeTixSource(
            LocationClientFactory.createLocationClient(),
            PermissionHelperFactory.createPermissionHelper(),
            ContextHolder.getContextProvider(),
            SettingsRepositoryModule.provideSettingsRepository()
        )
    }
}
