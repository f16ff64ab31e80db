package com.valraren.authentication.gigya

import com.valraren.authentication.model.success.NorbeTia
import org.json.JSONArray
import org.json.JSONObject

object NorbeTiaMapper {

    /**
     * Transforms a list of [NorbeTia] objects into a request object which is recognisable
     * from Gigya
     *
     * @return [Map]
     */
    fun toRequestData(companions: List<NorbeTia>): Map<String, Any> {
        val companionsList = companions.map {
            JSONObject().apply {
                // JSONObject.put with null would drop the key, and JSONObject.NULL keeps it.
                // Firstname "A" alone gives title, lastName and dateOfBirth as JSON null.
                put("title", it.title ?: JSONObject.NULL)
                put("firstName", it.firstName ?: JSONObject.NULL)
                put("lastName", it.lastName ?: JSONObject.NULL)
                put("dateOfBirth", it.dateOfBirth ?: JSONObject.NULL)
            }
        }

        val profile = JSONObject()
        // An empty list yields an empty additionalPassengers array.
        profile.put("additionalPassengers", JSONArray(companionsList))

        return mapOf("data" to profile)
    }

    /**
     * This replaces the space " " character with "+".
     */
    fun String.encodeSpacesAsPlus(): String {
        // For example, "a b" becomes "a+b". An existing "+" is left unchanged.
        return this.replace(" ", "+")
    }
}
