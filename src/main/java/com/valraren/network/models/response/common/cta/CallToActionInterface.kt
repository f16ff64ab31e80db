package com.valraren.network.models.response.common.cta

import app.deserializers.RichCtaDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

/**
 * Jackson builds instances through RichCtaDeserializer, because an interface cannot be
 * instantiated directly.
 */
@JsonDeserialize(using = RichCtaDeserializer::class)
interface CallToActionInterface : Serializable {
    fun getType(): String?
    fun getTitle(): String?
    fun getSubtitle(): String?
    fun getImage(): String?
    fun getLayoutStyle(): String?
    fun getTarget(): String?
    fun getIabHeaders(): Map<String, String>?
}
