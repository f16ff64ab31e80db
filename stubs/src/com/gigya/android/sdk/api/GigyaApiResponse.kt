// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK's GigyaApiResponse, which no
// registry serves. It wraps the JSON answer of an accounts.* call made by the stand-in Gigya.
package com.gigya.android.sdk.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.json.JSONObject

class GigyaApiResponse(private val json: String) {

    /** The whole answer as JSON text, as the service sent it. */
    fun asJson(): String = json

    /** The answer's errorCode field: 0 for success. */
    val errorCode: Int
        get() = JSONObject(json).optInt("errorCode", 0)

    /**
     * The value at [key] (a field name, or a dotted path such as "profile.email") read as [clazz];
     * null when the answer has no such field or it is JSON null.
     */
    fun <V> getField(key: String, clazz: Class<V>): V? {
        var element: JsonElement = JsonParser.parseString(json)
        for (part in key.split('.')) {
            if (!element.isJsonObject) return null
            element = element.asJsonObject.get(part) ?: return null
        }
        if (element.isJsonNull) return null
        @Suppress("UNCHECKED_CAST")
        return when {
            clazz == String::class.java ->
                (if (element.isJsonPrimitive) element.asString else element.toString()) as V
            clazz == JSONObject::class.java -> JSONObject(element.toString()) as V
            else -> gson.fromJson(element, clazz)
        }
    }

    override fun toString(): String = json

    private companion object {
        val gson = Gson()
    }
}
