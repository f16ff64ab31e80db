/*
 * Implements InterimActions by delegating each action: browser links are built by IabBuilder and
 * opened through RouteNavigator, emails go to EmailHelper after the interim type is mapped, and
 * URLs go to ExternalIntents.
 */
package app.hotelcheckin.interim

import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.components.utils.EmailHelper.EmailType
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.api.booking.EmailFieldData

internal class InterimActionHandler(
    private val router: RouteNavigator,
    private val iabRouter: IabBuilder,
    private val navigator: ExternalIntents,
    private val emailHelper: EmailHelper
) : InterimActions {

    override fun openIabLink(source: String?, linkUrl: String, title: String) {
        // The second argument is always null here.
        router.openInAppBrowserWithId(
            iabRouter.buildIab(source, linkUrl, title),
            null
        )
    }

    override fun sendEmail(type: InterimType, bookingCode: String, emailFields: EmailFieldData?) {
        // Only CONTACT and HELPLOGIN map to an email type; any other InterimType returns early, so
        // nothing is sent and no error is raised.
        val emailType = when (type) {
            InterimType.CONTACT -> EmailType.CONTACT_US
            InterimType.HELPLOGIN -> EmailType.HELP_ADD_A_BOOKING
            else -> return
        }
        emailHelper.sendEmail(emailType, bookingCode, emailFields)
    }

    override fun openUrl(url: String) {
        // The url string is handed unchanged to dialPhone.
        navigator.dialPhone(url)
    }
}
