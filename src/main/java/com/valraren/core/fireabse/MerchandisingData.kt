package com.valraren.core.fireabse

import androidx.annotation.Keep
import h1.c_2

@Keep
data class MerchandisingData(
    @c_2("title") val title: String,
    @c_2("image") val image: String,
    @c_2("deeplink") val deeplink: String,
    @c_2("analytics") val analytics: String
)
