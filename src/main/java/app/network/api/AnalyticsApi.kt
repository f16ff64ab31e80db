package app.network.api

import com.valraren.network.models.response.analytics.AccessTokenResponse
import com.valraren.network.models.response.analytics.CdsRequest
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The analytics (CDS) gateway: a client-credentials token is fetched with the app's key and
 * secret, then each event is posted with that token.
 */
interface AnalyticsApi {

    /**
     * credentials is the Basic authorization of key and secret; grantType is
     * "client_credentials".
     */
    @FormUrlEncoded
    @POST("/oauth/client_credential/accesstoken")
    fun fetchAccessToken(
        @Header("Authorization") credentials: String,
        @Field("grant_type") grantType: String
    ): Single<AccessTokenResponse>

    /**
     * token is the whole Authorization value ("Bearer ..."); the event name goes in the path.
     */
    @POST("/v1/events/{eventName}")
    fun sendEvent(
        @Header("Authorization") token: String,
        @Path("eventName") eventName: String,
        @Header("Content-Type") contentType: MediaType,
        @Body request: CdsRequest,
        @HeaderMap headers: Map<String, String>
    ): Single<ResponseBody>
}
