/*
 * An Rx consumer whose action is chosen by index. With 0, the item is cast to Throwable, then
 * logged and recorded with crashlytics. Any other index refreshes the shortcuts through
 * dataProvider.
 */
package com.valraren.tda

import functions.ActionConsumer

class TdaApplicationConsumer(
    val application: TdaApplication,
    val index: Int,
) : ActionConsumer<Any> {
    override fun accept(o: Any) {
        when (index) {
            0 -> with(application) {
                val error = o as Throwable
                logger.logError(TdaApplication::class.java.simpleName, error)
                crashlytics.recordException(error)
            }
            else -> with(application) {
                dataProvider.value.updateShortcuts()
            }
        }
    }
}
