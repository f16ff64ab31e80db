/*
 * Applies a loading flag to the destination details fragment's loading behavior. When loading
 * starts, it also hides any empty state left by an earlier error.
 */
package com.valraren.tda.components.alrania.fragments.details

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

internal class OnLoadingReference(private val receiver: DestinationDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean):
            Unit = receiver.run {
        val loadingBehavior = behaviors.list.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior
        loadingBehavior?.setLoading(isLoading = loading, directVisibility = true)
        // This runs only on true, so finishing loading leaves the empty state as it is.
        if (loading) {
            val emptyStateBehavior = behaviors.list.firstOrNull {
                it::class == EmptyStateBehavior2::class
            } as? EmptyStateBehavior2
            emptyStateBehavior?.hideEmptyState()
        }
    }
}
