/*
 * Creates BoardingPassViewModel with a SavedStateHandle from the AndroidX saved-state machinery,
 * so its saved keys survive recreation and defaultArgs act as their initial values. The
 * dependencies the factory holds are passed through unchanged.
 */
package com.valraren.tda.components.boardingpass.viewmodel

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import app.analytics7.AnalyticsTracker
import app.scheduler.SchedulerProvider

import boardingpass.BoardingPassCoordinator
import boardingpass.BoardingPassDateFormatter

import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.boardingpass.interactors.BoardingPassInteractor

import payment.PaymentClient

class BoardingPassViewModelFactory internal constructor(
    private val interactor: BoardingPassInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val boardingPassAnalytics: AnalyticsTracker,
    private val passengersInfoMapper: BoardingPassDateFormatter,
    private val boardingPassMapper: BoardingPassCoordinator,
    private val stringProvider: StringProvider,
    private val paymentClient: PaymentClient,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, and that request
        // receives a BoardingPassViewModel.
        if (modelClass.isAssignableFrom(BoardingPassViewModel::class.java)) {
            // The unchecked cast holds because the check above ensures T is BoardingPassViewModel
            // or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return BoardingPassViewModel(
                interactor,
                schedulerProvider,
                boardingPassAnalytics,
                passengersInfoMapper,
                boardingPassMapper,
                handle,
                paymentClient
            ) as T
        }
        // Any other requested class fails here, so this factory only yields BoardingPassViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
