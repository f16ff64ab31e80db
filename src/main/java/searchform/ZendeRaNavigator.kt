/*
 * Turns screen events into route navigation for one holiday form type. Dismiss, confirm, retry and
 * close each open a different holiday form route with formType, while refresh re-enables
 * navigation. A message either opens the in-app browser or opens the result screen keyed by
 * requestCode.
 */
package searchform

import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import screen.event.listeners.ScreenEventListener
import app.format.UtmContentBuilder

internal class ZendeRaNavigator(
    private val factory: RouteNavigator,
    private val iabRouter: IabBuilder,
    private val iabHelper: IabUrlFormatter,
    private val requestCode: Int,
    private val formType: HolidayFormType
) : ScreenEventListener {
    override fun onDismiss() {
        factory.openHolidayFormReview(state = formType)
    }

    override fun onConfirm() {
        factory.openHolidayFormEdit(state = formType)
    }

    override fun onRetry() {
        factory.openHolidayFormStart(state = formType)
    }

    override fun onClose() {
        factory.openHolidayForm(state = formType)
    }

    /**
     * A non-empty message is combined with a UTM content value into an auth-cookie URL, which is
     * opened with GET in the in-app browser. A null or empty message opens the result screen
     * instead.
     */
    override fun onMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            // UTM is enabled only when requestCode is 1, and requestCode is always passed as the
            // flags. For example, requestCode 3 gives flags 3 with UTM disabled.
            val cookieTrack = UtmContentBuilder.buildUtmContent(
                utmSetEnabled = requestCode == 1,
                utmContentFlags = requestCode
            )
            val url = iabHelper.formatAuthCookie(cookieTrack, message)
            factory.openInAppBrowserWithId(iabRouter.buildIab(url = url, action = "GET"), null)
        } else {
            factory.openZendeRaResult(requestKey = requestCode)
        }
    }

    override fun onRefresh() {
        factory.setNavigationEnabled(true)
    }
}
