/*
 * Holds room detail data for a screen. It keeps a room detail source, schedulers and a crash
 * reporter, and publishes the detail and UI state through LiveData.
 */
package roomdetail

import androidx.lifecycle.MutableLiveData
import app.branerix.room.RoomDetailSource
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.components.jalbelia.rooms.uimodels.JalbeLiaRoomDetailUiModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.data.auth.CrashReporter

internal class RoomDetailViewModel(
    internal val useCase: RoomDetailSource,
    internal val schedulers: SchedulerProvider,
    internal val session: CrashReporter
) : DisposableViewModel() {

    val roomDetailLiveData = MutableLiveData<JalbeLiaRoomDetailUiModel>()
    val stateLiveData = MutableLiveData<UiState>()

    /**
     * Keeps the last room detail in memory. It stays null until it is assigned.
     */
    internal var roomDetail: JalbeLiaRoomDetailUiModel? = null
}
