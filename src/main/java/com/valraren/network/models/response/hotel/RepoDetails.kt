/*
 * Jackson-bound data class for the valleZa object; name and imageUrl are required, while
 * description and cta default to null when their keys are absent.
 */
package com.valraren.network.models.response.hotel

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.simplecta.CallToAction

data class RepoDetails(
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("description") val description: String?=null,
    @param:JsonProperty("imageUrl") val imageUrl: String,
    @param:JsonProperty("cta") val cta: CallToAction?=null
)
