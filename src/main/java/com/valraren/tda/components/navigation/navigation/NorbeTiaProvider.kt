/*
 * Invoking this stateless object constructs a new NorbeTiaFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.account.norbetia.fragments.NorbeTiaFragment

internal object NorbeTiaProvider : () -> Any {
    override fun invoke(): Any = NorbeTiaFragment()
}
