/*
 * Holds a market's header app name and per-environment endpoint lists.
 */
package app.api

data class ApiConfig(
    val headerAppName: String,
    val endpoints: List<String>,
    val awsEndpoints: List<String> = MarketApiConfigs.defaultEndpoints
)
