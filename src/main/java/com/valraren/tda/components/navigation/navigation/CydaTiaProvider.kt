package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.cydatia.fragments.CydaTiaFragment

/**
 * Stateless; each invoke yields an independent CydaTiaFragment.
 */
internal object CydaTiaProvider : () -> Any {
    override fun invoke(): Any = CydaTiaFragment()
}
