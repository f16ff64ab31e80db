package com.valraren.tda.data.models.customeraccount

import com.valraren.network.models.response.common.cta.simplecta.CallToAction

/**
 * Why a booking cannot be shown in the app ([code], [message]) and what the user can do instead.
 */
data class Unsupported(
    val code: Int,
    val message: String? = null,
    val cta: CallToAction? = null
)
