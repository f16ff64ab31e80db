package com.valraren.tda.components.account.fragments

import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.landetec.extensions.scrollToMatchingView

/**
 * Scrolls the content container of the [EmergencyContactEditFragment] to the matching view.
 */
internal class ContentContainerScrollAction(
    private val fragment: EmergencyContactEditFragment,
) : () -> Unit {

    /**
     * Reads fragment.binding on every call instead of holding it, so each scroll acts on the
     * fragment's current content container.
     */
    override fun invoke() {
        fragment.binding.contentContainer.scrollToMatchingView(RxLambdaAdapter.viewMatcher)
    }
}
