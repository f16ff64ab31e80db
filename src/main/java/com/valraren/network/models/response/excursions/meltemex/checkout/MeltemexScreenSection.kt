/*
 * Jackson fills this screen section from JSON keys of the same names; only actionButtonText may be
 * null.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexScreenSection(

  @JsonProperty("key")
  val key: String,
  @JsonProperty("title")
  val title: String,
  @JsonProperty("actionButtonText")
  val actionButtonText: String?
)
