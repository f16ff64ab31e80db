/*
 * Routes RxJava emissions from the wallet view model's streams back into it, choosing the reaction
 * by the action code fixed at construction. Code 0 reloads the wallet with no notification. Code 2
 * reloads it with the text of a banner action. Code 1, or any other value, publishes the generic
 * error.
 */
package com.valraren.tda.components.brarenia.viewmodels

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import io.reactivex.functions.Consumer
import app.brarenia.BrareNiaBannerAction

public class BrareNiaWalletConsumer(
    public val viewModel: BrareNiaWalletViewModel,
    public val action: Int
) : Consumer<Any> {

    public override fun accept(param: Any) {
        when (action) {
            0 -> {
                // Null means the reloaded wallet carries no notification.
                viewModel.loadWallet(null)
            }

            1 -> {
                viewModel.errorState
                    .setError(
                        ErrorState.DefaultError(com.valraren.tda.R.string.core_oops_somthing_went_wrong)
                    )
            }

            2 -> {
                viewModel.loadWallet(
                    viewModel.stringProvider.getString(
                        (param as BrareNiaBannerAction).messageRes
                    )
                )
            }

            else -> {
                viewModel.errorState
                    .setError(
                        ErrorState.DefaultError(com.valraren.tda.R.string.core_oops_somthing_went_wrong)
                    )
            }
        }
    }
}
