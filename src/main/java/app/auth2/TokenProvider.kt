package app.auth2

/**
 * Simple interface which will provide an authentication token
 * on invocation of [token]
 */
interface TokenProvider {
    /**
     * The authentication token
     */
    val token: String?
}
