/*
 * A no-argument action that makes the summary fragment navigate back whenever it is invoked.
 */
package com.valraren.tda.components.excursions.fragments

internal class ReloadAction(
    private val fragment: ExcursionSummaryFragment
) : Function0<Unit> {

    override operator fun invoke() {
        fragment.navigateBack()
    }
}
