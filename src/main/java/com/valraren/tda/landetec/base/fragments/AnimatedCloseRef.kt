/*
 * Forwards each invocation to triggerAnimatedClose on the ModalTransitionDialogHelper it was
 * given.
 */
package com.valraren.tda.landetec.base.fragments

import com.valraren.tda.ui.theme.compoundcomponents.ModalTransitionDialogHelper

class AnimatedCloseRef(private val receiver: ModalTransitionDialogHelper) : () -> Unit {
    override fun invoke() {
        receiver.triggerAnimatedClose()
    }
}
