package com.valraren.tda.components.utils

/**
 * The holiday configuration session id under which an option was requested.
 */
data class OptionSessionId(val value: String)
