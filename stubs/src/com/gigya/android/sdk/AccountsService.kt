// Part of the stand-in for the Gigya Android SDK (SAP Customer Data Cloud), which no registry
// serves: the accounts.* service that the real SDK reaches over the network, kept here in memory.
// Accounts live for the life of the process: a registered user can log in, read and change the
// account; a wrong password or an unknown login is refused with the service's error codes. It
// starts with the accounts the stand-in backend is seeded with (its data/users.json, read from the
// class path), so the one made-up world has the same users on both sides. A registered account is
// pending verification until the link of its verification mail is opened: the mail is written to
// the log (tag GigyaMail), and the link leads to the site's verification landing page, whose signed
// UID the app hands to accounts.notifyLogin.
package com.gigya.android.sdk

import android.net.Uri
import android.util.Base64
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object AccountsService {

    private class Account(
        val uid: String,
        var email: String,
        var password: String,
        val profile: JSONObject,
        val data: JSONObject,
        val created: Long,
        var lastLogin: Long = created,
        var verified: Boolean = true,
        var regToken: String? = null,
    )

    private val accounts = LinkedHashMap<String, Account>() // by UID
    private val sessions = HashMap<String, String>() // session token to UID
    private val secret = UUID.randomUUID().toString().toByteArray() // signs the UIDs of verification links

    /** The site's email-verification landing page, as the site is set up in the service's console. */
    private const val VERIFICATION_LANDING = "tuitdamt://customer_account_booking_migration"

    init {
        AccountsService::class.java.getResourceAsStream("/data/users.json")?.use { input ->
            val users = JSONArray(input.readBytes().toString(Charsets.UTF_8))
            for (i in 0 until users.length()) {
                val user = users.getJSONObject(i)
                val email = user.getString("username")
                val account = Account(
                    uid = UUID.randomUUID().toString().replace("-", ""),
                    email = email,
                    password = user.getString("password"),
                    profile = JSONObject()
                        .put("email", email)
                        .put("firstName", user.optString("firstName"))
                        .put("lastName", user.optString("lastName")),
                    data = JSONObject().put(
                        "phone",
                        JSONObject().put("countryCode", user.optString("phoneCode")).put("number", user.optString("phone")),
                    ),
                    created = System.currentTimeMillis(),
                )
                accounts[account.uid] = account
            }
        }
    }

    // Error codes of the accounts.* service that the app's callers handle.
    const val OK = 0
    const val MISSING_PARAMETER = 400002
    const val UNIQUE_IDENTIFIER_EXISTS = 400003
    const val INVALID_PARAMETER_VALUE = 400006
    const val ACCOUNT_PENDING_VERIFICATION = 206002
    const val INVALID_REQUEST_SIGNATURE = 403003
    const val VALIDATION_ERROR = 400009
    const val UNAUTHORIZED_USER = 403005
    const val INVALID_LOGIN_ID = 403042
    const val LOGIN_ID_DOES_NOT_EXIST = 403047
    const val NOT_SUPPORTED = 500001

    /** An answer: the service's JSON, with errorCode 0 on success. */
    class Answer(val json: JSONObject) {
        val errorCode: Int get() = json.optInt("errorCode")
        val ok: Boolean get() = errorCode == OK
    }

    @Synchronized
    fun register(email: String?, password: String?, params: Map<String, Any?>): Answer {
        if (email.isNullOrBlank() || password.isNullOrEmpty()) {
            val missing = if (email.isNullOrBlank()) "email" else "password"
            return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: $missing")
        }
        if (findByEmail(email) != null) {
            val answer = error(VALIDATION_ERROR, "Validation error", "email already exists")
            answer.json.put(
                "validationErrors",
                JSONArray().put(
                    JSONObject()
                        .put("errorCode", UNIQUE_IDENTIFIER_EXISTS)
                        .put("message", "email already exists")
                        .put("fieldName", "email"),
                ),
            )
            return answer
        }
        val now = System.currentTimeMillis()
        val account = Account(
            uid = UUID.randomUUID().toString().replace("-", ""),
            email = email.trim(),
            password = password,
            profile = JSONObject(),
            data = JSONObject(),
            created = now,
            verified = false,
        )
        toJsonObject(params["profile"])?.let { merge(account.profile, it) }
        toJsonObject(params["data"])?.let { merge(account.data, it) }
        account.profile.put("email", account.email)
        accounts[account.uid] = account
        mailVerificationLink(account)
        return pendingVerification(account)
    }

    @Synchronized
    fun login(loginId: String?, password: String?): Answer {
        if (loginId.isNullOrBlank() || password == null) {
            return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: loginID")
        }
        val account = findByEmail(loginId)
        if (account == null || account.password != password) {
            return error(INVALID_LOGIN_ID, "Invalid loginID", "invalid loginID or password")
        }
        if (!account.verified) return pendingVerification(account)
        return signIn(account)
    }

    @Synchronized
    fun logout(sessionToken: String?) {
        if (sessionToken != null) sessions.remove(sessionToken)
    }

    @Synchronized
    fun isSignedIn(sessionToken: String?): Boolean = sessionToken != null && sessions.containsKey(sessionToken)

    /** accounts.resetPassword: the stand-in sends no mail; it checks the login exists. */
    @Synchronized
    fun resetPassword(params: Map<String, Any?>): Answer {
        val loginId = params["loginID"]?.toString()
        if (loginId.isNullOrBlank()) return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: loginID")
        if (findByEmail(loginId) == null) {
            return error(LOGIN_ID_DOES_NOT_EXIST, "Login identifier does not exist", "no account has the loginID $loginId")
        }
        return ok()
    }

    /** accounts.setAccountInfo with a password change when newPassword is given. */
    @Synchronized
    fun setAccountInfo(sessionToken: String?, params: Map<String, Any?>): Answer {
        val account = accountOf(sessionToken) ?: return unauthorized()
        val newPassword = params["newPassword"]?.toString()
        if (newPassword != null) {
            if (params["password"]?.toString() != account.password) {
                return error(INVALID_LOGIN_ID, "Invalid loginID", "the current password is wrong")
            }
            if (newPassword.isEmpty()) return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: newPassword")
            if (newPassword == account.password) {
                return error(INVALID_PARAMETER_VALUE, "Invalid parameter value", "the new password is the old one")
            }
        }
        val profile = toJsonObject(params["profile"])
        val newEmail = profile?.optString("email")?.takeIf { it.isNotEmpty() && it != account.email }
        if (newEmail != null && findByEmail(newEmail) != null) {
            return error(UNIQUE_IDENTIFIER_EXISTS, "Unique identifier exists", "email already exists")
        }
        if (newPassword != null) account.password = newPassword
        profile?.let { merge(account.profile, it) }
        toJsonObject(params["data"])?.let { merge(account.data, it) }
        if (newEmail != null) account.email = newEmail
        return ok()
    }

    /** accounts.getAccountInfo: [include] lists the sections; extra profile fields only on request. */
    @Synchronized
    fun getAccountInfo(sessionToken: String?, params: Map<String, Any?>): Answer {
        val account = accountOf(sessionToken) ?: return unauthorized()
        return Answer(accountJson(account, params))
    }

    @Synchronized
    fun getJwt(sessionToken: String?, params: Map<String, Any?>): Answer {
        val account = accountOf(sessionToken) ?: return unauthorized()
        val expiration = params["expiration"]?.toString()?.toLongOrNull() ?: 300L
        return ok().apply { json.put("id_token", jwt(account, expiration)) }
    }

    /**
     * accounts.notifyLogin: signs in the account named by siteUID when UIDSig is its signature of
     * UIDTimestamp, as the verification link carries them; the account's email is then verified.
     */
    @Synchronized
    fun notifyLogin(params: Map<String, Any?>): Answer {
        val uid = params["siteUID"]?.toString()
        if (uid.isNullOrEmpty()) return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: siteUID")
        val account = accounts[uid] ?: return error(UNAUTHORIZED_USER, "Unauthorized user", "unknown siteUID")
        if (params["UIDSig"]?.toString() != sign(uid, params["UIDTimestamp"]?.toString().orEmpty())) {
            return error(INVALID_REQUEST_SIGNATURE, "Invalid request signature", "UIDSig does not sign siteUID and UIDTimestamp")
        }
        account.verified = true
        account.regToken = null
        val answer = signIn(account)
        answer.json.put("id_token", jwt(account, 300))
        return answer
    }

    @Synchronized
    fun resendVerificationCode(params: Map<String, Any?>): Answer {
        val regToken = params["regToken"]?.toString().orEmpty()
        val email = params["email"]?.toString().orEmpty()
        if (email.isEmpty() && regToken.isEmpty()) {
            return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: regToken")
        }
        val account = accounts.values.firstOrNull { regToken.isNotEmpty() && it.regToken == regToken }
            ?: findByEmail(email)?.takeIf { !it.verified }
            ?: return error(INVALID_PARAMETER_VALUE, "Invalid parameter value", "no account is pending verification for this regToken")
        mailVerificationLink(account)
        return ok()
    }

    /** accounts.setProfilePhoto: the photo becomes the profile's photoURL, as a data: URL. */
    @Synchronized
    fun setProfilePhoto(sessionToken: String?, params: Map<String, Any?>): Answer {
        val account = accountOf(sessionToken) ?: return unauthorized()
        val photo = params["photoBytes"]?.toString()
        if (photo.isNullOrEmpty()) return error(MISSING_PARAMETER, "Missing required parameter", "missing required parameter: photoBytes")
        val url = "data:image/jpeg;base64,$photo"
        account.profile.put("photoURL", url)
        account.profile.put("thumbnailURL", url)
        return Answer(accountJson(account, mapOf("include" to "profile, data")))
    }

    fun unsupported(api: String): Answer = error(NOT_SUPPORTED, "General Server error", "$api is not served by the stand-in")

    private fun signIn(account: Account): Answer {
        account.lastLogin = System.currentTimeMillis()
        val token = "st2." + UUID.randomUUID().toString().replace("-", "")
        sessions[token] = account.uid
        val answer = Answer(accountJson(account, emptyMap()))
        answer.json.put(
            "sessionInfo",
            JSONObject()
                .put("sessionToken", token)
                .put("sessionSecret", UUID.randomUUID().toString().replace("-", ""))
                .put("expires_in", "0"),
        )
        return answer
    }

    /** The answer to a sign-in of an account whose email is not verified: its regToken and email. */
    private fun pendingVerification(account: Account): Answer {
        val token = account.regToken ?: ("rt2." + UUID.randomUUID().toString().replace("-", "")).also { account.regToken = it }
        return error(ACCOUNT_PENDING_VERIFICATION, "Account Pending Verification", "the account's email is not verified")
            .apply { json.put("regToken", token).put("UID", account.uid).put("profile", JSONObject().put("email", account.email)) }
    }

    /** Sends the verification mail: its link carries the UID signed with a timestamp. */
    private fun mailVerificationLink(account: Account) {
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val link = Uri.parse(VERIFICATION_LANDING).buildUpon()
            .appendQueryParameter("uid", account.uid)
            .appendQueryParameter("uidSig", sign(account.uid, timestamp))
            .appendQueryParameter("uidTimestamp", timestamp)
            .build()
        Log.i("GigyaMail", "To ${account.email}: verify your email address by opening $link")
    }

    /** The service's UID signature: HMAC-SHA1 of "timestamp_UID", Base64. */
    private fun sign(uid: String, timestamp: String): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
        return Base64.encodeToString(mac.doFinal("${timestamp}_$uid".toByteArray()), Base64.NO_WRAP)
    }

    private fun accountOf(sessionToken: String?): Account? = sessionToken?.let { sessions[it] }?.let { accounts[it] }

    private fun findByEmail(email: String): Account? = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    private val EXTRA_PROFILE_FIELDS = setOf("address")

    private fun accountJson(account: Account, params: Map<String, Any?>): JSONObject {
        val include = params["include"]?.toString()?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: listOf("profile", "data", "emails")
        val extra = params["extraProfileFields"]?.toString()?.split(',')?.map { it.trim() }.orEmpty()
        val json = ok().json
            .put("UID", account.uid)
            .put("isVerified", account.verified)
            .put("isRegistered", true)
            .put("isActive", true)
            .put("loginProvider", "site")
            .put("created", isoDate(account.created))
            .put("lastLogin", isoDate(account.lastLogin))
        if ("profile" in include) {
            val profile = JSONObject(account.profile.toString())
            for (field in EXTRA_PROFILE_FIELDS) if (field !in extra) profile.remove(field)
            json.put("profile", profile)
        }
        if ("data" in include) json.put("data", JSONObject(account.data.toString()))
        if ("emails" in include) {
            val emails = JSONArray().put(account.email)
            json.put("emails", JSONObject().put("verified", if (account.verified) emails else JSONArray()).put("unverified", if (account.verified) JSONArray() else emails))
        }
        if ("loginIDs" in include) {
            json.put("loginIDs", JSONObject().put("emails", JSONArray().put(account.email)))
        }
        return json
    }

    /** An unsigned JWT (alg "none") whose subject is the account's UID, with its email and name. */
    private fun jwt(account: Account, expirationSeconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val claims = JSONObject()
            .put("sub", account.uid)
            .put("email", account.email)
            .put("given_name", account.profile.optString("firstName"))
            .put("family_name", account.profile.optString("lastName"))
            .put("iat", now)
            .put("exp", now + expirationSeconds)
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        fun encode(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(Charsets.UTF_8), flags)
        return encode(header) + "." + encode(claims) + "."
    }

    private fun ok(): Answer = Answer(
        JSONObject()
            .put("callId", UUID.randomUUID().toString().replace("-", ""))
            .put("errorCode", OK)
            .put("statusCode", 200)
            .put("statusReason", "OK")
            .put("time", isoDate(System.currentTimeMillis())),
    )

    private fun unauthorized(): Answer = error(UNAUTHORIZED_USER, "Unauthorized user", "there is no signed-in session")

    private fun error(code: Int, message: String, details: String): Answer {
        val answer = ok()
        answer.json
            .put("errorCode", code)
            .put("statusCode", if (code == NOT_SUPPORTED) 500 else code / 1000)
            .put("statusReason", message)
            .put("errorMessage", message)
            .put("errorDetails", details)
        return answer
    }

    private fun isoDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))

    /** A parameter value as a JSON object: a JSONObject, a Map, or JSON object text. */
    private fun toJsonObject(value: Any?): JSONObject? = when (value) {
        null -> null
        is JSONObject -> value
        is Map<*, *> -> JSONObject(value.entries.associate { it.key.toString() to toJsonValue(it.value) })
        is String -> runCatching { JSONObject(value) }.getOrNull()
        else -> null
    }

    private fun toJsonValue(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> toJsonObject(value)
        is Collection<*> -> JSONArray(value.map { toJsonValue(it) })
        else -> value
    }

    /** Writes [changes] into [target]: objects are merged field by field, JSON null removes a field. */
    private fun merge(target: JSONObject, changes: JSONObject) {
        for (key in changes.keys()) {
            val value = changes.opt(key)
            val current = target.opt(key)
            when {
                value == null || value == JSONObject.NULL -> target.remove(key)
                value is JSONObject && current is JSONObject -> merge(current, value)
                value is JSONObject -> target.put(key, JSONObject(value.toString()))
                value is JSONArray -> target.put(key, JSONArray(value.toString()))
                else -> target.put(key, value)
            }
        }
    }
}
