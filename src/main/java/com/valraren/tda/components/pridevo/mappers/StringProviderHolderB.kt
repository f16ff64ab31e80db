/*
 * Holds a single StringProvider passed through its constructor.
 */
package com.valraren.tda.components.pridevo.mappers

import com.valraren.core.resources.StringProvider

@Suppress("UseDataClass")
class StringProviderHolderB(val stringProvider: StringProvider)
