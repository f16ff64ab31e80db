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
     * promo may be null; searchId is passed as a named argument.
     */
    override fun invoke(): Any = VeldeLixTabFragment.newInstance(promo, searchId = searchId)
}
