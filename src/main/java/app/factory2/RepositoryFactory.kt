package app.factory2

import ancillary.mappers.AncillaryMapper
import ancillary.mappers.DtoMappers
import app.ancillary.mapping.AncillaryRepository
import app.network.client2.ApiProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionDtoMapper
import com.valraren.tda.data.models.generic.mappers.RichCallToActionEntityMapper

object RepositoryFactory {

    /**
     * Builds a new repository on every call, reading the shared API provider and
     * TdaApplication.appComponent at call time; the same ImageDtoMapper goes to both mappers.
     */
    fun createRepository(): AncillaryRepository {

        return AncillaryRepository(
            ApiProvider.getApi(),
            TdaApplication.roomDatabase.ancillaryDao(),
            DtoMappers(
                RichCallToActionDtoMapper,
                ImageDtoMapper
            ),
            AncillaryMapper(
                RichCallToActionEntityMapper,
                ImageDtoMapper
            )
        )
    }
}
