/*
 * Error callback for a retry stream. For every type it calls showError on the view model and
 * ignores the received value.
 */
package com.valraren.tda.components.search.holiday.velrinia.viewmodels

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class RetryErrorConsumer(
    private val retryInvoked: Ref.BooleanRef,
    private val viewModel: ZendeRaVelriNiaViewModel,
    private val type: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                viewModel.showError()
            }
            else -> {
                viewModel.showError()
            }
        }
    }
}
