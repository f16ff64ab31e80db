package com.valraren.tda.components.excursions.fragments.pickup.map.search

import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Tells the user that the pickup points could not be loaded; the error's kind is not shown.
 */
internal class ErrorStateAction(private val fragment: PickUpMapSearchFragment) : (ErrorState) -> Unit {

    override fun invoke(error: ErrorState) {
        fragment.showMessage(fragment.stringProvider.getString(R.string.core_error_unknown_body))
    }
}
