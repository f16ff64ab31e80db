/*
 * Holds a string provider and market configuration together with a private reference to the
 * AuthManagerImpl object.
 */
package app.booking3

import com.valraren.core.market.MarketConfig
import com.valraren.core.resources.StringProvider
import com.valraren.tda.data.auth.AuthManagerImpl

class MarketAuthConfig(
    private val stringProvider: StringProvider,
    private val marketConfig: MarketConfig
) {
    private val authSession = AuthManagerImpl
}
