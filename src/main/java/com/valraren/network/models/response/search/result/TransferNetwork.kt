/*
 * Jackson-mapped pair of a transfer network's "type" and "description", each left null when the
 * JSON omits it.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class TransferNetwork(

    @JsonProperty(value = "type")
    var type: String? = null,

    /**
     * The description of the [type]
     */
    @JsonProperty(value = "description")
    var description: String? = null
)
