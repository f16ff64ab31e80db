/*
 * Closed set of re-authentication outcomes: a middleware token with optional expiry, group account
 * auth info, or a wrapped error, so a when over it needs just three branches.
 */
package app.auth

sealed class AuthenticationResult {
    data class MiddleWareReAuthenticationResult(val tokenIdentifier: String, val mwToken: String, val mwTokenExpireTime: Long?) :
        AuthenticationResult()

    data class GroupCustomerAccountReAuthenticationResult(val authInfo: GroupCustomerAccountAuthInfo) : AuthenticationResult()

    data class ErrorResult(val error: Throwable) : AuthenticationResult() {
        override fun toString(): String = "Error(error=$error)"
    }
}
