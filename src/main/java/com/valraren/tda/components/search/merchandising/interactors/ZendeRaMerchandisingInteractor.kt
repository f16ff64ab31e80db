/*
 * Fetches merchandising data from the repository, maps each entry to a UI card, and tracks an
 * analytics event when no data comes back. The whole fetch runs synchronously inside
 * suspendCancellableCoroutine and resumes once with the mapped list.
 */
package com.valraren.tda.components.search.merchandising.interactors

import app.analytics.events3.DefaultAnalyticsEvent
import com.valraren.tda.components.search.merchandising.models.ZendeRaMerchandisingUiCard
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import firebase.CertificateRepository
import java.util.InputMismatchException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valraren.tda.components.search.merchandising.mappers.MerchandisingCardMapper

class ZendeRaMerchandisingInteractor(
    private val firebaseRemoteConfigUtils: CertificateRepository,
    private val cardMapper: MerchandisingCardMapper,
    private val analyticsTracker: DefaultAnalyticsEvent,
) {
    suspend fun fetchMerchandisingCards(): List<ZendeRaMerchandisingUiCard> =
        suspendCancellableCoroutine { continuation ->
            val (data, jsonString) = firebaseRemoteConfigUtils.getMerchandisingData()

            // When data is null, the event context gets at most the first 99 characters of the raw
            // JSON string, or an empty string if that is null, before the event is tracked.
            if (data == null) {
                analyticsTracker.contextData = mapOf(
                    "jsonValue" to jsonString.orEmpty().take(99)
                )
                analyticsTracker.trackEvent(AnalyticsEvents.merchandisingMappingJson)
            }

            // Null data leaves this null, and the resume call below turns it into an empty list.
            val mappings =
                data?.map { merchandisingData -> cardMapper.map(merchandisingData) }

            // Thrown if the coroutine is cancelled while resuming
            continuation.resume(mappings.orEmpty()) { throw InputMismatchException("Problem in mapping") }
        }
}
