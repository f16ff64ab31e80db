/*
 * Reports the next stage to the view model when the flag is false; for example, count 2 tracks
 * stage 3.
 */
package com.valraren.tda.components.transfer.compose

import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModel

internal class AttemptCounterUpdater(
    private val viewModel: TransferInfoViewModel,
) : (Int, Boolean) -> Unit {
    override fun invoke(count: Int, flag: Boolean) {
        // A true flag does nothing.
        if (!flag) {
            viewModel.trackStage(count.inc())
        }
    }
}
