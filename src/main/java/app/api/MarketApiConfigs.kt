/*
 * Maps the current market to an ApiConfig holding a header app name and that market's list of core
 * endpoints. selectConfig tests market flags in a fixed order and throws IllegalStateException
 * when none match. getEndpoints and getHeaderAppName both call it again, so each builds a fresh
 * config and can throw the same way. Every list has five entries in the order dev, test, uat,
 * live, local, and callers index them with the stored environment index.
 */
package app.api

import com.valraren.core.market.MarketConfig

class MarketApiConfigs (
    private val market: MarketConfig
    ) {
    /**
     * The branches are checked top to bottom and the first match wins, so a market reporting both
     * UK FC and UK TH gets "tui-uk-th". No branch passes awsEndpoints, so it always keeps the
     * default list.
     */
    fun selectConfig(): ApiConfig {
        return when {
            // UK TH and its secondary variant share one header name.
            market.isUkTh() || market.isUkThSecondary() ->
                ApiConfig(
                    "tui-uk-th",
                    ukEndpoints
                )
            market.isUkFc() ->
                ApiConfig(
                    "tui-uk-fc",
                    ukEndpoints
                )
            market.isDeMt ->
                ApiConfig(
                    "tui-de-mt",
                    deEndpoints
                )
            market.isDeTc() ->
                ApiConfig(
                    "tui-de-tc",
                    deEndpoints
                )
            market.isBeTf() ->
                ApiConfig(
                    "tui-be-tf",
                    beEndpoints
                )
            market.isBeJa() ->
                ApiConfig(
                    "tui-be-ja",
                    beEndpoints
                )
            // The four NO-family markets all use noEndpoints and differ only in header name.
            market.isNoDk() ->
                ApiConfig(
                    "tui-no-dk",
                    noEndpoints
                )
            market.isNoFi() ->
                ApiConfig(
                    "tui-no-fi",
                    noEndpoints
                )
            market.isNoNo() ->
                ApiConfig(
                    "tui-no-no",
                    noEndpoints
                )
            market.isNoSv() ->
                ApiConfig(
                    "tui-no-sv",
                    noEndpoints
                )
            market.isNl ->
                ApiConfig(
                    "tui-nl",
                    nlEndpoints
                )
            else -> throw IllegalStateException("Couldn't find any app matched")
        }
    }

    fun getEndpoints(): Array<String> {
        return selectConfig().endpoints.toTypedArray()
    }

    fun getHeaderAppName(): String {
        return selectConfig().headerAppName
    }

    companion object COMPANION {
        /**
         * These are the awsEndpoints for every market, because selectConfig never overrides the
         * default.
         */
        val defaultEndpoints = listOf(
            "https://dev.api.example",
            "https://test.api.example",
            "https://uat.api.example",
            "https://api.example",
            "http://localhost:9999"
        )

        val ukEndpoints = listOf(
            "https://dev-uk.api.example",
            "https://test-uk.api.example",
            "https://uat-uk.api.example",
            "https://uk.api.example",
            "http://localhost:9999"
        )

        val deEndpoints = listOf(
            "https://dev-de.api.example",
            "https://test-de.api.example",
            "https://uat-de.api.example",
            "https://de.api.example",
            "http://localhost:9999"
        )

        val beEndpoints = listOf(
            "https://dev-be.api.example",
            "https://test-be.api.example",
            "https://uat-be.api.example",
            "https://be.api.example",
            "http://localhost:9999"
        )

        val noEndpoints = listOf(
            "https://dev-no.api.example",
            "https://test-no.api.example",
            "https://uat-no.api.example",
            "https://no.api.example",
            "http://localhost:9999"
        )

        val nlEndpoints = listOf(
            "https://dev-nl.api.example",
            "https://test-nl.api.example",
            "https://uat-nl.api.example",
            "https://nl02.api.example",
            "http://localhost:9999"
        )
    }
}
