/*
 * Extension helpers that write pickup-point card states into a MutableLiveData. The Single wrapper
 * sets Loading(true) on subscribe and Loading(false) on success or error, so observers see loading
 * end on either outcome.
 */
@file:JvmName("MapPickupPointCardStateKt")

package com.valraren.tda.components.excursions.models.pickups.map

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single

/**
 * Only adds side effects; the emitted value or error passes through unchanged.
 */
fun <T> Single<T>.updateOnLoading(stateLiveData: MutableLiveData<MapPickupPointCardState>): Single<T> = this
    .doOnSubscribe { stateLiveData.updateCardOnLoading(true) }
    .doOnSuccess { stateLiveData.updateCardOnLoading(false) }
    .doOnError { stateLiveData.updateCardOnLoading(false) }
fun MutableLiveData<MapPickupPointCardState>.updateCardOnLoading(
    isLoading: Boolean,
) {
    // Assigning value uses LiveData.setValue, which is only allowed on the main thread, so these
    // helpers must run there.
    value = MapPickupPointCardState.Loading(isLoading = isLoading)
}

fun MutableLiveData<MapPickupPointCardState>.updateCardOnError(
    title: String,
    message: String,
    ctaTitle: String,
) {
    value = MapPickupPointCardState.Error(title, message, ctaTitle)
}

fun MutableLiveData<MapPickupPointCardState>.updateCardOnSelection(
    selected: ExcursionPickupMapMarkerModel,
) {
    value = MapPickupPointCardState.PointSelected(details = selected)
}
