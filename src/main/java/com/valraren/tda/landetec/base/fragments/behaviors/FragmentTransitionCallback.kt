/*
 * Starts the parent activity's postponed enter transition whether the listener confirms or
 * cancels, so the transition is never left waiting on either outcome.
 */
package com.valraren.tda.landetec.base.fragments.behaviors

import app.callbacks.ConfirmationListener

class FragmentTransitionCallback(
    private val onReady: CollapsingAvatarToolbar
) : ConfirmationListener {
    override fun onConfirm() {
        onReady.parentFragment?.let { fragment ->
            fragment.activity?.startPostponedEnterTransition()
        }
    }

    override fun onCancel() {
        onReady.parentFragment?.let { fragment ->
            fragment.activity?.startPostponedEnterTransition()
        }
    }
}
