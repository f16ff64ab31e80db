package com.valraren.tda.components.navigation.extra

import android.net.Uri
import java.util.Objects

class ChecklistIdParser(val generic: DeepLinkParams) {
    fun checklistIdFromUri(uri: Uri?): Long {
        val updateDeeplinkParam = readQueryParameter<Long>(
            uri,
            "checklist_id",
            required = true
        )
        // In lenient mode a missing, "null" or unparsable id comes back as 0, so 0 means no
        // checklist id.
        return updateDeeplinkParam ?: 0L
    }

    /**
     * Reads the query parameter [key] and converts it to [T]. Missing values, the literal "null",
     * unsupported types and values that fail to parse yield null, unless the params are strict,
     * in which case they throw (a missing value only when [required]).
     */
    private inline fun <reified T> readQueryParameter(uri: Uri?, key: String, required: Boolean): T? {
        val value = generic.reader.getQueryParam(uri, key)
        val strict = generic.strict
        // Only strict mode rejects an absent required key; lenient reads fall through to the null
        // return below.
        if (strict && required) {
            Objects.requireNonNull(value, "Could not find query parameter with key '$key'")
        }
        // "?checklist_id=null" passes the strict presence check but still yields null.
        if (value == null || value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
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
}
