package com.valraren.tda.components.account.norbetia.viewmodels

import app.norbetia.NorbeTiaMapper
import app.viewmodel.DisposableViewModel
import com.valraren.authentication.model.success.NorbeTia
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.core.routes.factory.RouteNavigator
import io.reactivex.disposables.Disposable

/**
 * Shows one travel companion taken from the screen extras and keeps it current from photo
 * repository changes.
 */
class ManageNorbeTiaViewModel(
    internal val schedulerProvider: app.scheduler.SchedulerProvider,
    internal val interactor: app.account.ProfilePhotoContext,
    val router: RouteNavigator,
    val dateFormatter: NorbeTiaMapper,
    extras: NorbeTiaExtras
) : DisposableViewModel() {
    val analytics: app.analytics2.NorbeTiaAnalytics = app.analytics2.NorbeTiaAnalytics
    val state: SingleLiveEvent<UiState> = SingleLiveEvent()
    internal val uiModel = SingleLiveEvent<ManageNorbeTiaUiModel>()
    internal val saveState = SingleLiveEvent<Int>()
    var companion: NorbeTia

    /**
     * companion has no initializer, so it must be assigned here before any handler can read it.
     */
    init {
        val dateOfBirth = extras.dateOfBirth

        // The card hands the date of birth already in FORMAT_SIMPLE_DATE; it is kept in that format.
        val simpleDate: String? = dateOfBirth
        companion = NorbeTia(
            extras.title,
            extras.firstName,
            extras.lastName,
            simpleDate
        )
        // Index 2 falls through to the else branch, so each emission is applied as a
        // NorbeTiaResult; index 1 turns an error into the error state.
        val eventProfilePhotoLoading: Disposable = applyFlowableSchedulers(
            interactor.photoRepository.banners(),
            schedulerProvider
        ).subscribe(
            ManageNorbeTiaHandler(
                this,
                2
            ),
            ManageNorbeTiaHandler(
                this,
                1
            )
        )
        // Held in disposables together with the view model's other subscriptions.
        disposables.add(eventProfilePhotoLoading)
    }
}
