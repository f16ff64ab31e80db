/*
 * Holds serializable login state: credential params, the selected booking, per-identifier token
 * data and the customer account auth info. Token entries are stored and looked up under the
 * identifier lower-cased with the default locale, so lookups ignore case. The AccountAuth-taking
 * methods ask that object for this session's token identifier and then read or change the matching
 * entry. The session counts as logged in when it has either a customer account JWT or any token
 * entry.
 */
package com.valraren.tda.data.auth

import androidx.annotation.Keep
import app.auth.AuthenticationToken
import app.auth.GroupCustomerAccountAuthInfo
import com.valraren.tda.data.models.api.auth.TokenData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

@Keep
open class Session : Serializable {

    /**
     * Read through getParam, which turns a missing key into an empty string rather than null.
     */
    @SerializedName(SESSION_PARAMS)
    var credentialsParams: Map<String, String> = mapOf()

    /**
     * Identifier of currently selected booking.
     */
    @SerializedName(CURRENT_BOOKING)
    var currentBooking: BookingIdentifier = BookingIdentifier.EMPTY

    /**
     * Map of token data.
     *
     * As key always the identifier in lower case will be used
     */
    @SerializedName(TOKEN_DATA)
    private var tokenDataMap: MutableMap<String, TokenData> =
        HashMap()

    /**
     * Customer account authentication info
     */
    @SerializedName(SESSION_EXTERNAL_AUTHORISATION_INFO)
    var groupCustomerAccountAuthInfo: GroupCustomerAccountAuthInfo? = null

    constructor()

    /**
     * Keeps the passed map itself as tokenDataMap, so later addTokenData or removeBooking calls
     * write into the caller's map.
     */
    constructor(
        credentialsParams: Map<String, String>,
        currentBooking: BookingIdentifier,
        tokenDataMap: MutableMap<String, TokenData>
    ) {
        this.credentialsParams = credentialsParams
        this.currentBooking = currentBooking
        this.tokenDataMap = tokenDataMap
    }

    fun getUsername(authStat: AccountAuth): String? {
        return getTokenData(authStat)?.params?.get(USERNAME)
    }

    fun getPassword(authStat: AccountAuth): String? {
        return getTokenData(authStat)?.params?.get(PASSWORD)
    }

    val additionalInfo: String?
        get() = getParam(ADDITIONAL_INFO)

    /**
     * A null or empty identifier from the AccountAuth returns null without a lookup; otherwise
     * "ABC123" finds the entry stored under "abc123".
     */
    fun getTokenData(stat: AccountAuth): TokenData? {
        val identifier: String? = stat.getSessionToken(this)
        if (identifier.isNullOrEmpty()) {
            return null
        }
        return getTokenDataFromMap(identifier)
    }

    fun getTokenDataFromMap(identifier: String): TokenData? {
        return tokenDataMap[identifier.lowercase(Locale.getDefault())]
    }

    fun getParam(key: String): String {
        return credentialsParams[key] ?: ""
    }

    /**
     * Checks whether user is logged in
     * Logged in with a customer account or with any token set
     */
    fun isLoggedIn(): Boolean {
        // True even when no booking is selected, as long as some token entry exists.
        return isLoggedInWithCustomerAccount() || tokenDataMap.isNotEmpty()
    }

    private fun isLoggedInWithCustomerAccount(): Boolean {
        return groupCustomerAccountAuthInfo?.hasJwtToken() ?: false
    }

    /**
     * An entry whose identifier differs only in case is overwritten, not duplicated.
     */
    fun addTokenData(updatedTokenData: TokenData) {
        tokenDataMap[updatedTokenData.identifier.lowercase(Locale.getDefault())] =
            updatedTokenData
    }

    fun removeBooking(removedBookingRef: String) {
        tokenDataMap.remove(removedBookingRef.lowercase(Locale.getDefault()))

        // The token removal above ignores case, but this check compares exactly; removing "ABC"
        // clears a current booking ("ABC", x) but not ("abc", x). An empty reference never clears
        // it.
        val (bookingRef, linkedRef) = currentBooking
        if (removedBookingRef.isNotEmpty() && (bookingRef == removedBookingRef || linkedRef == removedBookingRef)) {
            currentBooking = BookingIdentifier.EMPTY
        }
    }

    /**
     * Stores a refreshed token into the session map.
     * (!) Important, only update token contents, instead of removing +
     * then adding again fresh token to the map
     * (to avoid unnecessary shuffling insertion positions).
     */
    fun updateTokenFor(identifier: String, newToken: String, expiry: Long?) {
        // Does nothing for an unknown identifier and never creates a new entry.
        getTokenDataFromMap(identifier)?.apply {
            this.mwToken = newToken
            this.mwTokenExpiry = expiry
        }
    }

    fun updateUserPassword(authStat: AccountAuth, newPassword: String) {
        // No-op when the AccountAuth yields no matching token data.
        getTokenData(authStat)?.apply {
            this.params.put(PASSWORD, newPassword)
        }
    }

    fun getAuthenticationToken(authStat: AccountAuth): AuthenticationToken? {
        return authStat.getAuthentication(this)
    }

    fun getAuthParamsFor(identifier: String): Map<String, String>? {
        return getTokenDataFromMap(identifier)?.params
    }

    companion object {
        /**
         * These strings are the serialized field names, so changing one changes the stored form.
         */
        const val SESSION_PARAMS = "credentialsParams"
        const val TOKEN_DATA = "tokenDataMap"
        const val CURRENT_BOOKING = "currentBooking"
        const val ADDITIONAL_INFO = "additionalInfo"
        const val SESSION_EXTERNAL_AUTHORISATION_INFO = "groupCustomerAccountAuthInfo"
        const val USERNAME = "username"
        const val PASSWORD = "password"

        @JvmStatic
        fun empty(): Session = Session().apply {
            currentBooking = BookingIdentifier.EMPTY
        }

    }
}
