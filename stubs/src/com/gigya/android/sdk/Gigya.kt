// Stand-in for the Gigya Android SDK (SAP Customer Data Cloud sign-in), which no registry serves.
// A plain stand-in that lets the app's sign-in, registration, account and logout code run: the
// accounts.* calls the app makes are answered by AccountsService in memory, and every callback is
// called before the call returns.
package com.gigya.android.sdk

import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.containers.IoCContainer
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.ISessionService
import com.gigya.android.sdk.session.SessionInfo
import com.gigya.android.sdk.session.SessionService
import com.google.gson.Gson

class Gigya<T : GigyaAccount> private constructor(private var accountClass: Class<T>) {

    var apiKey: String? = null
        private set
    var apiDomain: String? = null
        private set

    private val sessionService: ISessionService
        get() = container.get(ISessionService::class.java)

    fun init(apiKey: String, apiDomain: String) {
        this.apiKey = apiKey
        this.apiDomain = apiDomain
    }

    fun isLoggedIn(): Boolean {
        val session = sessionService.getSession() ?: return false
        return AccountsService.isSignedIn(session.sessionToken)
    }

    fun logout() {
        AccountsService.logout(sessionService.getSession()?.sessionToken)
        sessionService.clear()
    }

    /** Calls the accounts.* API [api] with [params] for the signed-in session. */
    fun send(api: String, params: Map<String, Any?>, callback: GigyaCallback<GigyaApiResponse>) {
        val token = sessionService.getSession()?.sessionToken
        val answer = when (api) {
            "accounts.getAccountInfo" -> AccountsService.getAccountInfo(token, params)
            "accounts.setAccountInfo" -> AccountsService.setAccountInfo(token, params)
            "accounts.getJWT" -> AccountsService.getJwt(token, params)
            "accounts.notifyLogin" -> AccountsService.notifyLogin(params).also { keepSession(it) }
            "accounts.resendVerificationCode" -> AccountsService.resendVerificationCode(params)
            "accounts.setProfilePhoto" -> AccountsService.setProfilePhoto(token, params)
            else -> AccountsService.unsupported(api)
        }
        val response = GigyaApiResponse(answer.json.toString())
        if (answer.ok) callback.onSuccess(response) else callback.onError(GigyaError.fromResponse(response))
    }

    /** Signs in with email and password; the callback gets the account. */
    fun <R> login(loginId: String, password: String, callback: GigyaLoginCallback<R>) {
        answerWithAccount(AccountsService.login(loginId, password), callback)
    }

    /**
     * Signs in through a social provider. The stand-in has no provider to show, so the flow ends
     * as the user leaving it.
     */
    fun <R> login(provider: String, params: MutableMap<String, Any?>, callback: GigyaLoginCallback<R>) {
        callback.onOperationCanceled()
    }

    /** Registers a new account (then signed in); [params] may hold profile, data, lang, regSource. */
    fun <R> register(email: String, password: String, params: Map<String, Any?>, callback: GigyaLoginCallback<R>) {
        answerWithAccount(AccountsService.register(email, password, params), callback)
    }

    /** Starts a password reset for params["loginID"]. */
    fun forgotPassword(params: Map<String, Any?>, callback: GigyaCallback<GigyaApiResponse>) {
        val answer = AccountsService.resetPassword(params)
        val response = GigyaApiResponse(answer.json.toString())
        if (answer.ok) callback.onSuccess(response) else callback.onError(GigyaError.fromResponse(response))
    }

    /** Changes the signed-in account (profile, data, or password with newPassword) and returns it. */
    fun setAccount(params: Map<String, Any?>, callback: GigyaCallback<T>) {
        val token = sessionService.getSession()?.sessionToken
        val answer = AccountsService.setAccountInfo(token, params)
        if (!answer.ok) {
            callback.onError(GigyaError.fromResponse(GigyaApiResponse(answer.json.toString())))
            return
        }
        answerWithAccount(AccountsService.getAccountInfo(token, emptyMap()), callback)
    }

    private fun keepSession(answer: AccountsService.Answer) {
        if (!answer.ok) return
        val json = answer.json.optJSONObject("sessionInfo") ?: return
        sessionService.setSession(gson.fromJson(json.toString(), SessionInfo::class.java))
    }

    private fun <R> answerWithAccount(answer: AccountsService.Answer, callback: GigyaCallback<R>) {
        if (!answer.ok) {
            callback.onError(GigyaError.fromResponse(GigyaApiResponse(answer.json.toString())))
            return
        }
        keepSession(answer)
        // The account is handed over as the account class the SDK was made with, whatever the
        // callback was declared with, as the SDK does.
        @Suppress("UNCHECKED_CAST")
        callback.onSuccess(gson.fromJson(answer.json.toString(), accountClass) as R)
    }

    companion object {
        private val gson = Gson()
        private val container = IoCContainer().bind(ISessionService::class.java, SessionService())

        @Volatile
        private var instance: Gigya<*>? = null

        @JvmStatic
        @Synchronized
        fun <T : GigyaAccount> getInstance(accountClass: Class<T>): Gigya<T> {
            @Suppress("UNCHECKED_CAST")
            val gigya = instance as Gigya<T>? ?: Gigya(accountClass).also { instance = it }
            gigya.accountClass = accountClass
            return gigya
        }

        @JvmStatic
        fun getContainer(): IoCContainer = container
    }
}
