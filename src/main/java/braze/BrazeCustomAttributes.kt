package braze

/**
 * Immutable data holder that centralizes the set of custom attributes
 * we want to send to Braze for a user/session.
 *
 * properties:
 * - [sourceMarket]: Market enum name.
 * - [brand]: Brand code for the context.
 * - [appSelectedLanguage]: Language code of the default locale.
 * - [searchCountryCode]: User's search country code.
 *
 * @see BrazeAttributesFactory.createAttributes
 */
data class BrazeCustomAttributes(
    val sourceMarket: String,
    val brand: String,
    val appSelectedLanguage: String,
    val searchCountryCode: String,
)
