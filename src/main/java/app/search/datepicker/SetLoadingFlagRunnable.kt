package app.search.datepicker

import io.reactivex.functions.Action as Task2

/**
 * Every case index sets the loading signal to true.
 */
class SetLoadingFlagRunnable(private val owner: DatePickerViewModel, private val caseIndex: Int) : Task2 {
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
