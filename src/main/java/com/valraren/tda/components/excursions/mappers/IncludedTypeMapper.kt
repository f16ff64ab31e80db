/*
 * Holds a StringProvider and a LocaleManager as internal properties, readable anywhere in the same
 * module.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.core.resources.StringProvider
import app.locale4.LocaleManager

class IncludedTypeMapper(
    internal val stringProvider: StringProvider,
    internal val formatter: LocaleManager,
)
