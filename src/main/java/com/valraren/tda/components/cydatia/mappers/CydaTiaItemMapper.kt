package com.valraren.tda.components.cydatia.mappers

import com.valraren.core.resources.StringProvider

/**
 * Gives the dashboard view model the strings of the items it builds itself (the cancelled
 * booking card and its switcher banner).
 */
class CydaTiaItemMapper(val stringProvider: StringProvider)
