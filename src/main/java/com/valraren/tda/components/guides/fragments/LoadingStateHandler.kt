/*
 * Forwards the loading flag to the first behavior whose class is exactly LoadingBehavior, with
 * false as the second argument. If there is no such behavior, the flag is dropped.
 */
package com.valraren.tda.components.guides.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class LoadingStateHandler(
    private val guidesFragment: GuidesFragment
) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        (guidesFragment.behaviors.behaviorList
            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading, false)
    }

}
