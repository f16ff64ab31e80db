/*
 * Declares a class that keeps a string provider, a generic content mapper, model utilities and a
 * distance provider in private fields, with no methods that use them.
 */
package destination.details

import app.generic.content.GenericContentMapper
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.location.DistanceProvider
import com.valraren.tda.components.alrania.model.DestinationDetailsModelUtils

class DestinationDetailsMapper(
    private val stringProvider: StringProvider,
    private val repository: GenericContentMapper,
    private val modelUtils: DestinationDetailsModelUtils,
    private val locationHelper: DistanceProvider
)
