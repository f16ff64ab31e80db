package com.valraren.tda.data.network.changeendpoint

/**
 *[CountryPredicate] takes 2 countries
 * and lets you know if all of them are included in a collection
 */
internal class CountryPredicate(
    private val countryA: String?,
    private val countryB: String?,
) : (List<String>) -> Boolean {

    override operator fun invoke(countries: List<String>): Boolean {
        val verifyAgainst = listOf(countryA, countryB)
        // Order doesn't matter. A null code makes this false because the list holds non-null
        // strings.
        return countries.containsAll(verifyAgainst)
    }
}
