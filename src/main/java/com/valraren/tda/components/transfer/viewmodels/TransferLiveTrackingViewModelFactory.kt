/*
 * Creates TransferLiveTrackingViewModel for a saved-state owner. The base factory supplies the
 * SavedStateHandle for each request, and the constructor-held booking, dispatcher, mapper,
 * analytics and interactor dependencies are passed in alongside it.
 */
package com.valraren.tda.components.transfer.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.transfer.interactors.LiveTrackingInteractor
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.data.auth.BookingIdentifierRepository
import app.dispatch5.DispatcherProvider
import app.transfer.tracking.LiveTrackingAnalytics

class TransferLiveTrackingViewModelFactory(
    private val bookingProvider: BookingIdentifierRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val transferInfoUiMapper: TransferInfoMapper,
    private val analytics: LiveTrackingAnalytics,
    private val transferInteractors: LiveTrackingInteractor,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The unchecked cast holds because the branch runs only when the requested class can be
     * assigned from TransferLiveTrackingViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = if (modelClass.isAssignableFrom(TransferLiveTrackingViewModel::class.java)) {
        TransferLiveTrackingViewModel(
            savedStateHandle = handle,
            bookingProvider = bookingProvider,
            dispatcherProvider = dispatcherProvider,
            transferInfoUiMapper = transferInfoUiMapper,
            analytics = analytics,
            liveTrackingInteractor = transferInteractors,
        ) as T
    } else {
        // Any other requested ViewModel class is rejected instead of being built.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
