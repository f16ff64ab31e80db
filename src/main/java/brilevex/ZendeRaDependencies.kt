/*
 * Bundles the rules object, date config, request mapper, time provider and DateUtils into one
 * holder that adds no logic. ZendeRaFunction reads its dateHelper, formMapper and
 * searchRepository.
 */
package brilevex

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.utils.date.DateUtils
import app.country.DateConfig
import appcontext.TimeProvider
import searchrules.ZendeRaRules

@StabilityInferred(parameters = 0)
class ZendeRaDependencies(
    val searchRepository: ZendeRaRules,
    val datePickerMapper: DateConfig,
    val formMapper: ZendeRaRequestMapper,
    val seasonSelector: TimeProvider,
    val dateHelper: DateUtils,
)
