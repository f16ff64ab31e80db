/*
 * Reads the response's "data" field as AccountData and throws IllegalArgumentException when that
 * field comes back null.
 */
package app.auth2

import com.gigya.android.sdk.api.GigyaApiResponse
import com.valraren.authentication.model.success.AccountData

fun GigyaApiResponse.parseAccountData(): AccountData {
    return this.getField("data", AccountData::class.java)
        ?: throw IllegalArgumentException("Account info data is mandatory field".toString())
}
