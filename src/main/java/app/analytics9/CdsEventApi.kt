/*
 * Declares sending a CDS request for an app event, emitting the raw response body as a Single.
 */
package app.analytics9

import com.valraren.network.models.response.analytics.CdsRequest
import com.valraren.tda.dataingestion.event.AppEventName
import io.reactivex.Single
import okhttp3.ResponseBody

interface CdsEventApi {
    fun sendEvent(appEvent: AppEventName, request: CdsRequest): Single<ResponseBody>
}
