/*
 * A single ActionConsumer whose behaviour is fixed by the type number given at construction. Type
 * 0 treats its input as Settings, logs a forgot-password event and opens the country's
 * forgot-password page in the in-app browser. Any other type treats its input as a UserProfile2
 * and passes that profile's password to the view model's onPasswordSaved.
 */
package app.changepassword

import com.valraren.tda.R
import com.valraren.tda.components.account.profile.UserProfile2
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.routes.factory.DeepLinkHelper
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.Weblinks
import functions.ActionConsumer

class ChangePasswordEventHandler(val viewModel: ChangePasswordViewModel, val type: Int) :
  ActionConsumer<Any> {
  override fun accept(o: Any?) {
    when (type) {
      0 -> {
        // This is an unchecked cast, so any input that is not Settings throws ClassCastException.
        val settings = o as Settings
        viewModel.accountAnalytics.trackPasswordSaved(
          AnalyticsEvents.emailForgotPassword,
          "forgot password",
          null,
        )
        // Weblinks may be null. It is passed on as is, with the current country code, to build the
        // URL, which is encoded before the browser opens it.
        val weblinks: Weblinks? = settings.weblinks
        val countryCode = CountryModule.getCountryProvider().countryCode
        viewModel.routeFactory.openInAppBrowserWithId(
          viewModel.iabBuilder.buildIab(
            url = DeepLinkHelper.encodeUrl(
              CountryModule.instance.createCountryDataSource()
                .getForgotPasswordUrl(
                  weblinks,
                  countryCode,
                ),
            ),
            title = viewModel.stringProvider.getString(R.string.authentication_forgot_password_CTA),
            action = "GET",
          ),
          null,
        )
      }
      else -> viewModel.onPasswordSaved((o as UserProfile2).password.orEmpty())
    }
  }
}
