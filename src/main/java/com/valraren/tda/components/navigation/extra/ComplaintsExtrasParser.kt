/*
 * Builds the complaints screen's extras from a deep-link Uri by reading its query parameters and
 * converting each one to the type its field needs. parseExtras reads single values through
 * readParam, the two repeated parameters through multiValueReader and the issue list through
 * parseJson. handler.strict decides whether a missing or malformed value throws or becomes null.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.utils.LoggerProvider
import com.valraren.utils.serialization.JsonUtils
import java.io.IOException
import java.util.Date
import java.util.Objects

class ComplaintsExtrasParser(val handler: DeepLinkParams) {

    /**
     * Used only for the file keys and names; every other parameter is read through handler.reader.
     */
    val multiValueReader: RouteFactory = DeepLinkHelper.instance

    fun parseExtras(uri: Uri?): ComplaintsFragmentExtras {
        // Outside strict mode a missing required string becomes an empty string while
        // departureDate stays null; departureDate is read as milliseconds since the epoch, so 1000
        // gives one second past it.
        val complaintUserInfo = ComplaintsUserInfo(
            reservationCode = readParam<String>(uri, "reservationCode", required = true) ?: "",
            firstName = readParam<String>(uri, "complaint_first_name", required = true) ?: "",
            surname = readParam<String>(uri, "complaint_surname", required = true) ?: "",
            email = readParam<String>(uri, "email", required = true) ?: "",
            phoneNumber = readParam<String>(uri, "complaint_phone", required = true) ?: "",
            departureDate = readParam<Long>(uri, "departureDate", required = true)?.let { Date(it) }
        )
        // A missing parameter reaches parseJson as an empty string rather than null, and a parse
        // that throws IOException falls back to an empty list.
        val complaintIssuesList = parseJson<List<ComplaintIssue>>(
            jsonString =  readParam<String>(uri, "complaint_additional_fields", required = false) ?: "",
            typeReference = ComplaintIssues()
        ) ?: emptyList()
        val isClosedFromSummaryPage =
            readParam<Boolean>(uri, "complaints_is_from_summary", required = false) ?: false
        // -1 stands in for an absent or non-integer position when not strict.
        val editPosition = readParam<Int>(uri, "complaint_edit_position", required = false) ?: -1
        val uploadedFilesKeys = multiValueReader.getQueryParamValues(uri, "complaint_files_keys")
        val uploadedFilesNames = multiValueReader.getQueryParamValues(uri, "complaint_files_names")
        val complaintOwnerId = readParam<String>(uri, "complaint_owner_entity_id", required = false)
        val countryCode = readParam<String>(uri, "complaint_country_code", required = false)

        return ComplaintsFragmentExtras(
            complaintUserInfo,
            complaintIssuesList,
            isClosedFromSummaryPage,
            editPosition,
            uploadedFilesKeys,
            uploadedFilesNames,
            complaintOwnerId,
            countryCode
        )
    }

    // Reads a query parameter and converts it to T; in strict mode missing required
    // params and values of the wrong type throw, otherwise they yield null.
    private inline fun <reified T> readParam(uri: Uri?, key: String, required: Boolean): T? {
        val value = handler.reader.getQueryParam(uri, key)
        // Only a required parameter in strict mode fails here, with a NullPointerException
        // carrying the key.
        if (required && handler.strict) {
            Objects.requireNonNull(value, "Could not find query parameter with key '$key'")
        }
        val strict = handler.strict
        if (value == null) return null
        // The literal text "null" counts as absent, so it never reaches conversion.
        if (value == "null") return null
        return try {
            when (T::class) {
                String::class -> value as? T
                Int::class -> value.toInt() as? T
                Long::class -> value.toLong() as? T
                // Never throws: any text other than "true", ignoring case, gives false.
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
                throw IllegalArgumentException(
                    "Param '$key' with value '$value' is not of expected type ${T::class.java}"
                )
            }
            null
        }
    }

    private inline fun<reified T> parseJson(jsonString: String?, typeReference: TypeReference<T>): T? {
        return try {
             JsonUtils.parseJsonType(jsonString ?: return null, typeReference)
        } catch (e: IOException) {
            LoggerProvider.getLogger().log("ComplaintIssue", "exception parsing fromJson with exception: $e")
            null
        }
    }

    /**
     * The subclass keeps the full List<ComplaintIssue> type at runtime for Jackson, which a plain
     * class literal would lose.
     */
    class ComplaintIssues: TypeReference<List<ComplaintIssue>>()

}
