package app.auth2

import org.json.JSONException

/**
 * Simple interface that will parse a JWT Token
 */
interface JwtParser {

    /**
     * The provided JWT token will be parsed in order
     * to return the subject of the token
     * @param jwtToken the JWT token will be parsed
     * @return the subject of the JWT Token
     */
    @Throws(JSONException::class)
    fun parseSubject(jwtToken: String): String
}
