/*
 * Maps a localized country name to a country code, and a country code to a forgot-password URL
 * taken from a Weblinks object. Both methods compare their input with strings fetched from
 * stringProvider on each call, so a code produced by resolveCountryCode selects the matching
 * branch in getForgotPasswordUrl. In both methods, any unmatched input falls through to the
 * Germany case.
 */
package auth.weblink

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.data.models.settings.Weblinks
import com.valraren.utils.Logger2

class ForgotPasswordWeblinkResolver(
    internal val stringProvider: StringProvider,
    private val logUtils: Logger2
) {
    /**
     * The input is compared with resource strings. A null or unmatched name, such as "France",
     * yields the Germany code.
     */
    fun resolveCountryCode(countryName: String?): String = when (countryName) {
        stringProvider.getString(R.string.authentication_picker_country_austria) -> {
            stringProvider.getString(R.string.country_code_austria)
        }

        stringProvider.getString(R.string.authentication_picker_country_switzerland) -> {
            stringProvider.getString(R.string.country_code_switzerland)
        }

        else -> {
            stringProvider.getString(R.string.country_code_germany)
        }
    }

    // Returns an empty string when no URL is configured for the country.
    fun getForgotPasswordUrl(urls: Weblinks?, countryCode: String?): String {
        // The value stays empty when urls is null, so that case also returns an empty string.
        var url = ""
        urls?.let {
            // A null or unrecognised country code takes the else branch and reads the dE link.
            when (countryCode) {
                stringProvider.getString(R.string.country_code_austria) -> {
                    val weblinksByCountryAustria = urls.forgotPasswordByCountry
                    // A missing forgotPasswordByCountry object or a missing country entry both
                    // return early with the empty url.
                    if (weblinksByCountryAustria?.aT == null) {
                        return url
                    }
                    url = weblinksByCountryAustria.aT ?: return url
                }

                stringProvider.getString(R.string.country_code_switzerland) -> {
                    val weblinksByCountrySwitzerland = urls.forgotPasswordByCountry
                    if (weblinksByCountrySwitzerland?.cH == null) {
                        return url
                    }
                    url = weblinksByCountrySwitzerland.cH ?: return url
                }

                else -> {
                    val weblinksByCountryGermany = urls.forgotPasswordByCountry
                    if (weblinksByCountryGermany?.dE == null) {
                        return url
                    }
                    url = weblinksByCountryGermany.dE ?: return url
                }
            }
        }
        return url
    }
}
