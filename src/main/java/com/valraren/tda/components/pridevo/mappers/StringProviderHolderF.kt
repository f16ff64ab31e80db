package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider

/**
 * Class stub for holding StringProvider instance
 */
@Suppress("UseDataClass")
class StringProviderHolderF(val stringProvider: StringProvider) {

    /**
     * Not inner, so it keeps no reference to the outer holder.
     */
    class PlaceholderNestedMapper
}
