package com.valraren.tda.components.auth.adapters

/**
 * What changed in an auth text field between two lists, so only that part is rebound.
 */
enum class AuthEditTextUiModelChangePayload {
    INPUT_VALIDATION,
    INPUT_VALUE
}
