/*
 * Sets a LocationState LiveData to Nearby by assigning value rather than posting, so it must run
 * on the main thread.
 */
package app.search.state2

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

fun MutableLiveData<LocationState>.postNearbyState(
    loading: Boolean,
    @StringRes labelId: Int = -1,
    locationName: String? = null
) {
    value = LocationState.Nearby(loading, labelId, locationName)
}
