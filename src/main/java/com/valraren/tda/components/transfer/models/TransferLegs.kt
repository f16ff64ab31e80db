/*
 * Carries a description label, a stage label and the number of legs for a transfer.
 */
package com.valraren.tda.components.transfer.models

data class TransferLegs(
    val descriptionLabel: String,
    val stageLabel: String,
    val legCount: Int,
)
