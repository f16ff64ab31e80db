/*
 * Models a selectable complaint reason that holds only a key and a title.
 */
package com.valraren.network.models.response.complaints

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to empty strings.
 */
data class Reason(
    @JsonProperty("key") override val key: String = "",
    @JsonProperty("title") override val title: String = ""
) : BaseSelector()
