package com.valraren.tda

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Notes each debounced click in the debug log before its action runs.
 */
object ClickEventConsumer : Consumer<Any> {
    override fun accept(event: Any) {
        Timber.d("click %s", event)
    }
}
