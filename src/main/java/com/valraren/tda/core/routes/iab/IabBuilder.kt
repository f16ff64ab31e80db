/*
 * Assembles Iab instances from caller options plus app-wide values: scheme and module host from
 * string resources, the tracker, analytics client and advertising ids, the attribution network as
 * campaign term, and the current market. buildIabAsync moves the work to the IO dispatcher and
 * supplies settings read from local storage. When buildIab is called directly without settings, it
 * fetches them blocking.
 */
package com.valraren.tda.core.routes.iab

import annotations.InjectConstructor
import com.adjust.sdk.Adjust
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.dataingestion.analytics.TrackerRegistry
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import app.di2.SettingsRepositoryModule
import app.dispatch5.DispatcherProvider
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class IabBuilder(
    private val accountRepository: SettingsRepository,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Builds an instance of [Iab].
     *
     * @param settings if this is provided, we use it directly inside of [Iab], otherwise we fetch it.
     *
     * @return a new instance of [Iab]
     */
    @InjectConstructor
    fun buildIab(
        type: String? = null,
        url: String = "",
        title: String = "",
        action: String? = null,
        attachAuthCookie: Boolean = false,
        headers: Map<String, String>? = null,
        body: String? = null,
        style: String? = null,
        settings: Settings? = null
    ): Iab {
        // The attribution network becomes the Iab utmTerm; with no attribution it is an empty
        // string, which makes Iab skip the campaign step.
        val adjustAttribution = Adjust.getAttribution()

        // Without passed settings this call blocks the calling thread until the settings arrive,
        // so a caller on the main thread would stall.
        val site = settings ?: SettingsRepositoryModule.provideSettingsRepository().getSettingsBlocking().data

        // addAdobeId is passed as false, so instances built here get no visitor info unless a
        // caller sets the field afterwards.
        return Iab(
            type,
            url,
            title,
            attachAuthCookie,
            action,
            headers,
            body,
            style,
            ResourceHolder.getStringProvider().getString(R.string.app_config_scheme),
            ResourceHolder.getStringProvider().getString(R.string.module_config_name_inappbrowser),
            TrackerRegistry.tracker,
            site,
            TrackingConfigHolder.trackingConfig.analyticsClientId,
            TrackingConfigHolder.trackingConfig.googleAdvertisingId,
            false,
            adjustAttribution?.network ?: "",
            ServiceLocator.market
        )
    }

    suspend fun buildIabAsync(
        type: String? = null,
        url: String = "",
        title: String = "",
        action: String? = null,
        headers: Map<String, String>? = null,
        body: String? = null,
        style: String? = null
    ) = withContext(dispatcherProvider.ioDispatcher()) {
        // attachAuthCookie is not forwarded, so Iab objects built here always carry false.
        buildIab(
            type = type,
            url = url,
            title = title,
            action = action,
            headers = headers,
            body = body,
            style = style,
            settings = accountRepository.getFromLocalStorage().await()
        )
    }
}
