/*
 * Holds a ruler's orientation string from JSON, null when the key is absent.
 */
package com.valraren.network.models.response.interim

import com.fasterxml.jackson.annotation.JsonProperty

data class InterimRuler(@JsonProperty("orientation") val orientation: String? = null)
