package app.meltemex.discount

import app.error.CodedErrorState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import functions.ActionConsumer

// kind 0 handles an applied discount code, any other value handles the failure
class DiscountCallback(
    val viewModel: DiscountViewModel,
    val kind: Int
) : ActionConsumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                // Kind 0 must only receive a MeltemexSummaryUIModel. Any other payload fails this
                // cast with ClassCastException.
                val summary = t as MeltemexSummaryUIModel
                viewModel.state.postValue(UiState.ContentUiState)
                viewModel.excursionDiscountEventsPublisher.publish(
                    DiscountEvent.ValidDiscountCodeEvent(summary)
                )
            }
            else -> {
                // Any kind other than 0 expects a Throwable. A null message becomes an empty
                // string in the coded error.
                val error = t as Throwable
                viewModel.state.value = UiState.ErrorUiState(
                    CodedErrorState.CodedError(
                        viewModel.errorCodeOf(error),
                        error.message.orEmpty()
                    )
                )
            }
        }
    }
}
