package com.valraren.tda.components.accommodation.form.models.ui

/**
 * The accommodation form's fields: where to, the stay period and the guests.
 */
enum class InternalUiStateType {
    DESTINATION,
    PERIOD,
    PAX,
}
