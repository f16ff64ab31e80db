/*
 * Pairs a list of route strings with one disclaimer string; both are required.
 */
package com.valraren.tda.components.transfer.models

data class TransferRouteUi(
    val routes: List<String>,
    val routeDisclaimer: String
)
