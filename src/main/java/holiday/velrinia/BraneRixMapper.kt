/*
 * Serves two holiday destination steps. As a Function it saves a form and its config taken from a
 * Pair, and as a BiFunction it merges a form config with a destination config into one model.
 */
package holiday.velrinia

import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationConfigModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaVelriNiaConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import kotlin.Pair

class BraneRixMapper(
    private val holidayDestinationRepository: HolidayDestinationRepository,
) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    /**
     * Expects the Pair built by SelectedDestinationsCombiner, with the form first and the config
     * second. HolidayDestinationRepository casts this result to CompletableSource, so the value
     * saveFormWithConfig returns is what the flatMap completes on.
     */
    override fun apply(pair: Any): Any {
        return (pair as Pair<Any, Any>).let {
            holidayDestinationRepository.formMapper.saveFormWithConfig(
                zendeRaFormEntity = it.first as ZendeRaFormEntity,
                zendeRaFormConfigEntity = it.second as ZendeRaFormConfigEntity,
            )
        }
    }

    /**
     * Argument order follows the Single.zip in loadVelriNiaConfig: the form config comes first and
     * the destination config second. Three fields come from the destination config and
     * isToGroupIdSupported comes from the form config.
     */
    override fun apply(formConfigEntity: Any, destinationConfigEntity: Any): Any {
        return ZendeRaDestinationConfigModel(
            (destinationConfigEntity as ZendeRaVelriNiaConfigEntity)
                .isMultiSelectionAllowed, destinationConfigEntity.maximumSelectionAllowed,
            destinationConfigEntity.minChar,
            (formConfigEntity as ZendeRaFormConfigEntity).isToGroupIdSupported,
        )
    }
}
