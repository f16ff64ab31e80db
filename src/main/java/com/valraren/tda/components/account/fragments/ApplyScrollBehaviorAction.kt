/*
 * No-argument callback that scrolls the edit-profile screen's scroll view to the view selected by
 * the shared viewMatcher.
 */
package com.valraren.tda.components.account.fragments

import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.landetec.extensions.scrollToMatchingView

internal class ApplyScrollBehaviorAction(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.scrollView.scrollToMatchingView(RxLambdaAdapter.viewMatcher)
    }
}
