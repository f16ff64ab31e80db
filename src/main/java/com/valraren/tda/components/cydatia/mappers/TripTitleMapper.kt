package com.valraren.tda.components.cydatia.mappers

import com.valraren.core.resources.StringProvider

/**
 * Resolves the string keys of a trip dashboard response for the repository.
 */
class TripTitleMapper(val stringProvider: StringProvider)
