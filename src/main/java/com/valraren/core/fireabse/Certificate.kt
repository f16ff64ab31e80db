package com.valraren.core.fireabse

import androidx.annotation.Keep
import h1.c_2

@Keep
data class Certificate(
    @c_2("domain") val domain: String,
    @c_2("keys") val keys: List<String>
) {
    companion object {
        const val SHA_256_PREFIX = "sha256/"
    }
}
