/*
 * Wraps a single disclaimer string in its own type.
 */
package com.valraren.tda.components.transfer.models

data class TransferDisclaimer(val text: String)
