/*
 * Each invocation calls checkMandatoryParametersAndLaunchSearch on the view model fixed at
 * construction, and keeps no state of its own.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModel

internal class MandatoryParamsReference(private val viewModel: ZendeRaFormViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.checkMandatoryParametersAndLaunchSearch()
    }
}
