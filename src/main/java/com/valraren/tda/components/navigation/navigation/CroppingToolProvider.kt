/*
 * Stateless () -> Any object; every invoke constructs a separate CroppingToolFragment from the
 * devoptions package.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.devoptions.croppingtool.CroppingToolFragment

/**
 * Cropping Tool Provider.
 */
internal object CroppingToolProvider : () -> Any {
    override fun invoke(): Any = CroppingToolFragment()
}
