/*
 * Holds one package identifier string as an immutable value with data-class equality.
 */
package com.valraren.network.models.response.hash

data class HashRequestPayload(val packageId: String)
