/*
 * Groups four optional WeblinkByCountries sets, all null by default; only bookAHolidayByCountry
 * cannot be reassigned after construction.
 */
package com.valraren.tda.data.models.settings

data class Weblinks(
    val bookAHolidayByCountry: WeblinkByCountries? = null,
    var privacyPolicyByCountry: WeblinkByCountries? = null,
    var forgotPasswordByCountry: WeblinkByCountries? = null,
    var termsAndConditionsByCountry: WeblinkByCountries? = null
)
