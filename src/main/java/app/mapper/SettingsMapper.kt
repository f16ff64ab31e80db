/*
 * Turns a network settings response into the app's Settings model in a single call to toSettings.
 * That call uses two extension helpers, one for the per-country weblinks and one for the review
 * prompt buttons. A missing boolean flag defaults to false, while a missing nested section becomes
 * null rather than a default object. The class holds no state.
 */
package app.mapper

import com.valraren.network.models.response.settings.Button
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.data.models.settings.AbTests
import com.valraren.tda.data.models.settings.FlightCarrier
import com.valraren.tda.data.models.settings.InFlightEntertainment
import com.valraren.tda.data.models.settings.PromptButton
import com.valraren.tda.data.models.settings.Review
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.models.settings.WeblinkByCountries
import com.valraren.tda.data.models.settings.Weblinks

/**
 * Has no fields, so one instance can be shared or a new one made per call.
 */
class SettingsMapper {

    /**
     * Each flag is false when either its section or its value is missing. For example,
     * shortListing null gives false for both isWishlistActive and isNativeWishlist.
     */
    fun toSettings(response: SettingsResponse): Settings =
        Settings(
            showCheckInCountdown = response.flightCheckInSettings?.isShowCountdown ?: false,
            weblinks = response.weblinks?.let {
                // Built only when weblinks exists, and each of the four country groups goes
                // through toWeblinkByCountries.
                Weblinks(
                    bookAHolidayByCountry = it.bookAHolidayByCountry.toWeblinkByCountries(),
                    privacyPolicyByCountry = it.privacyPolicyByCountry.toWeblinkByCountries(),
                    forgotPasswordByCountry = it.forgotPasswordByCountry.toWeblinkByCountries(),
                    termsAndConditionsByCountry = it.termsAndConditionsByCountry.toWeblinkByCountries()
                )
            },
            analyticsWhiteList = response.analytics?.domains,
            review = response.review?.let {
                // Built only when the review section exists. If prompt is missing, prompt,
                // subtitle and promptButtons are all null, and enabled falls back to false.
                Review(
                    enabled = it.enabled ?: false,
                    maxByYear = it.maxByYear,
                    minSessions = it.minSessions,
                    prompt = it.prompt?.title,
                    subtitle = it.prompt?.subtitle,
                    promptButtons = it.prompt?.buttons.toPromptButtons(),
                    loginRequired = it.requiresLogin
                )
            },
            abTests = response.abTests?.let {
                // searchResultsScreenDeposit is false if either searchResultsScreen or its deposit
                // is null, while searchAndBookScreen is copied as is.
                AbTests(
                    searchAndBookScreen = it.searchAndBookScreen,
                    searchResultsScreenDeposit = it.searchResultsScreen?.deposit ?: false
                )
            },
            carriers = response.carriers?.map {
                // One carrier per response entry in the same order; a null carriers list stays
                // null.
                FlightCarrier(
                    name = it.name,
                    code = it.code,
                    feature = it.feature,
                    market = it.market,
                    thirdParty = it.thirdParty
                )
            },
            isWishlistActive = response.shortListing?.isActive ?: false,
            isNativeWishlist = response.shortListing?.isNative ?: false,
            inFlightEntertainment = response.inFlightEntertainment?.let {
                // The response's ifeUrl becomes url here.
                InFlightEntertainment(
                    wifiSsid = it.wifiSsid,
                    url = it.ifeUrl
                )
            },
            isGeolocationActive = response.geolocation?.isActive ?: false
        )

    /**
     * Copies the aT, cH and dE values into the app's type. As a member extension it can only be
     * called inside SettingsMapper's scope.
     */
    fun com.valraren.network.models.response.settings.WeblinkByCountries.toWeblinkByCountries(): WeblinkByCountries =
        WeblinkByCountries(
            aT = aT,
            cH = cH,
            dE = dE
        )

    /**
     * The receiver is nullable, so a missing button list gives null and an empty one gives an
     * empty list, with order kept.
     */
    fun List<Button>?.toPromptButtons(): List<PromptButton>? =
        this?.map { PromptButton(title = it.title, action = it.action, actionType = it.actionType) }
}
