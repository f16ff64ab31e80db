/*
 * Reports opened Braze in-app messages to HolidayAnalytics. Once a message view opens, it reads an
 * id and an optional A/B test label from the message extras, places them in a context data map set
 * on the tracker and fires the in-app message event.
 */
package app.inappmessage

import android.view.View
import app.analytics.events2.HolidayAnalytics
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class InAppMessageAnalyticsListener(
    val tracker: HolidayAnalytics
) : DefaultInAppMessageManagerListener() {

    override fun afterInAppMessageViewOpened(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
        // Null extras and a missing key both fall back to the empty string, so the blank check
        // below covers both cases.
        val inAppMessageId = inAppMessage.extras?.get(AnalyticsPayloadConstants.KEY_IN_APP_MESSAGE_ID)
            ?: AnalyticsPayloadConstants.EMPTY_STRING
        val inAppMessageAbTest = inAppMessage.extras?.get(AnalyticsPayloadConstants.KEY_EXTRA_IN_APP_MESSAGE_AB_TEST)
        // A blank id skips tracking completely, and tracker.contextData keeps its earlier value.
        if (inAppMessageId.isNotBlank()) {
            val contextData = hashMapOf<String, Any?>(
                AnalyticsPayloadConstants.KEY_IN_APP_MESSAGE_SHOWN to inAppMessageId,
            )
            // The map is assigned before the A/B entry is added; the later set changes this same
            // local map.
            tracker.contextData = contextData
            inAppMessageAbTest?.let {
                // A label that is present but blank, such as " ", is left out of the context data.
                if (it.isNotBlank())
                    contextData.set(
                        AnalyticsPayloadConstants.KEY_IN_APP_MESSAGE_AB_TEST,
                        inAppMessageAbTest
                    )
            }
            tracker.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.inAppMessage)
        }
    }

    /**
     * The constants are private, so only this class reads the extras keys and writes the context
     * data keys.
     */
    companion object AnalyticsPayloadConstants {
        // Keys read from the in-app message extras
        private const val KEY_IN_APP_MESSAGE_ID = "InAppMessageID"
        private const val KEY_EXTRA_IN_APP_MESSAGE_AB_TEST = "InAppMessageAbTest"

        // Keys written to the analytics context data
        private const val KEY_IN_APP_MESSAGE_SHOWN = "inAppMessageShown"
        private const val KEY_IN_APP_MESSAGE_AB_TEST = "inAppMessageAbTest"

        private const val EMPTY_STRING = ""
    }
}
