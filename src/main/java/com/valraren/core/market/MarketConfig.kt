package com.valraren.core.market

import com.valraren.utils.AccountType
import com.valraren.utils.AppScheme
import com.valraren.utils.MarketGroup

/**
 * The market the app runs for: its scheme (brand app) and, for the multi-country MT app, the
 * country the user chose. The flags are read on every access, so a country change shows at once.
 */
interface MarketConfig {
    val accountType: AccountType
    val marketGroup: MarketGroup
    val isDeGroup: Boolean
    val isNordicGroup: Boolean
    val isBeFrGroup: Boolean
    val isIberianMarket: Boolean
    val isSymbolBefore: Boolean
    val isNotDeOrMt: Boolean
    val isBeOrNl: Boolean

    /** The lowercased scheme name, e.g. tuitdamt. */
    val schemeName: String
    val isGermanMarket: Boolean
    val isPortugal: Boolean
    val isIreland: Boolean
    val isUkOrIe: Boolean
    val isTdaFr: Boolean
    val isNl: Boolean
    val isBeFrMaGroup: Boolean
    val isDkGroup: Boolean
    val isFiGroup: Boolean
    val isNoGroup: Boolean
    val isSeGroup: Boolean
    val isMtScheme: Boolean
    val isDeMt: Boolean
    val isFc: Boolean

    fun accountType(): AccountType = accountType

    fun getMarket(): MarketGroup = marketGroup

    fun isScheme(scheme: AppScheme): Boolean = schemeName == scheme.name.lowercase()

    /** The brand label sent with analytics: the scheme without its common prefix, upper case. */
    fun getBrand(): String = schemeName.removePrefix("tuitda").removePrefix("tuide").uppercase()

    fun getBrandName(): String = getBrand()

    fun isUk(): Boolean = isUkOrIe || isFc
    fun isGermany(): Boolean = isDeGroup
    fun isBelgium(): Boolean = isBeFrGroup
    fun isDenmark(): Boolean = isDkGroup
    fun isFinland(): Boolean = isFiGroup
    fun isNorway(): Boolean = isNoGroup
    fun isSweden(): Boolean = isSeGroup
    fun isNetherlands(): Boolean = isNl

    /** None of the served markets measures distance in miles. */
    fun isUs(): Boolean = false

    /** The MT app serves several countries and asks the user to choose one. */
    fun isOneApp(): Boolean = isMtScheme

    /** Booking look-ups and tokens go to the travel API everywhere but in the German group. */
    fun isTravelApiEnabled(): Boolean = !isDeGroup

    fun isAccountEnabled(): Boolean = accountType != AccountType.BOOKING_CENTRIC

    /** No customer account where bookings stand alone. */
    fun isAccountDisabled(): Boolean = !isAccountEnabled()

    /** Login is through the customer account, so it is off wherever the account is. */
    fun isLoginDisabled(): Boolean = isAccountDisabled()

    /** Adding a booking by hand is not offered where bookings come with the account. */
    fun isAddBookingHidden(): Boolean = accountType == AccountType.USER_CENTRIC

    /** E-mail contact actions are not offered in the German group. */
    fun isEmailHidden(): Boolean = isDeGroup

    fun isGigyaSupported(): Boolean = accountType == AccountType.GIGYA

    fun showTravelAgentNumber(): Boolean = isDeGroup

    /** In-app browser links carry "appsource" rather than "utm_term" outside the UK group. */
    fun usesAppSource(): Boolean = !isSymbolBefore

    fun isTfMarket(): Boolean = isTdaFr

    // API configuration per brand app; in the MT app the chosen country picks the group
    fun isUkTh(): Boolean = isMtScheme && (isUkOrIe || isIberianMarket) && !isIreland
    fun isUkThSecondary(): Boolean = isMtScheme && isIreland
    fun isUkFc(): Boolean = isFc
    fun isDeTc(): Boolean = isGermanMarket && !isDeMt
    fun isBeTf(): Boolean = isTdaFr
    fun isBeJa(): Boolean = isBeFrMaGroup && !isTdaFr
    fun isNoDk(): Boolean = isDkGroup
    fun isNoFi(): Boolean = isFiGroup
    fun isNoNo(): Boolean = isNoGroup
    fun isNoSv(): Boolean = isSeGroup

    // Locale handling
    /** Belgian French app: French, Dutch and English. */
    fun isFrNlEnMarket(): Boolean = isScheme(AppScheme.TUITDATF)

    /** Belgian Jetair app: French and Dutch. */
    fun isFrNlMarket(): Boolean = isScheme(AppScheme.TUITDAJA)
    fun isEnGbMarket(): Boolean = isUkOrIe || isFc
    fun isDeDeMarket(): Boolean = isDeGroup
    fun isNlNlMarket(): Boolean = isScheme(AppScheme.TUITDANL)
    fun isNlBeMarket(): Boolean = isBeFrGroup
    fun isDaDkMarket(): Boolean = isDkGroup
    fun isFiFiMarket(): Boolean = isFiGroup
    fun isNbNoMarket(): Boolean = isNoGroup
    fun isSvSeMarket(): Boolean = isSeGroup
    fun isEsEsMarket(): Boolean = isIberianMarket && !isPortugal
    fun isPtPtMarket(): Boolean = isPortugal

    /** Nordic apps use the language alone, without a country. */
    fun isLanguageOnlyMarket(): Boolean = isNordicGroup
    fun isDefaultLanguageMarket(): Boolean = isMtScheme
}
