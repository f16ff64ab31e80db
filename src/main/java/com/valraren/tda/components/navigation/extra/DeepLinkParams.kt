package com.valraren.tda.components.navigation.extra

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.core.routes.iab.IabUrlFormatter

@Suppress("TooManyFunctions")
@StabilityInferred(parameters = 0)
class DeepLinkParams internal constructor(
    val strict: Boolean,
    val reader: IabUrlFormatter
) {

    /**
     * With strict parsing, a missing required query parameter throws NullPointerException,
     * a value that cannot be converted throws IllegalArgumentException and an unsupported
     * type throws UnsupportedOperationException.
     *
     * Strict parsing can be turned off by passing false value in DeepLinkParams constructor.
     * In this case the above scenarios will return null and default values will be used.
     *
     * @param key query parameter name
     * @param isRequired checks during strict parsing if the query parameter is present
     * @param defaultValue is used in case value is null or not available
     *
     * @return any query parameter:
     * - null | not found -> strict && required throw NPE else defaultValue
     * - "null" -> defaultValue
     * - invalid value -> strict throw IllegalArgumentException else defaultValue
     * - unsupported type -> strict throw UnsupportedOperationException else defaultValue
     */
    private inline fun <reified T : Any?> getParam(
        uri: Uri?,
        key: String,
        isRequired: Boolean = false,
        defaultValue: T
    ): T {
        val value = reader.getQueryParam(
            uri = uri,
            key = key
        )
        if (strict && value == null && isRequired) {
            throw NullPointerException("Could not find query parameter with key '$key'")
        }
        // A literal "null" value counts as absent and yields defaultValue, even when strict and
        // required, because the required check above only sees a real null.
        return value?.takeIf { it != "null" }?.let { it ->
            try {
                when (T::class) {
                    String::class -> it as? T
                    Int::class -> it.toInt() as? T
                    Long::class -> it.toLong() as? T
                    // toBoolean never throws, so any value other than "true" (any case) becomes
                    // false, even in strict mode.
                    Boolean::class -> it.toBoolean() as? T
                    Double::class -> it.toDouble() as? T
                    Float::class -> it.toFloat() as? T
                    else -> if (strict) {
                        throw UnsupportedOperationException(
                            "Type '${T::class.java.simpleName}' not supported"
                        )
                    } else {
                        null
                    }
                }
            } catch (e: IllegalArgumentException) {
                if (strict) {
                    throw IllegalArgumentException(
                        "Param '$key' with value '$it' is not of expected type ${T::class.java}"
                    )
                } else {
                    null
                }
            }
        } ?: defaultValue
    }

    /**
     * For bookingRef parameter, handles String type
     */
    fun getBookingRef(uri: Uri?): String? {
        return getParam(
            uri = uri,
            key = "bookingRef",
            isRequired = false,
            defaultValue = null
        )
    }

    /**
     * For id and serviceId parameter, handles String type
     */
    fun getIdOrServiceId(uri: Uri?, isServiceIdRequired: Boolean = false): String {
        // "id" wins over "serviceId"; serviceId is read only when id is missing or "null", and
        // isServiceIdRequired applies to serviceId alone. With both absent and no exception, the
        // result is "".
        return getParam(
            uri = uri,
            key = "id",
            defaultValue = null as String?
        ) ?: getParam(
            uri = uri,
            key = "serviceId",
            isRequired = isServiceIdRequired,
            defaultValue = null as String?
        ).orEmpty()
    }

    /**
     * For reservationCode parameter, handles String type
     */
    fun getReservationCode(uri: Uri?): String? {
        return getParam(
            uri = uri,
            key = "reservationCode",
            defaultValue = null
        )
    }

    /**
     * For date parameter, handles String type
     */
    fun getDate(uri: Uri?): String {
        return getParam(
            uri = uri,
            key = "date",
            defaultValue = null as String?
        ).orEmpty()
    }

    /**
     * For item_type parameter, handles Int type
     */
    fun getItemType(
        uri: Uri?,
        isRequired: Boolean = true,
        defaultValue: Int = 0
    ): Int {
        // Required by default; with strict off, "item_type=abc" returns defaultValue, 0 unless
        // given.
        return getParam(
            uri = uri,
            key = "item_type",
            isRequired = isRequired,
            defaultValue = defaultValue
        )
    }
}
