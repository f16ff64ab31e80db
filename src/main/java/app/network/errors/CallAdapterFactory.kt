package app.network.errors

import app.network.errors2.NetworkErrorMapper
import app.rx.RxManagedTransformer
import io.reactivex.Flowable
import io.reactivex.Maybe
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

class CallAdapterFactory(
    val errorWrapper: NetworkErrorMapper,
    val transformer: RxManagedTransformer<Any>
) : CallAdapter.Factory() {

    val rxAdapterFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, Any>? {
        val rxAdapter = rxAdapterFactory.get(returnType, annotations, retrofit)
        // A null result means Retrofit tries its next factory for this return type. Otherwise
        // every call the Rx factory adapts gets error mapping, but for Maybe and Flowable, which
        // the mapping adapter can't wrap: those keep the Rx factory's own adapter.
        val rawType = getRawType(returnType)
        if (rawType == Maybe::class.java || rawType == Flowable::class.java) return rxAdapter as CallAdapter<Any, Any>?
        return rxAdapter?.let { ErrorHandlingCallAdapter(it as CallAdapter<Any, Any>, errorWrapper, transformer) }
    }
}
