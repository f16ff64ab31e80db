package com.valraren.tda.components.excursions.viewmodels

import tracking.ScreenTracker
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.meltemex.interactor.ExcursionPickerInteractor
import com.valraren.tda.data.auth.CrashReporter
import app.hotelcheckin.identifier.Identifier
import io.reactivex.internal.operators.completable.CompletableDoOnEvent
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * ViewModel for the excursions picker screen. Manages state loading and updating the meltemex selected.
 */
class ExcursionPickerViewModel2(
    internal val interactor: ExcursionPickerInteractor,
    internal val analytics: ScreenTracker,
    internal val schedulerProvider: SchedulerProvider,
    internal val authRepository: CrashReporter
) : DisposableViewModel() {

    /**
     * The LiveData is created on first access, so it holds no value until a state is posted.
     */
    val uiState: MutableLiveData<ExcursionPickerUIState> by lazy { MutableLiveData() }
    val pickerModel = SingleLiveEvent<ExcursionPickerUIModel>()

    /**
     * Runs the interactor update for [excursionUuid] and [hotelId], reflecting loading and errors in [uiState].
     */
    fun fetchExcursions(excursionUuid: String, hotelId: Identifier) {
        // doOnError runs before the subscriber's error consumer, so Loading(false) is set first
        // and then replaced by ErrorUIState. doAfterTerminate runs after both terminal callbacks.
        // The end of the update is handled on the schedulers' observing (main) thread, as it sets
        // LiveData values.
        val disposable =
            CompletableDoOnEvent(
                interactor.updateSelection(excursionUuid, hotelId)
                    .logCompletableErrors(authRepository)
                    .applyCompletableSchedulers(schedulerProvider),
                ExcursionPickerConsumer2(this, 4)
            )
                .doOnSubscribe(ExcursionPickerConsumer2(this, 0))
                .doAfterTerminate(PickerDismissRunnable(this, 0))
                .doOnError(ExcursionPickerConsumer2(this, 1))
                .subscribe(PickerDismissRunnable(this, 1), ExcursionPickerConsumer2(this, 2))
        // Registers the subscription with the base class so it is tracked together with the
        // ViewModel's other disposables.
        addDisposable(disposable)
    }

    /**
     * Each call replaces the whole state, so any error or display state is overwritten.
     */
    fun showLoading(isLoading: Boolean) {
        uiState.value = ExcursionPickerUIState.Loading(isLoading)
    }
}
