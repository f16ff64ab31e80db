/*
 * Models the three kinds of context that analytics labels are built from: market platform, build
 * environment and login state. Each variant defines value equality over its single field, so two
 * instances holding the same value compare equal and hash alike. ContextLabelFormatter turns each
 * variant into a display string.
 */
package app.analytics.context

import com.valraren.utils.MarketGroup

/**
 * Sealed, so a when over these variants, as in ContextLabelFormatter.label, is exhaustive without
 * an else branch.
 */
sealed class AnalyticsContext {
    class PlatformContext(val marketGroup: MarketGroup) : AnalyticsContext() {
        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (!(obj is PlatformContext)) return false

            return marketGroup == obj.marketGroup
        }

        override fun hashCode(): Int {
            return marketGroup.hashCode()
        }

        override fun toString(): String {
            return "Platform(marketGroup=$marketGroup)"
        }
    }

    /**
     * Environment is fixed at 3 for every instance, so all instances are equal to each other and
     * all hash to 3.
     */
    class EnvironmentContext : AnalyticsContext() {
        // 0 = dev, 1 = test, 2 = staging, 3 = live
        val environment: Int = 3

        override fun toString(): String {
            return "Environment(environment=$environment)"
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is EnvironmentContext) return false
            return environment == obj.environment
        }

        override fun hashCode(): Int {
            return environment
        }
    }

    class LoginContext(val loggedInStatus: Boolean) : AnalyticsContext() {
        override fun toString(): String {
            return "LoginStatus(loggedInStatus=$loggedInStatus)"
        }

        override fun equals(obj: Any?): Boolean {
            if (this === obj) return true
            if (obj !is LoginContext) return false
            return loggedInStatus == obj.loggedInStatus
        }

        override fun hashCode(): Int {
            // Maps true to 1 and false to 0, which keeps the hash consistent with equals on
            // loggedInStatus.
            val result = loggedInStatus
            return if (result) 1 else 0
        }
    }
}
