package com.valraren.tda.data.network.changeendpoint

import com.valraren.tda.data.models.settings.Settings
import io.reactivex.functions.Consumer

/**
 * [ChangeEndpointConsumer] handles the result of the endpoint change:
 * it tracks the A/B test of the loaded settings or logs the error
 */
internal class ChangeEndpointConsumer(
    private val owner: EndpointChangeController,
    private val type: Int,
) : Consumer<Any> {
    override fun accept(t: Any) {
        when(type) {
            SETTINGS_CONSUMER -> {
                // Only the Pair type is checked at runtime. Settings and String are erased and
                // fail only when first and second are used.
                t as Pair<Settings, String>
                // A null abTests skips tracking.
                t.first.abTests?.let {
                    owner.activityHelper.trackAbTestBooking(it.searchAndBookScreen.orEmpty(), t.second)
                }
            }
            else -> {
                t as Throwable
                owner.logUtils.logError(EndpointChangeController::class.java.name, t)
            }
        }
    }

    companion object {
        const val SETTINGS_CONSUMER = 0
        const val ERROR_CONSUMER = 1
    }
}
