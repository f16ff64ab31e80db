/*
 * Gets the subject claim from a JWT by Base64-decoding the payload, which is the second
 * dot-separated part, and reading "sub" from the resulting JSON.
 */
package app.auth2

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * Utility class that extracts subject value[sub] from Jwt tokens.
 */
internal class JwtSubjectParser : JwtParser {

    @Throws(JSONException::class)
    override fun parseSubject(jwtToken: String): String {
        val tokenParts: List<String> = jwtToken.split(".")
        require(tokenParts.size >= 3) { "Bad format for encoded token" }

        // The payload is URL-safe Base64. A missing "sub" raises JSONException, and a non-string
        // value fails the String cast.
        val json = Base64.decode(tokenParts[1], Base64.URL_SAFE).toString(Charsets.UTF_8)
        return JSONObject(json).get("sub") as String
    }

    class Placeholder
}
