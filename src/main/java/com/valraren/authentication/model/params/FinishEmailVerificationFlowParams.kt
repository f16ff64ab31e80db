/*
 * Holds a uid with its signature and timestamp, all kept as strings.
 */
package com.valraren.authentication.model.params

data class FinishEmailVerificationFlowParams(
        val uid: String,
        val uidSignature: String,
        val uidTimestamp: String
)
