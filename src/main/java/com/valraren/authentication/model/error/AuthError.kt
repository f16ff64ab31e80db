/*
 * Turns a GigyaError, plus any conflicting accounts, into one case of a sealed set of parcelable
 * auth errors. from builds a table from numeric codes to cases. It parses the error's data as JSON
 * to collect nested validation error codes. It returns the case for the first handled nested code,
 * else for the top-level code, else Unknown. Most cases are singleton objects; the two data cases
 * carry a registration token or conflicting-account details across parcels.
 */
package com.valraren.authentication.model.error

import android.os.Parcel
import android.os.Parcelable
import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts
import com.gigya.android.sdk.network.GigyaError
import com.valraren.authentication.model.ConflictingAccountsDetails
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

sealed class AuthError : Parcelable {

    companion object {

        // A handled code among the validation errors takes precedence over the top-level error code.
        @JvmStatic
        fun from(error: GigyaError, conflictingAccounts: ConflictingAccounts? = null): AuthError {
            // The table is rebuilt on every call, so its PendingVerification entry parses
            // error.data even when another code ends up chosen.
            val errors = errorsWeNeedToHandle(error, conflictingAccounts)
            return errors[
                getErrorCodesOfInternalValidationErrors(error).firstOrNull {
                    errors.containsKey(it)
                } ?: error.errorCode
            ] ?: Unknown
        }

        private fun getErrorJsonFrom(error: GigyaError): JSONObject? = try {
            // Data that is not a valid JSON object yields null, which the callers treat as having
            // no fields or validation errors.
            JSONObject(error.data)
        } catch (jsonException: JSONException) {
            null
        }

        private fun pendingVerificationErrorFrom(error: GigyaError): PendingVerification {
            val errorJson = getErrorJsonFrom(error)
            return with(errorJson) {
                // A missing profile object, email field or JSON body all leave the value as an
                // empty string rather than null.
                val email = this?.optJSONObject("profile")?.optString("email") ?: ""
                val regToken = this?.optString("regToken") ?: ""
                PendingVerification(email, regToken)
            }
        }

        private fun getErrorCodesOfInternalValidationErrors(error: GigyaError): List<Int> =
            getErrorJsonFrom(error)
                ?.optJSONArray("validationErrors")
                ?.let {
                    val result: MutableList<Int> = mutableListOf()
                    for (position in 0 until it.length()) {
                        result.add(
                            it.optJSONObject(position)?.optInt("errorCode", -1) ?: -1
                        )
                    }
                    result
                }
                .orEmpty()

        private fun errorsWeNeedToHandle(
            error: GigyaError,
            conflictingAccounts: ConflictingAccounts?
        ) = mapOf(
                200001 to Cancelled,
                206002 to pendingVerificationErrorFrom(error),
                400002 to MissingParameterRequired,
                400003 to UniqueIdentifierExists,
                400006 to OldPasswordEqualNewPassword,
                400028 to EmailNotVerified,
                403005 to SessionNotFound,
                403042 to InvalidLoginCredentials,
                403043 to LoginIdentifierExists(ConflictingAccountsDetails(conflictingAccounts?.loginProviders)),
                403051 to IpBlocked,
                403120 to AccountTemporarilyLocked,
                413004 to ProfilePhotoTooLarge,
                400 to ConnectionError
            )
    }

    @Parcelize
    object Unknown : AuthError()

    @Parcelize
    object MissingParameterRequired : AuthError()

    @Parcelize
    object EmailNotVerified : AuthError()

    @Parcelize
    object UniqueIdentifierExists : AuthError()

    data class LoginIdentifierExists(val conflictingAccountsDetails: ConflictingAccountsDetails) :
        AuthError(),
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the details are written, and createFromParcel reads them back from the same
            // position, so the two must stay in step.
            conflictingAccountsDetails.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<LoginIdentifierExists> {
            override fun createFromParcel(parcel: Parcel): LoginIdentifierExists {
                return LoginIdentifierExists(
                    ConflictingAccountsDetails.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LoginIdentifierExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data class PendingVerification(val email: String, val regToken: String) : AuthError(), Parcelable

    @Parcelize
    object InvalidLoginCredentials : AuthError()

    @Parcelize
    object IpBlocked : AuthError()

    @Parcelize
    object AccountTemporarilyLocked : AuthError()

    @Parcelize
    object ProfilePhotoTooLarge : AuthError()

    @Parcelize
    object Cancelled : AuthError()

    @Parcelize
    object SessionNotFound : AuthError()

    @Parcelize
    object OldPasswordEqualNewPassword : AuthError()

    @Parcelize
    object ConnectionError : AuthError()
}
