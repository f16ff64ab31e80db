/*
 * Models location results for search: either a Nearby state with a loading flag, label resource
 * and optional place name, or a request to resolve settings that carries the Play services
 * exception.
 */
package app.search.state2

import androidx.annotation.StringRes
import com.google.android.gms.common.api.ResolvableApiException

sealed class LocationState {

    data class Nearby(
        val isLoading: Boolean,
        @StringRes val labelId: Int,
        val locationName: String?
    ) : LocationState()

    data class LocationResolutionNeeded(
        val exception: ResolvableApiException
    ) : LocationState()
}
