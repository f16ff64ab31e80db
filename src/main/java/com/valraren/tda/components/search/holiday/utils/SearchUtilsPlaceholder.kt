package com.valraren.tda.components.search.holiday.utils

/**
 * Dummy class.
 */
class SearchUtilsPlaceholder
