/*
 * Immutable title and message text; as a data class it compares by value and supports copy.
 */
package com.valraren.tda.components.transfer.models

data class TransferUpdateBanner(
    val title: String,
    val message: String
)
