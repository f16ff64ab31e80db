/*
 * One ancillary item, found by its serviceId or, if that is null, its productType.
 */
package com.valraren.tda.components.cyrovia.model

/**
 * Its title is used when the details have none.
 */
data class AncillarySection(
    val productType: String?,
    val productSubType: String?,
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val ancillaryDetails: AncillaryDetails?,
    val serviceId: String?,
    val productName: String?
)
