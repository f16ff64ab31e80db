/*
 * Combines an optional countdown and an optional weather part with call-to-action models, an empty
 * list by default.
 */
package widget.countdown

import com.valraren.tda.widgets.countdown.uimodel.CallToActionUiModel

data class CountdownWidgetUiModel(
    val countdown: CountdownUiModel? = null,
    val ctas: List<CallToActionUiModel> = emptyList(),
    val weather: WeatherUiModel? = null
)
