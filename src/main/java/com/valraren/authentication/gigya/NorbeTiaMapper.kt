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
    fun encodeSpacesAsPlus(value: String): String {
        // For example, "a b" becomes "a+b". An existing "+" is left unchanged.
        return value.replace(" ", "+")
    }

    /** The `data` object holding [companions] with [added] appended. */
    fun addTravelCompanions(companions: List<NorbeTia>, added: NorbeTia): Any =
        toRequestData(companions + added).getValue("data")

    /**
     * The `data` object holding [travelCompanions] where the entries matching [predicate] are
     * replaced by [mapper]'s result, or dropped when there is no [mapper].
     */
    fun mapTravelCompanions(
        travelCompanions: List<NorbeTia>,
        mapper: ((NorbeTia) -> NorbeTia)? = null,
        predicate: (NorbeTia) -> Boolean
    ): Any = toRequestData(
        travelCompanions.mapNotNull { if (predicate(it)) mapper?.invoke(it) else it }
    ).getValue("data")
}
