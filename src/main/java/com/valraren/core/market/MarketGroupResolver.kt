/*
 * Classifies the current market from the app scheme in AppSchemeConfig and, for the MT scheme
 * only, the user's stored country code. Leaf flags each test one scheme or a set of countries, and
 * group flags OR the leaves together. accountType and marketGroup then pick the first matching
 * group in a fixed order. Nothing is cached, so every read is evaluated again against the current
 * country code.
 */
package com.valraren.core.market

import com.valraren.utils.AccountType
import com.valraren.utils.AppScheme
import com.valraren.utils.Country
import com.valraren.utils.CurrencyPositionPolicy
import com.valraren.utils.MarketGroup
import app.prefs.UserPrefs

class MarketGroupResolver(
    private val config: AppSchemeConfig,
    private val countryProvider: UserPrefs,
) : MarketConfig, CurrencyPositionPolicy {

    /**
     * Branches are tried top to bottom, so a market that matches several groups takes the first;
     * with no match, reading this throws IllegalStateException.
     */
    override val accountType: AccountType
        get() = when {
            isBeFrGroup
                    || isNl
                    || isSymbolBefore -> AccountType.GIGYA
            isDeGroup -> AccountType.USER_CENTRIC
            isNordicGroup || isIberianMarket -> AccountType.BOOKING_CENTRIC
            else -> error("Unexpected state, no market group matched")
        }

    override val marketGroup: MarketGroup
        get() = when {
            // Iberian markets share the UK group here, while accountType puts them in the
            // booking-centric branch.
            isSymbolBefore || isIberianMarket -> MarketGroup.UK
            isDeGroup -> MarketGroup.DE
            isBeFrGroup -> MarketGroup.BE
            isNordicGroup -> MarketGroup.NO
            isNl -> MarketGroup.NL
            else -> error("Unexpected state, no market group matched")
        }

    override val isDeGroup: Boolean
        get() = isGermanMarket || isDeMt

    override val isNordicGroup: Boolean
        get() = isDkGroup || isFiGroup || isNoGroup || isSeGroup

    override val isBeFrGroup: Boolean
        get() = isTdaFr || isBeFrMaGroup

    override val isIberianMarket: Boolean
        get() = isInCountries(Country.ES) || isPortugal

    override val isSymbolBefore: Boolean
        get() = isUkOrIe || isFc

    override val isNotDeOrMt: Boolean
        get() = !isDeMt && !isGermanMarket

    override val isBeOrNl: Boolean
        get() = isBeFrGroup || isNl

    override val schemeName: String
        get() = config.scheme.name.lowercase()

    val isSpain: Boolean
        get() = isInCountries(Country.ES)

    // Countries only count for the MT scheme; a null entry matches an unset country
    fun isInCountries(vararg countries: Country?): Boolean {
        // Example: under TUIDETC a stored country code of DE still returns false here, so
        // isGermanMarket is true only through its scheme check.
        if (!isMtScheme) return false

        return countries.any {
            // The comparison is exact and case-sensitive against the constant names, so a stored
            // "gb" does not match Country.GB.
            countryProvider.countryCode == it?.name
        }
    }

    override val isGermanMarket: Boolean
        get() = config.isScheme(AppScheme.TUIDETC) ||
                isInCountries(Country.DE, Country.AT, Country.CH)

    override val isPortugal: Boolean
        get() = isInCountries(Country.PT)

    /**
     * Unlike the other country checks, this ignores the scheme and looks only at the stored
     * country code.
     */
    override val isIreland: Boolean
        get() = countryProvider.countryCode == Country.IE.name

    /**
     * The null entry means an MT user with no stored country counts as UK or IE.
     */
    override val isUkOrIe: Boolean
        get() = isInCountries(Country.GB, Country.IE, null)

    override val isTdaFr: Boolean
        get() = config.isScheme(AppScheme.TUITDATF)

    override val isNl: Boolean
        get() = config.isScheme(AppScheme.TUITDANL) ||
                isInCountries(Country.NL)

    override val isBeFrMaGroup: Boolean
        get() = config.isScheme(AppScheme.TUITDAJA) ||
                isInCountries(Country.BE, Country.FR, Country.MA)

    override val isDkGroup: Boolean
        get() = config.isScheme(AppScheme.TUITDADK) ||
                isInCountries(Country.DK)

    override val isFiGroup: Boolean
        get() = config.isScheme(AppScheme.TUITDAFI) ||
                isInCountries(Country.FI)

    override val isNoGroup: Boolean
        get() = config.isScheme(AppScheme.TUITDANO) ||
                isInCountries(Country.NO)

    override val isSeGroup: Boolean
        get() = config.isScheme(AppScheme.TUITDASV) ||
                isInCountries(Country.SE)

    override val isMtScheme: Boolean
        get() = config.isScheme(AppScheme.TUITDAMT)

    override val isDeMt: Boolean
        get() = config.isScheme(AppScheme.TUIDEMT)

    override val isFc: Boolean
        get() = config.isScheme(AppScheme.TUITDAFC)
}
