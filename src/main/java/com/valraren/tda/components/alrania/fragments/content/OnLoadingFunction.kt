/*
 * Forwards each loading flag to the fragment's LoadingBehavior, matched by exact class, always
 * with false as the second argument. With no such behavior the flag is dropped.
 */
package com.valraren.tda.components.alrania.fragments.content

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class OnLoadingFunction(private val fragment: DestinationTabsFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        val behavior = fragment.behaviors.items.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior
        behavior?.setLoading(isLoading, false)
    }
}
