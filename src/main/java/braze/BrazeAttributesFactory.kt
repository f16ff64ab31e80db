package braze

import app.locale4.LocaleManager
import app.session2.SessionStorage
import com.valraren.core.market.MarketConfig
import java.util.Locale

/**
 * Builds [BrazeCustomAttributes] from runtime sources so user properties
 * are consistent and calculated in one place.
 *
 * - [settings]: Local settings store.
 * - [marketProvider]: Supplies the active market and brand.
 * - [countryProvider]: Returns the user's search country.
 *
 * @see createAttributes
 * @see BrazeCustomAttributes
 */
class BrazeAttributesFactory(
    private val settings: LocaleManager,
    private val marketProvider: MarketConfig,
    private val countryProvider: SessionStorage,
) {
    fun createAttributes(): BrazeCustomAttributes {
        val brand = marketProvider.getBrand()
        val market = marketProvider.getMarket().name
        // Follows the JVM default locale at call time, e.g. "en" for en_GB.
        val language = Locale.getDefault().language
        // The search country attribute comes from getUserId of the session storage.
        val country = countryProvider.getUserId()

        // Argument order follows the constructor: market, brand, language, country.
        return BrazeCustomAttributes(market, brand, language, country)
    }
}
