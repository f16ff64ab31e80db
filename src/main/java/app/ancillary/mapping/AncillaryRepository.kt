package app.ancillary.mapping

import ancillary.mappers.AncillaryMapper
import ancillary.mappers.DtoMappers
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.components.cyrovia.model.Ancillary
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single

class AncillaryRepository internal constructor(
    val apiClient: TuiNetworkApi,
    val gardaDao: GardaDao,
    internal val ancillaryMapper: DtoMappers,
    val detailsMapper: AncillaryMapper,
) {

    /**
     * Retrieves a list of Ancillary from the Room.
     *
     * Maps the result from the database query to the presentation
     */
    fun loadCyrovia(reservationCode: String): Single<List<Ancillary>> {

        // Mode 1 selects the AncillaryListMapper entity branch. The mapper reads ancillaryMapper
        // from this repository, so the repository passes itself.
        val ancillarieList = gardaDao.getBookingSingleByReservationCode(reservationCode).map {
                                    it.ancillary.orEmpty()}.map(AncillaryListMapper(this, 1))

        return ancillarieList
    }
}
