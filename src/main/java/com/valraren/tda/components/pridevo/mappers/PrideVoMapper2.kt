/*
 * Wraps a StringProvider in a class with no methods of its own.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider

class PrideVoMapper2(val stringProvider: StringProvider) {
    companion object
}
