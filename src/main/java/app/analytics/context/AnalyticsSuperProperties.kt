/*
 * Builds the property map attached to tracked analytics events. It combines the market group name
 * and a value from session storage with environment, platform and login labels from
 * ContextLabelFormatter.
 */
package app.analytics.context

import app.analytics.context.AnalyticsContext.EnvironmentContext
import app.analytics.context.AnalyticsContext.LoginContext
import app.analytics.context.AnalyticsContext.PlatformContext
import app.auth.AuthSession
import app.session2.SessionStorage
import com.valraren.core.market.MarketConfig
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.dataingestion.analytics.TrackedProperties

class AnalyticsSuperProperties(
    val market: MarketConfig,
    val countryProvider: SessionStorage,
    val contextLabels: ContextLabelFormatter
): TrackedProperties() {
    val session: AuthSession = AuthManagerImpl

    /**
     * This is a getter, so each read builds a new map and calls isAuthenticated again. The login
     * label therefore matches the session at the moment of reading. It throws whenever label
     * throws for the current market group.
     */
    override val properties: MutableMap<String, Any?>
        get() = mutableMapOf(
            "brand" to market.marketGroup.name,
            "environment" to contextLabels.label(EnvironmentContext()),
            "country" to countryProvider.getUserId(),
            "platform" to contextLabels.label(PlatformContext(market.marketGroup)),
            "loggedInStatus" to contextLabels.label(LoginContext(session.isAuthenticated())),
        )
}
