/*
 * Sends one analytics event to the Apigee analytics API, fetching an access token before each
 * send.
 */
package com.valraren.tda.core.analytics

import app.analytics9.CdsEventApi
import app.analytics9.DataTrackerParams
import app.network.api.AnalyticsApi
import com.valraren.network.models.response.analytics.CdsRequest
import com.valraren.tda.dataingestion.event.AppEventName
import io.reactivex.Single
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

internal class CdsEventSender constructor(
    private val apigeeService: AnalyticsApi,
    private val cdsConfig: DataTrackerParams) : CdsEventApi {

    companion object {
        const val CONTENT_TYPE = "Content-Type"
    }

    override fun sendEvent(
        eventName: AppEventName,
        request: CdsRequest
    ): Single<ResponseBody> {
        // A new token is requested on every call, using HTTP Basic credentials from the configured
        // key and secret and the client_credentials grant. If that request fails, the Single
        // errors and no event is sent.
        return apigeeService.fetchAccessToken(
            Credentials.basic(cdsConfig.apigeeApiKey, cdsConfig.apigeeApiSecret),
            "client_credentials")
            .flatMap {
                apigeeService.sendEvent(it.token, eventName.value, "application/json".toMediaType(), request, mapOf(CONTENT_TYPE to "application/json"))
            }
    }

}
