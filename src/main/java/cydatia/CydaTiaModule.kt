/*
 * Builds the notification opt-in mapper from app-wide holders and locators. Each call to
 * createMapper returns a new NotificationOptInMapper; the store passed as localStorageWrapper
 * comes from RemoteConfigModule.createStore().
 */
package cydatia

import app.remoteconfig.RemoteConfigModule
import com.valraren.tda.components.cydatia.mappers.NotificationOptInMapper
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.date.DateServiceLocator
import notifications.NotificationModule

internal object CydaTiaModule {
    fun createMapper(): NotificationOptInMapper {
        return NotificationOptInMapper(
            stringProvider = ResourceHolder.stringProvider,
            dateService = DateServiceLocator.getDateService(),
            notificationBannerHandler = NotificationModule.notificationBannerHandler(),
            localStorageWrapper = RemoteConfigModule.createStore()
        )
    }
}
