/*
 * Reads the full_name and id query parameters from a deep link Uri and returns each as a non-null
 * String. Both methods fetch the raw value through generic.reader and apply the same steps: the
 * text "null" counts as absent, a conversion stage runs only when the target type is not String,
 * and an absent result becomes an empty string. The generic.strict flag chooses between throwing
 * and yielding null when conversion fails.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import kotlin.reflect.KClass

class DeepLinkParamReader(val generic: DeepLinkParams) {
    /**
     * Example: full_name=abc returns abc, while full_name=null or a missing full_name parameter
     * returns an empty string.
     */
    fun readFullName(uri: Uri): String {
        var value: String? = generic.reader.getQueryParam(uri, "full_name")
        val strict = generic.strict
        if (value != null) {
            // The four-character text null is mapped to null here, so the caller gets an empty
            // string rather than the word itself.
            if (value != "null") {
                try {
                    val type: KClass<*> = String::class
                    // The target type is fixed to String, so this check is false and the raw value
                    // passes through unchanged.
                    if (type != String::class) {
                        value = when (type) {
                            Int::class -> value.toInt() as? String
                            Long::class -> value.toLong() as? String
                            Boolean::class -> value.toBoolean() as? String
                            Double::class -> value.toDouble() as? String
                            Float::class -> value.toFloat() as? String
                            else -> {
                                if (strict) {
                                    throw UnsupportedOperationException(
                                        "Type '${String::class.java.simpleName}' not supported"
                                    )
                                }
                                null
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // Strict mode rethrows with the parameter name and raw value; otherwise the
                    // value is dropped and the method returns an empty string.
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'full_name' with value '$value' is not of expected type ${String::class.java}"
                        )
                    }
                    value = null
                }
            } else {
                value = null
            }
        }
        return value ?: ""
    }

    /**
     * Same steps as readFullName, applied to the id parameter; for example, id=42 returns 42 and
     * id=null returns an empty string.
     */
    fun readId(uri: Uri): String {
        var value: String? = generic.reader.getQueryParam(uri, "id")
        val strict = generic.strict
        if (value != null) {
            if (value != "null") {
                try {
                    val type: KClass<*> = String::class
                    if (type != String::class) {
                        value = when (type) {
                            Int::class -> value.toInt() as? String
                            Long::class -> value.toLong() as? String
                            Boolean::class -> value.toBoolean() as? String
                            Double::class -> value.toDouble() as? String
                            Float::class -> value.toFloat() as? String
                            else -> {
                                if (strict) {
                                    throw UnsupportedOperationException(
                                        "Type '${String::class.java.simpleName}' not supported"
                                    )
                                }
                                null
                            }
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    if (strict) {
                        throw IllegalArgumentException(
                            "Param 'id' with value '$value' is not of expected type ${String::class.java}"
                        )
                    }
                    value = null
                }
            } else {
                value = null
            }
        }
        return value ?: ""
    }
}
