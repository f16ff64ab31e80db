/*
 * Jackson decodes values of this empty base type through ManageCtaDeserializer instead of binding
 * the class directly.
 */
package com.valraren.network.models.response.booking.manage.common

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import app.deserializers.ManageCtaDeserializer

@JsonDeserialize(using = ManageCtaDeserializer::class)
open class ManageSections()
