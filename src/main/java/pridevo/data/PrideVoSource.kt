/*
 * Declares the single operation that loads holiday details for a package as a Single.
 */
package pridevo.data

import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras

import io.reactivex.Single

interface PrideVoSource {

    fun fetchDetails(prideVoExtras: PrideVoExtras): Single<PrideVoResponse>
}
