/*
 * A section type that must be Serializable and supply an analytics name.
 */
package com.valraren.tda.components.fields.models

import java.io.Serializable

interface FieldsSection : Serializable {
    val analyticsName: String
}
