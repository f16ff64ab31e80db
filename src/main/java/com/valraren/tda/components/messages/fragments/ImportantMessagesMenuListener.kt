/*
 * Handles the important messages menu item: it opens the dialog through the fragment, then sets
 * the analytics context data and tracks chatAlertShowAll on the view model's analytics.
 */
package com.valraren.tda.components.messages.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import functions.ActionConsumer

internal class ImportantMessagesMenuListener(
    private val fragment: ChatMessagesFragment
) : ActionConsumer<Unit> {
    override fun accept(t: Unit) {
        fragment.showImportantMessagesDialog()
        fragment.viewModel.analytics.contextData =
            mapOf("show_important_messages" to "show_important_messages")
        fragment.viewModel.analytics.trackEvent(AnalyticsEvents.chatAlertShowAll)
    }
}
