package com.valraren.network.models.response.search.configuration

/**
 * Which backend serves a search: NODE is the core middleware (TuiApi), AWS the travel API.
 */
enum class BackendSystem {
    NODE,
    AWS,
}
