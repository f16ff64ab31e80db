package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import io.reactivex.internal.functions.Functions
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormCallback

internal class SearchFormCallback(
    val parent: ZendeRaFormViews
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.run {
            // Completion runs the empty action, so success does nothing; errors reach
            // ZendeRaFormCallback only after logCompletableErrors has seen them.
            addDisposableUnchecked(
                interactor.submitRequest()
                    .logCompletableErrors(authSession)
                    .applyCompletableSchedulers(scheduleProvider)
                    .subscribe(Functions.EMPTY_ACTION, ZendeRaFormCallback(this, 1)))
        }
    }
}
