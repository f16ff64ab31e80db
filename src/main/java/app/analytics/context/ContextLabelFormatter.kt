/*
 * Maps each AnalyticsContext variant to the string label used in analytics properties.
 */
package app.analytics.context

import app.analytics.context.AnalyticsContext.EnvironmentContext
import app.analytics.context.AnalyticsContext.LoginContext
import app.analytics.context.AnalyticsContext.PlatformContext
import com.valraren.utils.MarketGroup

class ContextLabelFormatter {
    fun label(context: AnalyticsContext): String = when (context) {
        is PlatformContext -> when (context.marketGroup) {
            // UK and NO share one label, and NL and BE share another. Any other market group
            // throws IllegalStateException through error().
            MarketGroup.UK,
            MarketGroup.NO -> "Northern Platform"
            MarketGroup.NL,
            MarketGroup.BE -> "Western Platform"
            MarketGroup.DE -> "Central Platform"
            else -> error("MarketGroup ${context.marketGroup} not found")
        }
        is LoginContext -> if (context.loggedInStatus) "Logged In" else "Anonymous"
        is EnvironmentContext -> when (context.environment) {
            // Codes outside 0..3 throw. Because EnvironmentContext always holds 3, this yields
            // "Android:Live".
            0 -> "Android:Dev"
            1 -> "Android:Test"
            2 -> "Android:Staging"
            3 -> "Android:Live"
            else -> error("Environment ${context.environment} not found")
        }
    }
}
