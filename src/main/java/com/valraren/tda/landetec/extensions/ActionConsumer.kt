package com.valraren.tda.landetec.extensions

import app.viewpager.ViewPagerIdling
import java.util.Objects

/**
 * Consumer that runs [action] for each received value. With [kind] 0 the action is required
 * and the idling holder is checked afterwards; otherwise a missing action is skipped.
 */
class ActionConsumer<T>(
    private val action: (() -> Unit)?,
    private val kind: Int
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> {
                // With kind 0 a null action throws NullPointerException before the idling check.
                action!!.invoke()
                // Throws if idlingHolder is null, but only after the action has already run.
                Objects.requireNonNull(ViewPagerIdling.idlingHolder)
            }
            else -> action?.invoke()
        }
    }
}
