package shortlist2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.holiday.form.models.ZendeRaFormShortlistUiModel
import io.reactivex.internal.functions.Functions
import app.search.shortlist.ShortlistDependencies
import app.search.shortlist.ShortlistModelFlow

class ShortlistViewModel(
    zendeRaFormShortlistInteractor: ShortlistDependencies,
    scheduleProvider: SchedulerProvider
) : DisposableViewModel() {

    /**
     * Holds no value until the shortlist source first emits, and switchMap emits nothing before
     * that.
     */
    internal val shortlistActive = MutableLiveData<Boolean>()

    /**
     * The model for the shortlist is based on the shortlist active flag.
     * It maps the shortlist model from the repository while the shortlist is active.
     * */
    val shortlistUiModel = Transformations.switchMap(shortlistActive,
        ShortlistActiveTransform(zendeRaFormShortlistInteractor, this)
    )


    /**
     * Subscribes once at creation and hands the subscription to addDisposableUnchecked; the
     * shortlist counts as active when the item list is non-empty.
     */
    init {
        addDisposableUnchecked(
            zendeRaFormShortlistInteractor.shortlistRepository.observeShortlistItems().firstOrError()
                .map { shortlistItems -> shortlistItems.isNotEmpty() }
                .onErrorReturn { false }
                .applySingleSchedulers(scheduleProvider)
                .subscribe(
                    { active -> shortlistActive.value = active },
                    Functions.ON_ERROR_MISSING
                )
        )
    }

    /**
     * Transformation from the boolean value for active shortlist to a LiveData<ShortlistUiModel>.
     * If the shortlist is not active any observers will not be notified or passed a null value
     */
    private class ShortlistActiveTransform(
        private val interactor: ShortlistDependencies,
        private val viewModel: ShortlistViewModel
    ) : Function<Boolean, LiveData<ZendeRaFormShortlistUiModel>> {

        /**
         * Runs on every change of the flag; the flow is collected in viewModelScope's context, so
         * collection stops when the view model is cleared.
         */
        override fun apply(shortlistActive: Boolean): LiveData<ZendeRaFormShortlistUiModel>? {
            return if (shortlistActive) {
                val shortlistRepository = interactor.shortlistRepository
                // Country and language are read once here; a later change is only seen after the
                // flag changes again.
                val shortlistCount = shortlistRepository.shortlistHolidayDao.observeCountByLocale(
                    shortlistRepository.countryProvider.getCountryCode(),
                    shortlistRepository.languageProvider.getLanguageCode()
                )
                ShortlistModelFlow(shortlistCount, interactor)
                    .asLiveData(viewModel.viewModelScope.coroutineContext)
            } else {
                // An empty LiveData never emits, so observers get no null and keep their last
                // value.
                MutableLiveData()
            }
        }
    }

}
