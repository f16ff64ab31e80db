/*
 * Dispatches Rx callbacks for BraneRixViewModel2 on an integer cause, and also combines loaded
 * content with content cards. Causes 0 and 4 hand a loaded pair to onLoaded; 1, 3, 5 and any
 * unlisted cause pass a Throwable to onError; 2 reacts to a selection reset reason; 6 sets a code
 * error. Cause 2 can start a reload whose success and failure come back through new instances with
 * causes 6 and 7.
 */
package app.iab

import functions.ActionConsumer
import app.hotelcheckin.response.JalbeLiaUiModel
import app.hotelcheckin.response.PriceModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.jalbelia.auth.events.BraneRixSelectionResetReason
import io.reactivex.functions.BiFunction

class BraneRixSubscriber(
    private val viewModel: BraneRixViewModel2,
    private val cause: Int
) : ActionConsumer<Any>, BiFunction<Any, Any, Any> {
    override fun accept(t: Any?) {
        when (cause) {
            0 -> {
                viewModel.onLoaded(t as Pair<JalbeLiaUiModel, PriceModel>)
            }
            1 -> {
                viewModel.onError((t as Throwable))
            }
            2 -> {
                // A null reason, or any reason other than the two handled here, matches the empty
                // else and changes nothing.
                when (t as BraneRixSelectionResetReason?) {
                    BraneRixSelectionResetReason.OVERBOOKED -> {
                        val interactor = viewModel.interactor
                        // The reload maps the stored package through mapConfigSelection and is
                        // kept in compositeDisposable. Its success goes to cause 6, and its
                        // failure goes to cause 7, which reaches the else branch and onError.
                        viewModel.compositeDisposable.add(
                            interactor.configurationRepository.getStoredPackage()
                                .flatMap { selection -> interactor.mapConfigSelection(selection) }
                                .logSingleErrors(viewModel.authRepository)
                                .applySingleSchedulers(viewModel.schedulerProvider)
                                .trackSingleState(viewModel.stateHolder)
                                .subscribe(BraneRixSubscriber(viewModel, 6), BraneRixSubscriber(viewModel, 7))
                        )
                    }
                    BraneRixSelectionResetReason.EXPIRED -> {
                        viewModel.stateHolder.value = UiState.ErrorUiState(ErrorState.CodeError(2))
                    }
                    else -> {}
                }
            }
            3 -> {
                viewModel.onError((t as Throwable))
            }
            4 -> {
                viewModel.onLoaded(t as Pair<JalbeLiaUiModel, PriceModel>)
            }
            5 -> {
                viewModel.onError((t as Throwable))
            }
            6 -> {
                // The reloaded value is ignored: a successful reload after an overbooking still
                // ends in ErrorUiState with CodeError(440).
                viewModel.stateHolder.value = UiState.ErrorUiState(ErrorState.CodeError(440))
            }
            else -> {
                viewModel.onError((t as Throwable))
            }
        }
    }

    /**
     * t must be the same Pair that onLoaded takes, and u must be a list of ContentCard. The pair
     * is split into its two parts for mergeContentCards, and a wrong type in either argument
     * throws ClassCastException.
     */
    override fun apply(t: Any, u: Any): Any {
        return viewModel.mergeContentCards(
            (t as Pair<JalbeLiaUiModel, PriceModel>).first,
            t.second,
            u as List<com.valraren.core.braze.ContentCard>
        )
    }
}
