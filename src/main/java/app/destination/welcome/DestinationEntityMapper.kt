/*
 * Wraps the details mapper as an RxJava Function for SingleMap; both modes run the identical
 * mapping, so mode only tells DestinationFetchFunction's two cache lookups apart.
 */
package app.destination.welcome

import com.valraren.database.tables.destinations.details.DestinationDetailsEntity
import io.reactivex.functions.Function

/**
 * Maps a cached destination details entity with the interactor's details mapper.
 */
class DestinationEntityMapper(
    val interactor: DestinationDetailsInteractor,
    val mode: Int,
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> interactor.detailsMapper.map(o as DestinationDetailsEntity)
            else -> interactor.detailsMapper.map(o as DestinationDetailsEntity)
        }
    }
}
