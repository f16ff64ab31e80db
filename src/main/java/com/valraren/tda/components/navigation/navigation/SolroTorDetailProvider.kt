/*
 * Invoking this object constructs a new SolroTorDetailFragment from the jalbelia summary package.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.jalbelia.summary.fragments.SolroTorDetailFragment

internal object SolroTorDetailProvider : () -> Any {
    override fun invoke(): Any = SolroTorDetailFragment()
}
