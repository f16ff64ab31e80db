/*
 * Suspends while it collects the subscriber's activity-cancelled events, passing each one to
 * ObserveActivityCancelledCollector.
 */
package com.valraren.tda.components.hotel.activities.viewmodel

internal class ObserveActivityCancelledSuspendLambda(
    private val viewModel: LanbeRoManageViewModel
) {
    suspend fun invoke() {
        viewModel.activityCancelledEventSubscriber.getEvents()
            .collect(ObserveActivityCancelledCollector(viewModel))
    }
}
