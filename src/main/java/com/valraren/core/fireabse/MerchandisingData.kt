/*
 * Gson-mapped record of four strings, each read from the JSON key of the same name; @Keep
 * preserves it under shrinking.
 */
package com.valraren.core.fireabse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MerchandisingData(
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("deeplink") val deeplink: String,
    @SerializedName("analytics") val analytics: String
)
