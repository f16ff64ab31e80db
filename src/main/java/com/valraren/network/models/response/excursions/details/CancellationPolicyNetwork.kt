/*
 * Wraps shared generic content as the cancellation policy of excursion details; the content has no
 * default.
 */
package com.valraren.network.models.response.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.GenericContentNetwork

data class CancellationPolicyNetwork(@JsonProperty("content") val content: GenericContentNetwork)
