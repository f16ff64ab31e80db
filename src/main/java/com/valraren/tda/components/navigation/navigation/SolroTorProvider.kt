/*
 * Each invoke constructs a new SummaryFragment from the jalbelia summary package, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.jalbelia.summary.fragments.SummaryFragment

internal object SolroTorProvider : () -> Any {
    override fun invoke(): Any = SummaryFragment()
}
