/*
 * Reports whether a throwable is a cart conflict: only a NetworkError with status 400 and code 420
 * counts, and anything else gives false.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.NetworkError

class CartErrorMapper(
    internal val stringProvider: StringProvider,
) {
    fun isCartConflict(throwable: Throwable) = throwable is NetworkError && throwable.status == 400 &&
        throwable.code == 420

}
