package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.R

/**
 * Loads the default settings from the bundled string resource, used as a fallback
 * when no stored settings can be read.
 */
internal class DefaultSettingsProvider(
    private val repository: SettingsRepository
) : () -> SettingsResponse {
    /**
     * Throws NullPointerException when the parser returns null; the lazy holder then caches
     * nothing and retries next time.
     */
    override fun invoke(): SettingsResponse = repository.jsonParser.loadAs(
        R.string.default_global_config_settings,
        SettingsResponse::class.java
    )!!
}
