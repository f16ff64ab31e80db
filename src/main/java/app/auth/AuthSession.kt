/*
 * Contract for checking session state, reading its token, and suspending re-authentication.
 */
package app.auth

interface AuthSession {
    fun isAuthenticated(): Boolean
    fun getToken(): AuthenticationToken?
    fun isExpired(): Boolean
    suspend fun reAuthenticate(): AuthenticationResult?
}
