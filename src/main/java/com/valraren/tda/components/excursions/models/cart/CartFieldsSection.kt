/*
 * Defines the fixed set of cart form sections as singletons, each reporting its analytics name
 * from a private string constant in this file.
 */
package com.valraren.tda.components.excursions.models.cart

import com.valraren.tda.components.fields.models.FieldsSection

private const val PERSONAL_DETAILS = "personal_details"

private const val ADDITIONAL_INFORMATION = "additional_information"

private const val PARTICIPANT_INFORMATION = "participant_information"

private const val MARKETING_PREFERENCES = "marketing_preferences"

/**
 * Being sealed, only these four objects exist, so a `when` over CartFieldsSection can be
 * exhaustive without an else branch.
 */
sealed class CartFieldsSection : FieldsSection {

    object PersonalDetails : CartFieldsSection() {
        override val analyticsName = PERSONAL_DETAILS
    }

    object ExtraCustomerData : CartFieldsSection() {
        override val analyticsName = ADDITIONAL_INFORMATION
    }

    object AdditionalPaxData : CartFieldsSection() {
        override val analyticsName = PARTICIPANT_INFORMATION
    }

    object Newsletters : CartFieldsSection() {
        override val analyticsName = MARKETING_PREFERENCES
    }
}
