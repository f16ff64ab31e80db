package app.config

/**
 * Config for Braze
 *
 * @property brazeApiKey the Braze API key
 */
data class BrazeConfig(
    val brazeApiKey: String
)
