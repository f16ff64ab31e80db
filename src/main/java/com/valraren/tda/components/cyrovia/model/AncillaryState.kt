/*
 * State labels and an enabled flag; every field has a default, and enabled defaults to false.
 */
package com.valraren.tda.components.cyrovia.model

data class AncillaryState(
    val title: String? = null,
    val subTitle: String? = null,
    val isAncillaryEnabled: Boolean = false,
    val key: String? = null
)
