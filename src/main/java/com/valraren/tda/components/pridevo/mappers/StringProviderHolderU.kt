package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider

/**
 * Class stub for holding StringProvider instance
 */
@Suppress("UseDataClass")
class StringProviderHolderU(val stringProvider: StringProvider)
