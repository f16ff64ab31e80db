package pax

import com.valraren.tda.components.search.pax.model.PaxModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The pax repository.
 */
interface PaxRepository {

    /**
     * Get the pax data.
     *
     * @return The [PaxModel].
     */
    fun fetchPax(): Single<PaxModel>

    /**
     * Save pax data.
     *
     * @param paxModel The [PaxModel]
     * @return The save completable.
     */
    fun savePax(paxModel: PaxModel): Completable
}
