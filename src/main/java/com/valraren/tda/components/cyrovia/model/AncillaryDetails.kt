/*
 * Holds the detail screen's content for one section.
 */
package com.valraren.tda.components.cyrovia.model

import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.RichCallToAction

/**
 * A null title falls back to the section's title, and the cta becomes a button only when its title
 * is non-empty.
 */
data class AncillaryDetails(
    val title: String?,
    val subTitle: String?,
    val buttonLabel: String?,
    val applicableTime: ApplicableTime?,
    val images: List<Image>?,
    val cta: RichCallToAction?,
    val ancillaryState: AncillaryState?,
    val infoSections: List<AncillaryInfoSection>?
)
