package com.valraren.tda.components.accommodation.form.models

/**
 * Form fields the hotel search requires before it can run (from the configuration's
 * requiredFieldsForSearch).
 */
enum class AccommodationFormRequiredFields {
    DESTINATION,
    FROM_DATE,
    TO_DATE,
    PAX,
}
