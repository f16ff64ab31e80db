/*
 * Stateless () -> Any object; every invoke constructs a separate StyleGuideFragment from the
 * devoptions package.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment

/**
 * Style Guide Provider.
 */
internal object StyleGuideProvider : () -> Any {
    override fun invoke(): Any = StyleGuideFragment()
}
