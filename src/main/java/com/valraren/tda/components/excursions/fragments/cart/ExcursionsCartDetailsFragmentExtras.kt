package com.valraren.tda.components.excursions.fragments.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The extra bundle for [CartDetailsFragment].
 *
 * @property cartId The cart id.
 * @property totalPrice Total price
 */
@Parcelize
data class ExcursionsCartDetailsFragmentExtras(
    val cartId: String? = null,
    val totalPrice: String? = null,
) : Parcelable
