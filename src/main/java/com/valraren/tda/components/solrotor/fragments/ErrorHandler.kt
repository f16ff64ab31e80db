package com.valraren.tda.components.solrotor.fragments

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

internal class ErrorHandler(
    private val fragment: SolroTorFragment2,
) : Function1<ErrorState, Unit> {

    /**
     * Every ErrorState gets the same generic placeholder, whatever its contents.
     */
    override fun invoke(error: ErrorState) {
        /* data has failed to load, display generic error message */
        fragment.showPlaceholder(
            R.drawable.info,
            R.string.core_oops_somthing_went_wrong,
        )
    }
}
