/*
 * Retrofit converter factory that hands every response type to an UpdateAwareResponseConverter,
 * passing both mappers and the same update listener to each converter it creates.
 */
package app.network5

import app.update.UpdateListener
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ResponseConverterFactory(
    private val mapperWithUnwrapRootDisabled: ObjectMapper,
    private val mapperWithUnwrapRootEnabled: ObjectMapper,
    private val updateManager: UpdateListener,
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // The JavaType keeps generic arguments, so a List<X> target stays a list of X rather than
        // a raw List.
        val javaType: JavaType = mapperWithUnwrapRootDisabled
            .typeFactory
            .constructType(type)

        // The factory never returns null, so Retrofit never asks converter factories registered
        // after this one for response bodies.
        return UpdateAwareResponseConverter<Any>(
            javaType, mapperWithUnwrapRootDisabled, mapperWithUnwrapRootEnabled, updateManager,
        )
    }
}
