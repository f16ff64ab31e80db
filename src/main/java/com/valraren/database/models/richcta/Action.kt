/*
 * Mutable Jackson-mapped action description with a type, target, method, headers, body, params,
 * image and setCookie flag, all nullable.
 */
package com.valraren.database.models.richcta

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.Params

data class Action(
    @JsonProperty("type")
    var type: String? = null,

    @JsonProperty("target")
    var target: String? = null,

    @JsonProperty("method")
    var method: String? = null,

    @JsonProperty("headers")
    var headers: Map<String, String>? = HashMap(),

    @JsonProperty("body")
    var body: String? = null,

    @JsonProperty("params")
    var params: Params? = null,

    @JsonProperty("image")
    var image: String? = null,

    @JsonProperty("setCookie")
    var setCookie: Boolean? = null
)
