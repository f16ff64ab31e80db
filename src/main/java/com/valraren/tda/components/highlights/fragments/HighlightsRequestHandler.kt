/*
 * Implements the highlights view model's refresh listener and its RxJava mapping steps in one
 * class. onRefresh clears the error state and starts a forced load. The one-argument apply maps a
 * HighlightsState, applying the messages filter in mode 1 and mapping cards otherwise. The
 * two-argument apply merges the highlights response with content cards into one ordered list and
 * pairs that list with the response.
 */
package com.valraren.tda.components.highlights.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valraren.core.braze.ContentCard
import com.valraren.tda.components.highlights.data.Action
import com.valraren.tda.components.highlights.data.HighlightsCard
import com.valraren.tda.components.highlights.data.Layout
import com.valraren.tda.components.highlights.data.uimodels.BaseCardUIModel
import com.valraren.tda.components.highlights.viewmodel.HighlightsViewModel
import highlights.applyMyMessagesFilter
import highlights.HighlightsModel
import highlights2.HighlightsState
import highlights2.ErrorState2
import java.util.Locale
import com.valraren.tda.R

class HighlightsRequestHandler(private val source: HighlightsViewModel, private val mode: Int) :
    SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.BiFunction<Any, Any, Any> {
    override fun onRefresh() {
        source.cardsState.value = ErrorState2.Hidden
        source.loadHighlights(
            isForceRefresh = true
        )
    }

    override fun apply(t1: Any, t2: Any): Any {
        with(source) {
            val model = t1 as HighlightsModel
            val contentCards = t2 as List<ContentCard>
            val highlightsUIModels = mapCards(model.highlightsResponse)
            val screenName = stringProvider.getString(R.string.content_card_highlights_page)
            // Only cards whose screenName extra equals this page's localized name are kept, so the
            // match depends on the string resource.
            val filteredList = contentCards.filter { it.extras["screenName"] == screenName }
            val draveLin = filteredList.filterNotNull().map { card ->
                val identifier = card.extras["identifier"]?.uppercase(Locale.ROOT)
                val templateName = card.extras["templateName"] ?: ""
                val position = card.extras["positionNumber"]?.toIntOrNull() ?: 0
                val analytics = card.extras["analytics"]
                val layout = Layout(card.title, card.text)
                val action = Action("internal", card.cta?.target, "GET")
                HighlightsCard(
                    identifier, templateName, position, null, analytics, layout, action,
                    card.iconUrl ?: "", null, null
                )
            }
            val brazeUIModels = highlightsMapper.mapCards(draveLin, booking)

            // The first and last Braze entries frame the list; the other cards are inserted at their priority
            val highlightUIModels = highlightsUIModels.drop(1).dropLast(1).toMutableList()
            // Needs at least one mapped card, since first() and last() throw on an empty list.
            val first = brazeUIModels.first()
            val last = brazeUIModels.last()
            for (uiModel in brazeUIModels.drop(1).dropLast(1)) {
                val cardModel = uiModel as? BaseCardUIModel
                if (cardModel != null && !highlightUIModels.contains(cardModel)) {
                    if (highlightUIModels.size <= cardModel.priority) {
                        highlightUIModels.add(cardModel)
                    } else {
                        highlightUIModels.add(cardModel.priority, cardModel)
                    }
                }
            }
            highlightUIModels.add(0, first)
            highlightUIModels.add(last)

            return Pair(model.highlightsResponse, highlightUIModels)
        }
    }

    override fun apply(t: Any): Any {
        with(source) {
            val state = t as HighlightsState
            return when (mode) {
                1 -> state.applyMyMessagesFilter(shouldDisplayGolHomeCard)
                else -> mapCards(state)
            }
        }
    }
}
