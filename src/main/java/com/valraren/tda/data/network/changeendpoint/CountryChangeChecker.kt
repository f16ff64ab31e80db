package com.valraren.tda.data.network.changeendpoint

/**
 * [CountryChangeChecker] provides the helper method [needsEndpointChange]
 * used by the [EndpointChangeController]
 * @see [needsEndpointChange]
 */
internal object CountryChangeChecker {
    /**
     * It returns whether we need to switch to another endpoint based on previous and new countries:
     * not when both are the same or when both are DACH countries
     * @param countryBeforeBuildUpdate previous country code
     * @param currentCountry         current country code
     */
    fun needsEndpointChange(countryBeforeBuildUpdate: String?, currentCountry: String?): Boolean {
        // GB to IE gives true. DE to AT gives false because both are in dachCountries. Equal
        // codes, including two nulls, give false.
        return countryBeforeBuildUpdate != currentCountry
                && CountryPredicate(
                    countryBeforeBuildUpdate,
                    currentCountry,
                )
                    .invoke(EndpointChangeController.dachCountries)
                    .not()
    }
}
