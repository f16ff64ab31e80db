/*
 * Builds a Retrofit service with the app's CallAdapterFactory added, given a network error mapper
 * and an Rx transformer whose update listener does nothing. It checks that Single, Maybe and
 * Flowable return types are each adapted to that same type.
 */
package app.network.errors

import app.network.errors2.NetworkErrorMapper
import app.rx.RxManagedTransformer
import app.update.UpdateListener
import com.valraren.network.models.update.UpdateData
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.GET

/** Retrofit calls adapted by the app's error-mapping factory, for each Rx stream type it accepts. */
class CallAdapterFactoryTest {

    interface Service {
        @GET("a") fun single(): Single<ResponseBody>
        @GET("a") fun maybe(): Maybe<ResponseBody>
        @GET("a") fun flowable(): Flowable<ResponseBody>
    }

    /**
     * The test only creates the calls and never subscribes to them, so it needs no server at this
     * base URL.
     */
    private val service = Retrofit.Builder()
        .baseUrl("http://localhost:9/")
        .addCallAdapterFactory(
            CallAdapterFactory(
                NetworkErrorMapper(LoggerProvider.getLogger(), JsonUtils.getMapper(false)),
                RxManagedTransformer(object : UpdateListener {
                    override fun showUpdate(data: UpdateData) {}
                    override fun dismiss() {}
                })
            )
        )
        .build()
        .create(Service::class.java)

    @Test
    fun adaptsEveryStreamTypeTheRxFactoryAccepts() {
        assertTrue(service.single() is Single<*>)
        assertTrue(service.maybe() is Maybe<*>)
        assertTrue(service.flowable() is Flowable<*>)
    }
}
