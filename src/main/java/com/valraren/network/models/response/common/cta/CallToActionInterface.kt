/*
 * Declares the read-only, nullable fields that call-to-action responses share; Jackson builds any
 * value of this type through RichCtaDeserializer.
 */
package com.valraren.network.models.response.common.cta

import app.deserializers.RichCtaDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

@JsonDeserialize(using = RichCtaDeserializer::class)
interface CallToActionInterface : Serializable {
    val type: String?
    val title: String?
    val subtitle: String?
    val image: String?
    val layoutStyle: String?
    val target: String?
    val iabHeaders: Map<String, String>?
}
