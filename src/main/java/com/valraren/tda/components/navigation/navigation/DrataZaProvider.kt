/*
 * Invoking this object constructs a new DrataZaFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.devoptions.drataza.DrataZaFragment

internal object DrataZaProvider : () -> Any {
    override fun invoke(): Any = DrataZaFragment()
}
