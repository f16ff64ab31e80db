/*
 * Drives a paged onboarding carousel whose cards are fixed when the view model is constructed. The
 * notification card is included only when opt-in is enabled and system notifications are off. The
 * current index is restored from SavedStateHandle and written back after every accepted move.
 * onNavigationAction moves the index, sends control, screen and action analytics, and publishes
 * the card to currentCard. The first read of lazyCurrentCard triggers the initial publish.
 * Construction itself tracks the intro event and marks the onboarding as shown in preferences.
 */
package com.valraren.tda.components.cydatia.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.valraren.tda.R
import com.valraren.tda.components.cydatia.analytics.NavigationAction
import com.valraren.tda.components.cydatia.models.ui.onboarding.OnBoardingButton
import com.valraren.tda.components.cydatia.models.ui.onboarding.OnBoardingButtonStyle
import com.valraren.tda.components.cydatia.models.ui.onboarding.CydaTiaOnBoardingUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.dashboard.onboarding.OnBoardingState
import app.di4.OnBoardingStore
import app.analytics.events4.DigitalServiceControlAnalytics
import app.cydatia.NotificationSettings

/**
 * The repository and onBoardingPreferences are used only while constructing, to build the cards
 * and write the shown flag; they are not kept as properties.
 */
internal class CydaTiaOnboardingViewModel(
    repository: NotificationSettings,
    private val savedStateHandle: SavedStateHandle,
    internal val analytics: DigitalServiceControlAnalytics,
    onBoardingPreferences: OnBoardingStore,
) : ViewModel() {

    /**
     * This must stay lazy. Property initializers run in declaration order, so an eager body would
     * run before cards and currentCard exist. On first access it publishes the card at the
     * restored index, tracking the screen without a control event.
     */
    val lazyCurrentCard by
        lazy {
            onNavigationAction(null)
            currentCard
        }

    /**
     * listOfNotNull drops the conditional entry, so cardCount is 5 with the notification card and
     * 4 without it.
     */
    private val cards = listOfNotNull(
        OnBoardingState.ChatScreen(
            CydaTiaOnBoardingUiModel(
                title = R.string.digital_intro_card1_title,
                description = R.string.digital_intro_card1_description,
                backButton = null,
                nextButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_next,
                    style = OnBoardingButtonStyle.BORDERLESS,
                )
            )
        ),
        OnBoardingState.FlightUpdatesScreen(
            CydaTiaOnBoardingUiModel(
                title = R.string.digital_intro_card2_title,
                description = R.string.digital_intro_card2_description,
                backButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_back,
                    style = OnBoardingButtonStyle.BORDERLESS,
                ),
                nextButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_next,
                    style = OnBoardingButtonStyle.BORDERLESS,
                )
            )
        ),
        OnBoardingState.TransferScreen(
            CydaTiaOnBoardingUiModel(
                title = R.string.digital_intro_card3_title,
                description = R.string.digital_intro_card3_description,
                backButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_back,
                    style = OnBoardingButtonStyle.BORDERLESS,
                ),
                nextButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_next,
                    style = OnBoardingButtonStyle.BORDERLESS,
                )
            )
        ),
        if (repository.settings.isDigitalIntroOptInEnabled &&
            !repository.notificationManager.areNotificationsEnabled()
        ) {
            // This card appears only when the opt-in setting is on and the notification manager
            // reports notifications as disabled.
            OnBoardingState.NotificationScreen(
                CydaTiaOnBoardingUiModel(
                    title = R.string.digital_intro_card4bis_title,
                    description = R.string.digital_intro_card4bis_description,
                    backButton = OnBoardingButton(
                        sydalioKey = R.string.digital_intro_card1_back,
                        style = OnBoardingButtonStyle.BORDERLESS,
                    ),
                    nextButton = OnBoardingButton(
                        sydalioKey = R.string.digital_intro_card1_next,
                        style = OnBoardingButtonStyle.BORDERLESS,
                    )
                )
            )
        } else {
            null
        },
        OnBoardingState.MapScreen(
            CydaTiaOnBoardingUiModel(
                title = R.string.digital_intro_card4_title,
                description = R.string.digital_intro_card4_description,
                backButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_back,
                    style = OnBoardingButtonStyle.BORDERLESS,
                ),
                nextButton = OnBoardingButton(
                    sydalioKey = R.string.digital_intro_card1_done,
                    style = OnBoardingButtonStyle.PRIMARY,
                )
            )
        ),
    )

    /**
     * A saved index lets the carousel resume on the same card after the state is recreated. It
     * starts at 0 when nothing is saved.
     */
    internal var currentIndex = savedStateHandle.get<Int>(SCREEN_STATE) ?: 0

    /**
     * Read once, after cards is built; the card list never changes afterwards.
     */
    internal val cardCount = cards.size

    /**
     * Kept private; outside code reads it through lazyCurrentCard.
     */
    private val currentCard = MutableLiveData<OnBoardingState>()

    init {
        // Context data is set before the intro event, so that event carries it.
        analytics.contextData = mapOf(
            DIGITAL_SERVICE_LOAD to DIGITAL_SERVICE_LOAD
        )
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.digitalServiceIntro)

        // The shown flag is written on construction, so it is set even if the user leaves on the
        // first card.
        onBoardingPreferences.getPreferences(onBoardingPreferences.context).edit()
            .putBoolean(HAS_SHOWN_TRIPS_DASHBOARD_ONBOARDING, true).apply()
    }

    /**
     * Next or swipe-left moves one card forward, back or swipe-right one card back, and null keeps
     * the index. A move outside the list is dropped entirely: for example, BACK_CLICK on index 0
     * computes -1 and returns without analytics, publishing or saving.
     */
    fun onNavigationAction(navigationAction: NavigationAction?) {
        val newIndex = when (navigationAction) {
            NavigationAction.NEXT_CLICK,
            NavigationAction.SWIPE_LEFT -> currentIndex + 1
            NavigationAction.BACK_CLICK,
            NavigationAction.SWIPE_RIGHT -> currentIndex - 1

            else -> currentIndex
        }
        if (newIndex !in 0 until cards.size) return
        currentIndex = newIndex

        val card = cards[currentIndex]

        // A null action, as on the initial publish, sends no control event. Each of the four
        // actions maps to its own label.
        val trackEvent = navigationAction?.let {
            when (it) {
                NavigationAction.SWIPE_RIGHT -> SWIPE_RIGHT
                NavigationAction.SWIPE_LEFT -> SWIPE_LEFT
                NavigationAction.BACK_CLICK -> BACK
                NavigationAction.NEXT_CLICK -> NEXT
            }
        }

        trackEvent?.let { analytics.trackDigitalServiceControl(it) }

        // Each card type maps to one page name, which is used for both the screen view and the
        // action below.
        val page = when (card) {
            is OnBoardingState.ChatScreen -> PAGE_VIEW_DIGITAL_SERVICE_CHAT
            is OnBoardingState.FlightUpdatesScreen -> PAGE_VIEW_DIGITAL_SERVICE_FLIGHT
            is OnBoardingState.TransferScreen -> PAGE_VIEW_DIGITAL_SERVICE_TRANSFER
            is OnBoardingState.MapScreen -> PAGE_VIEW_DIGITAL_SERVICE_DESTINATION
            is OnBoardingState.NotificationScreen -> PAGE_VIEW_DIGITAL_SERVICE_PUSH
        }

        analytics.trackScreen(page)

        // When the tracked properties or their map are null, the puts are skipped but trackAction
        // still runs, receiving null.
        analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()?.apply {
                put(SCREEN_CATEGORY, DIGITAL_INTRO_SC)
                put(SITE_SECTION, MANAGE_MY_BOOKING_TEALIUM_EVENT_LABEL)
                put(SCREEN_SUB_CATEGORY, page)
            }.let {
                analytics.trackAction(page, it)
            }

        // The card is published first, then the index is saved so a recreated view model resumes
        // on this card.
        this.currentCard.value = card
        savedStateHandle[SCREEN_STATE] = currentIndex
    }

    companion object {
        /**
         * SCREEN_STATE is the SavedStateHandle key for the index; the other constants are
         * preference keys and analytics labels.
         */
        private const val SCREEN_STATE = "SCREEN_STATE"
        private const val DIGITAL_SERVICE_LOAD = "digital_service_load"
        private const val HAS_SHOWN_TRIPS_DASHBOARD_ONBOARDING = "has_shown_trips_dashboard_onboarding"
        private const val SWIPE_LEFT = "swipe_front"
        private const val SWIPE_RIGHT = "swipe_back"
        private const val NEXT = "next"
        private const val BACK = "back"
        private const val PAGE_VIEW_DIGITAL_SERVICE_CHAT = "digital_service_chat"
        private const val PAGE_VIEW_DIGITAL_SERVICE_FLIGHT = "digital_service_flight"
        private const val PAGE_VIEW_DIGITAL_SERVICE_TRANSFER = "digital_service_transfer"
        private const val PAGE_VIEW_DIGITAL_SERVICE_DESTINATION = "digital_service_destination"
        private const val PAGE_VIEW_DIGITAL_SERVICE_PUSH = "digital_service_push"
        private const val SCREEN_CATEGORY = "screenCategory"
        private const val DIGITAL_INTRO_SC = "Digital Intro"
        private const val SITE_SECTION = "siteSection"
        private const val MANAGE_MY_BOOKING_TEALIUM_EVENT_LABEL = "Manage My Booking"
        private const val SCREEN_SUB_CATEGORY = "screenSubCategory"
    }
}
