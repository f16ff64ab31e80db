/*
 * Sealed logo type; subclasses here set either a drawable id or URL.
 */
package com.valraren.tda.components.contenttemplate.models

sealed class BrandLogo(val id: Int? = null, val url: String? = null)
