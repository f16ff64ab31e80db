/*
 * Maps the "hash" field of a JSON object onto a non-null string through Jackson.
 */
package com.valraren.network.models.response.hash

import com.fasterxml.jackson.annotation.JsonProperty

data class HashResponse(@JsonProperty("hash") val hash: String)
