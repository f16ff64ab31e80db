/*
 * The profile shown in the header; both fields are nullable, so a picture or initials may be
 * absent.
 */
package com.valraren.network.models.response.preferences

import com.fasterxml.jackson.annotation.JsonProperty

data class Profile(
    @JsonProperty("profilePictureUrl") val profilePictureUrl: String?,
    @JsonProperty("initials") val initials: String?
)
