/*
 * Records a failure for the load chain's retry handling: whatever the type, it sets the shared
 * flag and stores the error in the shared holder.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import kotlin.jvm.internal.Ref
import functions.ActionConsumer

internal class RetryErrorConsumer(
    private val retryInvoked: Ref.BooleanRef,
    private val initialThrowable: Ref.ObjectRef<Throwable?>,
    private val type: Int,
) : ActionConsumer<Any?> {

    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                retryInvoked.element = true
                // The cast accepts null but throws ClassCastException for a non-null value that is
                // not a Throwable.
                initialThrowable.element = t as Throwable?
            }
            1 -> {
                retryInvoked.element = true
                initialThrowable.element = t as Throwable?
            }
            2 -> {
                retryInvoked.element = true
                initialThrowable.element = t as Throwable?
            }
            else -> {
                retryInvoked.element = true
                initialThrowable.element = t as Throwable?
            }
        }
    }
}
