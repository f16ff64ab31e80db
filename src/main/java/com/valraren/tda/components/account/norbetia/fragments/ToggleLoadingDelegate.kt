/*
 * Finds the fragment's LoadingBehavior by exact class and passes it the loading flag, with false
 * as the second argument. When loading is true, it also hides any EmptyStateBehavior2; a false
 * flag does not show it again. Missing behaviors are skipped.
 */
package com.valraren.tda.components.account.norbetia.fragments

import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior

/**
 * Shows or hides the loading behavior and hides the empty state while loading.
 *
 */
class ToggleLoadingDelegate(private val receiver: NorbeTiaFragment) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        with(receiver.behaviorManager.behaviors) {
            find {
                it::class == LoadingBehavior::class
            }?.let {
                it as? LoadingBehavior
            }?.setLoading(loading, false)

            if (loading) {
                find {
                    it::class == EmptyStateBehavior2::class
                }?.let {
                    it as? EmptyStateBehavior2
                }?.hideEmptyState()
            }
        }
    }

}
