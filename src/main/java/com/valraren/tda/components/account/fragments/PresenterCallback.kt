package com.valraren.tda.components.account.fragments

import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import io.reactivex.Single

/**
 * Both arguments are ignored. The card to delete is always presenter.selectedGroupCard.
 */
internal class PresenterCallback(private val fragment: AccountFragment) : (Any, Int) -> Unit {

    override fun invoke(item: Any, position: Int) {
        val presenter = fragment.presenter
        val groupCard = presenter.selectedGroupCard
        // With no selected card nothing happens.
        if (groupCard != null) {
            // Deletes, then reloads the card list and updates it before onGroupCardsLoaded.
            // onGroupCardDeleteFinished runs on success, error and disposal.
            presenter.compositeDisposable.add(
                presenter.repository
                    .deleteGroupCard(presenter.groupCardRequest(groupCard), groupCard.code, groupCard.name)
                    .doOnSubscribe { presenter.onGroupCardDeleting(groupCard) }
                    .doFinally { presenter.onGroupCardDeleteFinished() }
                    .andThen(Single.fromCallable { presenter.groupCards() })
                    .doOnSuccess { presenter.updateGroupCards(it) }
                    .applySingleSchedulers(presenter.schedulerProvider)
                    .logSingleErrors(presenter.errorLogger)
                    .trackSingleState(presenter.loadingState)
                    .subscribe({ presenter.onGroupCardsLoaded(it) }, { presenter.onGroupCardsError(it) })
            )
        }
    }
}
