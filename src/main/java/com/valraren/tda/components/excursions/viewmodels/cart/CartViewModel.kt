/*
 * Loads a cart's fields and exposes them, along with a screen state, through LiveData, and it
 * reports pax progress to analytics. The first read of fieldsLazy.value starts the load, and retry
 * starts another. The load maps the repository's cart Single through ActionHandler with type 3 and
 * shows the loader on subscribe. Success and failure go to CartStateConsumer instances 4 and 5,
 * which write back through postState and fieldsLiveData. Each subscription is kept in
 * compositeDisposable.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import androidx.lifecycle.MutableLiveData
import app.excursions.cart.ExcursionCartRepository
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.excursions.mappers.cart.PaxDetailsMapper
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.excursions.repository.ActionHandler
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.DateUtils
import io.reactivex.internal.operators.single.SingleMap
import excursions.navigation.ExcursionActionHandler
import app.scheduler.SchedulerProvider
import tracking.ShortlistAnalytics
import app.fields.validateAll
import app.viewmodel.DisposableViewModel

/**
 * Manages the business logic of Cart Passengers.
 */
class CartViewModel(
    private val cartId: String,
    internal val interactor: ExcursionCartRepository,
    internal val responseMapper: PaxDetailsMapper,
    internal val schedulerProvider: SchedulerProvider,
    val excursionNavigationHandler: ExcursionActionHandler,
    val excursionsAnalytics: ShortlistAnalytics,
    internal val dateUtils: DateUtils,
    internal val crashlyticsHandler: CrashReporter
): DisposableViewModel() {

    val stateLiveData = MutableLiveData<UiState>()
    val fieldsLiveData = MutableLiveData<List<BaseFieldUIModel>>()
    /**
     * The initializer runs once, so the load starts on the first access only; later reads return
     * the same LiveData without reloading.
     */
    val fieldsLazy = lazy(
        initializer = {
            loadCartFields()
            fieldsLiveData
        }
    )

    /**
     * Loads the cart fields again, as the empty state's retry does after a failed load.
     */
    fun retry() = loadCartFields()

    private fun loadCartFields() {
        // ActionHandler(this, 3) is the mapping function, so its result is what CartStateConsumer
        // 4 casts to List<BaseFieldUIModel>.
        SingleMap(interactor.getCart(cartId), ActionHandler(this, 3))
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe(
                CartStateConsumer(
                    this,
                    3
                )
            )
            .subscribe(
                CartStateConsumer(
                    this,
                    4
                ),
                CartStateConsumer(
                    this,
                    5,
                )
            )
            .also { compositeDisposable.add(it) }
    }

    /**
     * Tracks interaction with Pax section and
     * send data to shortlist analytics
     */
    fun trackPaxSelection(
        paxName: String,
        fields: List<BaseFieldUIModel>
    ) {
        // Fields are grouped by section, and each group becomes a pair of its analytics name and
        // whether it passes. Newsletters passes when any checkbox is ticked; any other section
        // passes when every field validates. Fields without a section are dropped. Example: group
        // X valid, Newsletters with one ticked box, and group Y invalid give "X|<newsletters
        // name>".
        val validPax = fields
            .filterNot { it.section == null }
            .groupBy { it.section?.fieldsSection }
            .map {
                it.key?.analyticsName to if (it.key == CartFieldsSection.Newsletters) {
                    it.value.filterIsInstance<CheckBoxFieldUIModel>().any { it.isChecked }
                } else {
                    it.value.validateAll()
                }
            }
            .fold("") { acc, v ->
                if (v.second) {
                    // Passing groups are joined with "|". While acc is still blank, a passing
                    // group with a null name adds nothing. Failing groups leave acc unchanged.
                    when {
                        acc.isNotBlank() -> "$acc|" + v.first
                        v.first != null -> v.first!!
                        else -> ""
                    }
                } else {
                    acc
                }
            }

        // apply returns the analytics object itself, so trackEvent sees the context data that was
        // just replaced.
        excursionsAnalytics.apply {
            contextData = mapOf(
                "meltemexPaxTap" to paxName,
                "paxDetailsTiles" to validPax
            )
        }
            .trackEvent(AnalyticsEvents.MoreAnalyticsEvents.meltemexPaxProgress)
    }

    /**
     * Assigning value requires the main thread, unlike postValue.
     */
    fun postState(state: UiState) {
        stateLiveData.value =  state
    }
}
