// Stand-in for the Gigya Android SDK's GigyaError, which no registry serves: the error of a failed
// accounts.* call, with its code, message and the answer's JSON (data).
package com.gigya.android.sdk.network

import com.gigya.android.sdk.api.GigyaApiResponse
import org.json.JSONObject

class GigyaError(
    val errorCode: Int,
    val localizedMessage: String?,
    /** The whole failed answer as JSON text; callers read validationErrors, regToken, profile. */
    val data: String,
    val callId: String? = null,
) {
    override fun toString(): String = "GigyaError(errorCode=$errorCode, message=$localizedMessage)"

    companion object {
        /** The error an answer carries; an answer without errorDetails gives its errorMessage. */
        @JvmStatic
        fun fromResponse(response: GigyaApiResponse): GigyaError {
            val json = JSONObject(response.asJson())
            val details = json.optString("errorDetails")
            return GigyaError(
                json.optInt("errorCode", 0),
                details.ifEmpty { json.optString("errorMessage") },
                response.asJson(),
                json.optString("callId").ifEmpty { null },
            )
        }
    }
}
