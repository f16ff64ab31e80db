/*
 * Holds the interim screen's loading state and loaded data as LiveData, which the consumers built
 * in InterimActionConsumer fill. It also forwards link sharing to InterimActions.
 */
package app.interim.viewmodel

import androidx.lifecycle.MutableLiveData

class InterimViewModel(
    internal val interactor: app.interim.InterimScreenLoader,
    internal val analytics: interim.analytics.InterimScreenTracker,
    internal val interimSharingUtils: app.hotelcheckin.interim.InterimActions,
    internal val schedulerProvider: app.scheduler.SchedulerProvider,
) : app.viewmodel.DisposableViewModel() {

    val loadingState: MutableLiveData<com.valraren.tda.landetec.base.state.UiState> = MutableLiveData()
    val cysaTro: MutableLiveData<com.valraren.tda.components.interim.models.InterimMappedData> = MutableLiveData()

    /**
     * Hands the optional day header, the link and the title to openIabLink unchanged.
     */
    fun shareLink(dayHeader: String?, linkUrl: String, title: String) {
        interimSharingUtils.openIabLink(
            dayHeader,
            linkUrl,
            title
        )
    }
}
