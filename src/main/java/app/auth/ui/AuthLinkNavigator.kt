/*
 * Sends an auth-screen link to one action: a help email, or an in-app browser page for forgot
 * password, privacy policy, terms of use, or the link itself. openLink reads the account settings
 * first, then picks a branch by checking whether the link contains a route string from resources.
 * Each of the four named branches records a login analytics event before it acts. The browser
 * cases build a GET target through IabBuilder and open it with RouteNavigator.
 */
package app.auth.ui

import auth.weblink.ForgotPasswordWeblinkResolver
import app.syvitor.SyviTorTracker
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.Weblinks

class AuthLinkNavigator(private val routeFactory: RouteNavigator,
                        private val iabRouter:IabBuilder,
                        private val analytics: SyviTorTracker,
                        private val emailHelper: EmailHelper,
                        private val stringProvider: StringProvider,
                        private val accountRepository: SettingsRepository,
                        private val weblinkResolver: ForgotPasswordWeblinkResolver) {

    /**
     * Branches are tested in order, so a link that contains more than one route string takes the
     * first match. A link that matches none is opened as given, with no analytics event.
     */
    fun openLink(title: String?, link: String, countryCode: String?) {
        // Settings can be null; weblinks is then null too, and the country lookups below end up
        // with an empty link.
        val settings: Settings? = accountRepository.getSettingsBlocking().data
        val weblinks: Weblinks? = settings?.weblinks
        // Matching uses a substring test, not equality, so any link that embeds the email route
        // string lands here.
        if (link.contains(stringProvider.getString(R.string.module_config_route_email))) {
            analytics.trackLogin(AnalyticsEvents.loginNeedHelp, "need_help")
            // The recipient comes from string resources, so it does not depend on the link or the
            // country.
            emailHelper.sendEmail(
                EmailHelper.EmailType.HELP_LOGIN,
                stringProvider.getString(R.string.emailcopy_helplogin_recipient),
                null
            )
        } else if (link.contains(stringProvider.getString(R.string.module_config_route_forgot_password))) {
            analytics.trackLogin(
                AnalyticsEvents.forgotPassword,
                "forgot_password"
            )
            // The resolver turns the weblinks and the country code into the forgot-password URL;
            // the button label comes from resources.
            val iab = iabRouter.buildIab(
                title,
                weblinkResolver.getForgotPasswordUrl(weblinks, countryCode),
                stringProvider.getString(R.string.authentication_forgot_password_CTA),
                "GET"
            )
            routeFactory.openInAppBrowserWithId(iab, null)
        } else if (link.contains(stringProvider.getString(R.string.module_config_route_privacy))) {
            analytics.trackLogin(
                AnalyticsEvents.privacyPolicy,
                "privacy_policy"
            )
            // This local link hides the parameter. Only the Austria and Switzerland codes get
            // their own entries, and any other code, null included, gets the dE entry. For
            // example, a null countryCode yields the dE URL, or an empty string if weblinks is
            // missing.
            val link = if (countryCode == weblinkResolver.stringProvider.getString(R.string.country_code_austria)) {
                weblinks?.privacyPolicyByCountry?.aT.orEmpty()
            } else if (countryCode == weblinkResolver.stringProvider.getString(R.string.country_code_switzerland)) {
                weblinks?.privacyPolicyByCountry?.cH.orEmpty()
            } else {
                weblinks?.privacyPolicyByCountry?.dE.orEmpty()
            }
            routeFactory.openInAppBrowserWithId(
                iabRouter.buildIab(title, link, stringProvider.getString(R.string.authentication_login_button_privacy_title), "GET"),
                null
            )
        } else if (link.contains(stringProvider.getString(R.string.module_config_route_terms_and_conditions))) {
            analytics.trackLogin(
                AnalyticsEvents.termsOfUse,
                "terms_of_use"
            )
            // Country selection works the same way as for the privacy policy, but reads the
            // terms-and-conditions map.
            val link = if (countryCode == weblinkResolver.stringProvider.getString(R.string.country_code_austria)) {
                weblinks?.termsAndConditionsByCountry?.aT.orEmpty()
            } else if (countryCode == weblinkResolver.stringProvider.getString(R.string.country_code_switzerland)) {
                weblinks?.termsAndConditionsByCountry?.cH.orEmpty()
            } else {
                weblinks?.termsAndConditionsByCountry?.dE.orEmpty()
            }
            routeFactory.openInAppBrowserWithId(
                iabRouter.buildIab(title, link, stringProvider.getString(R.string.authentication_login_button_terms_of_use), "GET"),
                null
            )
        } else {
            // This fallback calls the two-argument buildIab and records no event.
            routeFactory.openInAppBrowserWithId(
                iabRouter.buildIab(
                    title,
                    link
                ),
                null
            )
        }
    }
}
