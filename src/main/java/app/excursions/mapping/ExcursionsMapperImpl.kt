/*
 * Implements ExcursionMapping and holds a string provider and a locale manager; it overrides
 * nothing and declares only an empty nested marker class.
 */
package app.excursions.mapping

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.excursions.mappers.ExcursionMapping
import app.locale4.LocaleManager

class ExcursionsMapperImpl(
    val stringProvider: StringProvider,
    val localeConfig: LocaleManager
) : ExcursionMapping {

    class ExcursionsMapperImplMarker
    {
    }
}
