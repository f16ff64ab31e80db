package com.valraren.tda.components.search.pax.fragments

import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.pax.presenter.PaxView

/**
 * Invoking this calls changeInfants(false) on the fragment's presenter.
 */
private class PresenterResetAction(
    private val mapper: AbstractPaxFragment<PaxPresenter<Any>, PaxView>
) : () -> Unit {
    override fun invoke() {
        mapper.presenter.changeInfants(false)
    }
}
