/*
 * Sets the owner's loadingSignal to true when run, for every caseIndex.
 */
package app.search.datepicker

import io.reactivex.functions.Action

class SetLoadingFlagRunnable(private val owner: DatePickerViewModel, private val caseIndex: Int) : Action {
    override fun run() {
        when (caseIndex) {
            0 -> {
                owner.loadingSignal.setValue(true)
            }
            else -> {
                owner.loadingSignal.setValue(true)
            }
        }
    }
}
