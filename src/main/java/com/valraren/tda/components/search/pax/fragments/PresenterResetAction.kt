/*
 * A no-argument callable that, when invoked, calls changeInfants(false) on the wrapped fragment's
 * fragmentPresenter.
 */
package com.valraren.tda.components.search.pax.fragments

import com.valraren.tda.components.search.pax.presenter.PaxPresenter
import com.valraren.tda.components.search.pax.presenter.PaxView

private class PresenterResetAction(
    private val mapper: AbstractPaxFragment<*, *>
) : () -> Unit {
    override fun invoke() {
        mapper.fragmentPresenter.changeInfants(false)
    }
}
