package app.network.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Documents ("auxiliaryApi") fetched by the absolute URL a booking gives for them, such as an
 * invoice. The body is returned unread; whoever consumes it must close it.
 */
interface DocumentApi {

    @GET
    @Headers("optionalAuthorization: ")
    fun getDocument(@Url url: String): Single<ResponseBody>
}
