/*
 * Holds a list of route strings together with an enabled flag; neither has a default.
 */
package com.valraren.tda.components.transfer.models

data class TransferStops(
    val routes:  List<String>,
    val enabled: Boolean
)
