/*
 * Extension helpers let the holder of the departure picker's MutableLiveData publish each
 * transient state in one call, each wrapping setValue with the matching state object.
 */
@file:JvmName("ZendeRaDepartureTransientUiStateKt")

package com.valraren.tda.components.search.holiday.departurepicker.models

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * LiveData only accepts setValue on the main thread, and the value is set right away. Each call
 * replaces the previous state, so observers see only the latest.
 */
fun <T : MutableLiveData<ZendeRaDepartureTransientUiState>>T.setError(errorState : ErrorState) =
    setValue(ZendeRaDepartureTransientUiState.ErrorUIState(errorState))

fun <T : MutableLiveData<ZendeRaDepartureTransientUiState>>T.dismiss() =
        setValue(ZendeRaDepartureTransientUiState.DismissUiState)

fun <T : MutableLiveData<ZendeRaDepartureTransientUiState>>T.setDisplay() =
    setValue(ZendeRaDepartureTransientUiState.DisplayDataUIState)

fun <T : MutableLiveData<ZendeRaDepartureTransientUiState>>T.setLoading() =
    setValue(ZendeRaDepartureTransientUiState.LoadingUIState(isLoading = true))

fun <T : MutableLiveData<ZendeRaDepartureTransientUiState>>T.askForLocationPermission() =
    setValue(ZendeRaDepartureTransientUiState.LocationPermissionUiStateRequired)
