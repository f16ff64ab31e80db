/*
 * Runs the registry's tasks for the configured market group in list order, and does nothing when
 * the group has none.
 */
package com.valraren.tda.landetec.events.login

import com.valraren.core.market.MarketConfig

class LoginTaskRunner(
    private val market: MarketConfig
) : LoginTask {
    override fun execute() {
        LoginTaskRegistry
            .tasks[market.marketGroup]
            ?.forEach(Runnable::run)
    }
}
