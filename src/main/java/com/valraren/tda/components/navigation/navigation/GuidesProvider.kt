/*
 * Each invoke constructs a new GuidesFragment and returns it typed as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.guides.fragments.GuidesFragment

internal object GuidesProvider : () -> Any {
    override fun invoke(): Any = GuidesFragment()
}
