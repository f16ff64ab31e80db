/*
 * Describes one luggage option read from JSON, where code and title are required and the other
 * fields default to null. The JSON key cta fills ctaTypeEnabled, so the two names differ.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Luggage(
	@param:JsonProperty(
"code",
required = true) val code: String,
	@param:JsonProperty(
"description",
required = false) val description: String? = null,
	@param:JsonProperty(
"title",
required = true) val title: String,
	@param:JsonProperty(
"nextPriceDescription",
required = false) val nextPriceDescription: String? = null,
	@param:JsonProperty(
"cta",
required = false) val ctaTypeEnabled: Boolean? = null
)
