/*
 * Extends AuthSession with operations that write cookies, headers, a session id and group customer
 * account auth info, or clear them.
 */
package app.auth

import okhttp3.Headers

interface AuthStore : AuthSession {
    fun storeResponse(cookies: Map<String, String>, names: List<String>, headers: Headers?)
    fun getCookies(domain: String): Map<String, String>?
    fun setSessionId(sid: String?)
    fun saveCookies(cookies: Map<String, String>)
    fun clear()
    fun setAuthInfo(authInfo: GroupCustomerAccountAuthInfo)
    fun updateHeaders(cookies: Map<String, String>, headers: Headers?)
}
