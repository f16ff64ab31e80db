package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Web links
 *
 * @property bookAHolidayByCountry The book a holiday web link
 * @property privacyPolicyByCountry The privacy policy web link
 * @property forgotPasswordByCountry The forgot password web link
 * @property termsAndConditionsByCountry The terms and conditions web link
 */
data class Weblinks(
    @JsonProperty("bookAHolidayByCountry") val bookAHolidayByCountry: WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("privacyPolicyByCountry") var privacyPolicyByCountry: WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("forgotPasswordByCountry") var forgotPasswordByCountry: WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("termsAndConditionsByCountry") var termsAndConditionsByCountry: WeblinkByCountries = WeblinkByCountries()
)
