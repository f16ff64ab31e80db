package app.interim.viewmodel

import functions.ActionConsumer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.clearState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.base.state.setLoading
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.components.interim.models.InterimMappedData

/**
 * Wraps a lambda as an ActionConsumer, so each consumer below is a plain block.
 */
internal class InterimActionConsumer(
    private val invoke: (Any) -> Unit,
) : ActionConsumer<Any> {
    override fun accept(t: Any) {
        invoke(t)
    }
}

/** Marks the screen as loading once loading starts. */
internal fun InterimViewModel.loadingStartedConsumer() = InterimActionConsumer {
    loadingState.setLoading()
}

/** Clears the loading state and publishes the loaded data. */
internal fun InterimViewModel.dataLoadedConsumer() = InterimActionConsumer { data ->
    loadingState.clearState()
    // The cast is unchecked. Any other value type throws ClassCastException here.
    cysaTro.value = data as InterimMappedData
}

/** Shows the generic error when loading fails. */
internal fun InterimViewModel.loadFailedConsumer() = InterimActionConsumer {
    // The failure value is ignored, so every failure shows the same generic message.
    loadingState.setError(ErrorState.Message(R.string.core_error))
}
