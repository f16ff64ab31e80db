package com.valraren.tda.components.account.norbetia.viewmodels

import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

/**
 * Shared state for the edit screen; the consumers write errors into state and send save events
 * through analytics.
 */
class NorbeTiaEditViewModel(
    internal val schedulerProvider: app.scheduler.SchedulerProvider,
    internal val dateService: DateUtils,
    internal val interactor: app.account.ProfilePhotoContext,
    internal val errorLogger: CrashReporter
) : DisposableViewModel() {
    /**
     * This is the NorbeTiaAnalytics object itself, so contextData set through it is shared
     * by every caller.
     */
    val analytics: app.analytics2.NorbeTiaAnalytics = app.analytics2.NorbeTiaAnalytics
    val state: SingleLiveEvent<UiState> = SingleLiveEvent()
}
