package io

import com.valraren.core.resources.StringProvider

/**
 * The string provider the search form dependencies hand to their input/output helpers.
 */
class IoDelegate(val stringProvider: StringProvider)
