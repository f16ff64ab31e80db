package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.veldelix.fragments.VeldeLixTabFragment

/**
 * Holds promo and searchId so every invoke passes the same values.
 */
internal class VeldeLixLookupProvider(
    private val promo: String?,
    private val searchId: String,
) : () -> Any {
    /**
     * promo may be null; a searchId that is not a number is passed as -1.
     */
    override fun invoke(): Any = VeldeLixTabFragment.newInstance(promo = promo, searchId = searchId.toIntOrNull() ?: -1)
}
