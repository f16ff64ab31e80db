/*
 * A class that only stores a StringProvider and declares no methods of its own.
 */
package app.excursions.mapping

import com.valraren.core.resources.StringProvider

class ExcursionLabels(
    val stringProvider: StringProvider
)
