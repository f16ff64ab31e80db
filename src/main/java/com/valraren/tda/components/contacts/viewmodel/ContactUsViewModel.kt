/*
 * Backs the Contact Us screen: it loads the contact container through the interactor, exposes
 * loading or error state and the container as LiveData, and opens links in the in-app browser
 * after tracking analytics. The first read of containerProvider subscribes to complaint events and
 * starts the first load, and each later complaint event reloads through ContactUsResultConsumer.
 * Rx subscriptions are registered with addDisposable, while browser routes are built in
 * viewModelScope coroutines, which are cancelled when the view model is cleared.
 */
package com.valraren.tda.components.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.ContactUsAnalytics
import app.booking2.BookingDetailsInteractor
import app.events.EventSource
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applyFlowableSchedulers
import com.valraren.tda.landetec.extensions.trackFlowableState
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.contacts.uimodels.containers.ContactUsContainer
import com.valraren.tda.components.hotel.servicelevel.HotelServiceLevelAnalytics
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.utils.date.DateUtils
import kotlinx.coroutines.launch

class ContactUsViewModel(
    internal val interactor: BookingDetailsInteractor,
    internal val analytics: ContactUsAnalytics,
    internal val scheduleProvider: SchedulerProvider,
    internal val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    internal val reservationCode: String?,
    internal val sharingUtils: ExternalIntents,
    val dateUtils: DateUtils,
    val emailHelper: EmailHelper,
    internal val hotelServiceLevelAnalytics: HotelServiceLevelAnalytics,
    private val complaintCreatedEventSubscriber: EventSource
) : DisposableViewModel() {

    val stateLiveData = MutableLiveData<UiState>()
    /**
     * stateProvider returns the same object as stateLiveData, so reading it starts no loading.
     */
    val stateProvider by lazy { stateLiveData }

    val containerLiveData = MutableLiveData<ContactUsContainer>()

    // Loading starts on first access and is repeated whenever a complaint gets created
    val containerProvider by lazy {
        // Because this block is lazy, the event subscription and the first load happen only once,
        // on the first read of containerProvider.
        addDisposable(
            complaintCreatedEventSubscriber.events().applyFlowableSchedulers(scheduleProvider)
                .subscribe(ContactUsResultConsumer(this, 0))
        )
        loadContactUsContainer()
        containerLiveData
    }

    /**
     * Each call adds its own disposable, and calls are not merged, so two reloads in quick
     * succession run as two separate streams.
     */
    internal fun loadContactUsContainer() =
        addDisposable(
            interactor.contactUs(reservationCode).toFlowable()
                .flatMap {
                    // Each value from contactUs(reservationCode) is turned into a container
                    // request, and its result is then mapped into a ContactUsContainer.
                    interactor.getContactUsContainer(it)
                }
                .map {
                    interactor.mapToContainer(it)
                }
                .applyFlowableSchedulers(scheduleProvider)
                .trackFlowableState(stateLiveData)
                .subscribe(
                    ContactUsResultConsumer(this, 1),
                    ContactUsResultConsumer(this, 2)
                )
        )

    /**
     * The click is tracked before the route is built, so it is counted even if building the
     * browser route fails.
     */
    internal fun raiseComplaints(type: String?, url: String) {
        analytics.trackContactUsClick("raise_complaints")
        viewModelScope.launch {
            iabBuilder
                .buildIab(type = type, url = url)
                .also { routeFactory.openInAppBrowserWithId(it, null) }
        }
    }

    fun onActionClick(model: PrimaryButtonUiModel) {
        analytics.trackContactUsClick("contact_us_GOL")
        // Unlike the other openers, this one passes the model's title, action "GET" and its
        // headers to the browser builder.
        viewModelScope.launch {
            iabBuilder
                .buildIab(
                    type = model.targetType,
                    url = model.target,
                    title = model.title,
                    action = "GET",
                    headers = model.headers
                ).also { routeFactory.openInAppBrowserWithId(it, null) }
        }
    }

    internal fun openButtonLink(
        type: String?,
        url: String?,
        action: String?,
        headers: Map<String, String>?
    ) {
        // Only these three action values are tracked, and any other action, including null, opens
        // the link with no analytics.
        when (action) {
            "cta_bed_banks" -> analytics.trackContactUsClick("contact_us_bedbanks")
            "meet_the_team" -> analytics.trackContactUsClick("contact_us_meet_team")
            "cta_help" -> analytics.trackContactUsClick("contact_us_help")
        }
        // A null url skips navigation after tracking, so "cta_help" with no url is tracked but
        // opens nothing.
        if (url != null) {
            viewModelScope.launch {
                iabBuilder
                    .buildIab(
                        type = type,
                        url = url,
                        headers = headers
                    )
                    .also { routeFactory.openInAppBrowserWithId(it, null) }
            }
        }
    }
}
