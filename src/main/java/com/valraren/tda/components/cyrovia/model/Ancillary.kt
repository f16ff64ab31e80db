/*
 * Groups sections, which the detail mapper flattens across all groups, reading null as empty.
 */
package com.valraren.tda.components.cyrovia.model

data class Ancillary(
    val title: String?,
    val productType: String?,
    val subTitle: String?,
    val ancillarySections: List<AncillarySection>?
)
