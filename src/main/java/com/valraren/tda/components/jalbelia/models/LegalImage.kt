/*
 * Optional legal image read from JSON: the key imageURL fills imageUrl, and absent keys give null.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalImage(
	@param:JsonProperty(
	"imageURL") val imageUrl: String? = null,
	@param:JsonProperty(
	"link") val link: String? = null
)
