/*
 * RoomDetailSource pairs a repository with a room mapper. RoomOptionsLoader uses that repository
 * to turn a selection entity into a fresh options request, for use as an RxJava flatMap function.
 */
package app.branerix.room

import com.valraren.network.models.response.jalbelia.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.jalbelia.repository.BraneRixRepository
import com.valraren.tda.data.storage.provider.tables.jalbelia.JalbeLiaSelectionEntity
import io.reactivex.Single
import io.reactivex.functions.Function
import app.search.config.SearchUiModule

internal class RoomDetailSource(
    val repository: BraneRixRepository,
    val roomMapper: SearchUiModule,
)

/** Loads the room and board options of the stored package for a room index. */
internal class RoomOptionsLoader(
    private val source: RoomDetailSource,
    private val roomIndex: String,
) : Function<JalbeLiaSelectionEntity, Single<RoomAndBoardOptionResponse>> {

    override fun apply(
        t: JalbeLiaSelectionEntity
    ): Single<RoomAndBoardOptionResponse> {
        // The entity supplies the package id, and roomIndex goes in the argument slot where the
        // configurators pass selectedPackageId.
        return source.repository.getRoomAndBoardOptions(t.packageId, roomIndex)
    }
}
