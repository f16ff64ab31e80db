/*
 * Groups a list of BaseViewModel rows with an optional bottom-content model and an optional
 * minimum-deposit model, either of which may be null.
 */
package app.branerix.summary

import app.hotelcheckin.response.MinimumDepositUIModel
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class BraneRixSummaryUiModel(
    val list: List<BaseViewModel>,
    val bottomContentUiModel: BraneRixSummaryBottomContentUiModel?,
    val minimumDepositUIModel: MinimumDepositUIModel?
)
