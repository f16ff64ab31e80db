/*
 * Turns a set of selected destinations into one of two things: a form entity with those
 * destinations as its whereTo list, or a list of bubble UI items.
 */
package holiday.velrinia

import com.valraren.tda.components.search.holiday.velrinia.models.data.ZendeRaDestinationSelectedDestinationModel
import com.valraren.tda.components.search.holiday.velrinia.models.ui.ZendeRaDestinationBubblesListItemUiModel
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import kotlin.Pair

class SelectedDestinationsCombiner(
    private val selectedDestinations: Set<ZendeRaDestinationSelectedDestinationModel>,
) : BiFunction<Any, Any, Any>, SingleOnSubscribe<Any> {

    /**
     * Serves as the zip combiner in searchDestinations, with the form argument first and the
     * config second. The copy replaces only whereTo and keeps the set's iteration order, and an
     * empty set sets whereTo to an empty list.
     */
    override fun apply(form: Any, configuration: Any): Any {
        val selection = selectedDestinations.map {
            SelectionItem(it.id, it.name)
        }
        val formWithDestinations = (form as ZendeRaFormEntity).copy(
            whereTo = selection,
        )
        return Pair(formWithDestinations, configuration as ZendeRaFormConfigEntity)
    }

    /**
     * Emits one bubble item per selected destination, carrying only its id and name; an empty set
     * emits an empty list rather than an error.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        emitter.onSuccess(
            selectedDestinations.map {
                ZendeRaDestinationBubblesListItemUiModel(
                    itemId = it.id,
                    name = it.name,
                )
            },
        )
    }
}
