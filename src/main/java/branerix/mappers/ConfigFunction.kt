package branerix.mappers

import com.valraren.tda.components.jalbelia.helpers.BraneRixSubsectionComparator
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import com.valraren.tda.data.models.response.jalbelia.ChangeFlightsExtrasRequest
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity

import io.reactivex.functions.Function

/**
 * Forwards the input to the repository call selected by [opType].
 */
class ConfigFunction(
    private val mapperSet: BraneRixMapperSet,
    private val opType: Int,
) : Function<Any, Any> {
    /**
     * The cast depends on opType: 0 expects a JalbeLiaSelectionEntity, 1 a
     * ChangeFlightsExtrasRequest, any other value a ConfigurationPackage. A mismatched input
     * throws ClassCastException.
     */
    override fun apply(o: Any): Any =
        when (opType) {
            0 -> mapperSet.configRepository.getFlightExtraOptions((o as JalbeLiaSelectionEntity).packageId)
            // Always sent as a luggage request.
            1 -> mapperSet.configRepository.changeFlightExtras((o as ChangeFlightsExtrasRequest), BraneRixSubsectionComparator.RequestType.LuggageRequest)
            else -> mapperSet.configRepository.saveConfiguration(o as ConfigurationPackage)
        }
}
