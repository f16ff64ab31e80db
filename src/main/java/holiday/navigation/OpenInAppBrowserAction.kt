/*
 * A CtaAction carrying a URL, which PrideVoNavigationHandler opens in the in-app browser.
 */
package holiday.navigation

import app.cta.CtaAction

class OpenInAppBrowserAction(val url: String) : CtaAction()
