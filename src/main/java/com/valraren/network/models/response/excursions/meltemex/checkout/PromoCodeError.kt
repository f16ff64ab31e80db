/*
 * Jackson reads a promo code error into a status string, a numeric code and a message, none
 * nullable.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class PromoCodeError (
  @JsonProperty("status")
  val status: String,
  @JsonProperty("code")
  val code: Int,
  @JsonProperty("message")
  val message: String
)
