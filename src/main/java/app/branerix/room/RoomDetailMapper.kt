/*
 * Maps a room and board options response to the detail model of the one room whose packageId
 * equals the id given at construction, for use as an RxJava map function.
 */
package app.branerix.room

import com.valraren.network.models.response.jalbelia.roomboard.RoomAndBoardOptionResponse
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomDetailUiModel
import io.reactivex.functions.Function

internal class RoomDetailMapper(
    private val selectedPackageId: String,
) : Function<RoomAndBoardOptionResponse, JalbeLiaRoomDetailUiModel> {

    override fun apply(
        response: RoomAndBoardOptionResponse
    ): JalbeLiaRoomDetailUiModel {
        // If no room matches, first throws NoSuchElementException; null features become an empty
        // list.
        val dto = response.rooms.first {
            it.packageId == selectedPackageId
        }
        return JalbeLiaRoomDetailUiModel(
            imageUrl = dto.image,
            title = dto.title,
            longDescription = dto.description,
            features = dto.features ?: listOf(),
            summary = dto.summary
        )
    }
}
