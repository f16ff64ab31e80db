/*
 * One checkout product line: type, id, quantity and an optional tour guide language code.
 */
package com.valraren.network.models.request.excursions.meltemex

data class MeltemexCheckoutProduct(
    val productType: String,
    val productId: String,
    val tourGuideLanguageCode: String?,
    val quantity: Int
)
