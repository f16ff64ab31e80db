/*
 * Carries the owner entity id from a complaint validation response.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The id is nullable, so callers must handle its absence.
 */
data class ComplaintValidationResponse(
    @JsonProperty("ownerEntityId") val ownerEntityId: String?,
)
