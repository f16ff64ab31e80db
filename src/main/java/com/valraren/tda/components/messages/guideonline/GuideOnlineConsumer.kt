/*
 * Callback owned by GuideOnlineManager. Action 0 ignores the value and pushes false to
 * statusRelay; any other action pushes the value into statusSubject.
 */
package com.valraren.tda.components.messages.guideonline

import functions.ActionConsumer

class GuideOnlineConsumer(
    val owner: GuideOnlineManager,
    val action: Int
) : ActionConsumer<Any> {

    override fun accept(value: Any) {
        when (action) {
            0 -> owner.statusRelay.accept(false)
            else -> {
                // This cast throws if the value is not a Boolean.
                owner.statusSubject.onNext(value as Boolean)
            }
        }
    }
}
