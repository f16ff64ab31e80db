/*
 * Maps each shortlist count from upstream to a heart icon and label and emits it, one model per
 * count, in the collector's coroutine.
 */
package app.search.shortlist

import com.valraren.tda.R
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormShortlistUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the shortlist count to the model shown on the holiday search form. */
class ShortlistModelFlow(
    private val upstream: Flow<Int>,
    private val dependencies: ShortlistDependencies
) : Flow<ZendeRaFormShortlistUiModel> {

    override suspend fun collect(collector: FlowCollector<ZendeRaFormShortlistUiModel>) {
        upstream.collect { count ->
            val shortlistModel = if (count > 0) {
                ZendeRaFormShortlistUiModel(
                    drawable = R.drawable.ic_heart_filled,
                    text = dependencies.stringProvider.getString(R.string.shortlist_my_saved_holidays) + " ($count)"
                )
            } else {
                ZendeRaFormShortlistUiModel(
                    drawable = R.drawable.ic_heart_empty,
                    text = dependencies.stringProvider.getString(R.string.shortlist_my_saved_holidays)
                )
            }
            collector.emit(shortlistModel)
        }
    }
}
