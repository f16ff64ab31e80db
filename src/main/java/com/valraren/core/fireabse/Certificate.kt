/*
 * Gson-deserialized record pairing a domain name with its list of key strings; @Keep preserves it
 * under code shrinking.
 */
package com.valraren.core.fireabse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Certificate(
    @SerializedName("domain") val domain: String,
    @SerializedName("keys") val keys: List<String>
) {
    companion object {
        const val SHA_256_PREFIX = "sha256/"
    }
}
