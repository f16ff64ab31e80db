package com.valraren.tda.components.brarenia

import io.reactivex.functions.Action
import app.brarenia.BrareNiaBannerAction

/**
 * Implementation of the [Action] interface.
 * Notifies the banner action sink of the repository that a wallet document
 * was deleted, edited or added.
 * @property repository The repository whose banner action sink is notified.
 * @param action 0 for a deletion, 1 for an edit, any other value for an addition.
 */
class BrareNiaWalletCompletionAction(
    private val repository: BrareNiaWalletRepositoryImpl,
    private val action: Int
) : Action {
    /**
     * This is attached with doOnComplete, so it runs only after the operation succeeds and never
     * on error.
     */
    override fun run() {
        // The repository passes 0 for delete, 1 for update and 2 for insert. The value 2 falls
        // into the else branch.
        when (action) {
            0 -> {
                repository.typeResolver.emit(BrareNiaBannerAction.Delete2)
            }
            1 -> {
                repository.typeResolver.emit(BrareNiaBannerAction.Edit)
            }
            else -> {
                repository.typeResolver.emit(BrareNiaBannerAction.Add)
            }
        }
    }
}
