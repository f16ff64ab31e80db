package com.valraren.tda.components.cydatia.models.db.utils

import com.valraren.core.resources.StringProvider

/**
 * Resolves the string keys of a widgets response for the widgets repository.
 */
class CydaTiaWidgetsNetworkMapper(val stringProvider: StringProvider)
