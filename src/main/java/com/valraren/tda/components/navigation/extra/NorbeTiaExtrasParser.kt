/*
 * Builds a NorbeTiaExtras from a deep-link Uri by reading six travel-companion query parameters
 * through handler.reader and converting each one to the type its slot needs. The screen id must be
 * present and parse as an Int, or the call throws. The four strings may come back null, and edit
 * mode falls back to false. handler.strict decides whether a missing required value or a malformed
 * one throws inside readQueryParameter or is first turned into null.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import java.util.Objects

class NorbeTiaExtrasParser(val handler: DeepLinkParams) {
    fun norbeTiaExtrasFromUri(uri: Uri?): NorbeTiaExtras {
        // Arguments are positional, so their order must match the NorbeTiaExtras constructor.
        return NorbeTiaExtras(
            resolveIntQueryParameter(uri, TRAVEL_COMPANION_SCREEN_ID),
            resolveStringQueryParameter(uri, TRAVEL_COMPANION_TITLE),
            resolveStringQueryParameter(uri, TRAVEL_COMPANION_FIRST_NAME),
            resolveStringQueryParameter(uri, TRAVEL_COMPANION_LAST_NAME),
            resolveStringQueryParameter(uri, TRAVEL_COMPANION_DOB),
            resolveBooleanQueryParameter(uri, TRAVEL_COMPANION_EDIT_MODE)
        )
    }

    private fun resolveIntQueryParameter(uri: Uri?, key: String): Int {
        val updateDeeplinkParam = readQueryParameter<Int>(
            uri,
            key,
            required = true
        )
        // Throws IllegalArgumentException even when handler is not strict, so a missing, "null" or
        // non-numeric screen id always fails the whole parse.
        requireNotNull(updateDeeplinkParam) { "Travel companion screen id cannot be null, check the parameter we are passing here" }
        return updateDeeplinkParam
    }

    private fun resolveStringQueryParameter(uri: Uri?, key: String): String? = readQueryParameter<String>(
        uri,
        key,
        required = false
    )

    private fun resolveBooleanQueryParameter(uri: Uri?, key: String): Boolean {
        val updateDeeplinkParam = readQueryParameter<Boolean>(
            uri,
            key,
            required = true
        )
        // Only "true", in any case, gives true; "1", "yes" or an absent value give false, though a
        // strict handler throws first when the key is missing.
        return updateDeeplinkParam ?: false
    }

    /**
     * Reads the query parameter [key] and converts it to [T]. Missing values, the literal "null",
     * unsupported types and values that fail to parse yield null, unless the params are strict,
     * in which case they throw (a missing value only when [required]).
     */
    private inline fun <reified T> readQueryParameter(uri: Uri?, key: String, required: Boolean): T? {
        val value = handler.reader.getQueryParam(uri, key)
        val strict = handler.strict
        if (strict && required) {
            // Throws NullPointerException here, before the "null" check below, so a literal "null"
            // passes this check and still yields null.
            Objects.requireNonNull(value, "Could not find query parameter with key '$key'")
        }
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
                // A value like "12a" throws NumberFormatException, which extends
                // IllegalArgumentException and is caught below; "3000000000" overflows Int and
                // fails the same way.
                Int::class -> value.toInt() as? T
                Long::class -> value.toLong() as? T
                Boolean::class -> value.toBoolean() as? T
                Double::class -> value.toDouble() as? T
                Float::class -> value.toFloat() as? T
                else -> {
                    if (strict) {
                        throw UnsupportedOperationException("Type '${T::class.java.simpleName}' not supported")
                    }
                    null
                }
            }
        } catch (e: IllegalArgumentException) {
            if (strict) {
                throw IllegalArgumentException("Param '$key' with value '$value' is not of expected type ${T::class.java}")
            }
            null
        }
    }

    companion object {
        private const val TRAVEL_COMPANION_SCREEN_ID = "travel_companion_screen_id"
        private const val TRAVEL_COMPANION_TITLE = "travel_companion_title"
        private const val TRAVEL_COMPANION_FIRST_NAME = "travel_companion_first_name"
        private const val TRAVEL_COMPANION_LAST_NAME = "travel_companion_last_name"
        private const val TRAVEL_COMPANION_DOB = "travel_companion_dob"
        private const val TRAVEL_COMPANION_EDIT_MODE = "travel_companion_edit_mode"
    }
}
