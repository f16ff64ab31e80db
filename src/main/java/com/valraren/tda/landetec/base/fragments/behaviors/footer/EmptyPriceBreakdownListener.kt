/*
 * A single shared callable that does nothing, used as the default listener.
 */
package com.valraren.tda.landetec.base.fragments.behaviors.footer

class EmptyPriceBreakdownListener : () -> Unit {
    override fun invoke() {
        // no-op
    }

    companion object {
        val instance = EmptyPriceBreakdownListener()
    }
}
