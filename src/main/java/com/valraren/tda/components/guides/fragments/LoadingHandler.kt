/*
 * Passes a loading flag to the fragment's LoadingBehavior, found by exact class; if that behavior
 * is not present, the flag is dropped.
 */
package com.valraren.tda.components.guides.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class LoadingHandler(
    val owner: DestinationGuidesFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        (owner.getBehaviors().behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(value, false)
    }
}
