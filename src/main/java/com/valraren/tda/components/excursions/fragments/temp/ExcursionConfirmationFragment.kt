/*
 * Shows the outcome of an excursion booking and, when it succeeded, links that booking to the
 * signed-in account. In onViewCreated it rebuilds a BookedExcursionsEntity from the fragment
 * arguments and asks the presenter's mapper whether the booking is complete. That answer picks the
 * title and one of two paths. On success it saves the booking, turns it into an
 * AssociateBookingModel, pairs it with the auth result, sends it to the booking source with an
 * error fallback, and then clears the stored copy. On failure it records analytics and shows the
 * error text. The fragment reaches the presenter's public dependencies directly, and the presenter
 * keeps the resulting subscription in its disposables.
 */
package com.valraren.tda.components.excursions.fragments.temp

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.account.ErrorFallbackFunction
import app.countdown.booking.BookingState
import app.excursions.mapper.BookedExcursionMapper
import app.providers.MapProviders
import app.review.ReviewViewModelFactory
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.valraren.authentication.AuthProviderHolder
import com.valraren.authentication.model.success.AuthResult
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.R
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel
import com.valraren.tda.components.review.viewmodel.ReviewViewModel.Companion.triggerReviewRequest
import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter
import com.valraren.tda.landetec.base.fragments.BaseToolbarFragment
import com.valraren.tda.landetec.base.fragments.ProgressView
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.makeInvisible
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.excursions.fragments.temp.ExcursionConfirmationPresenter.AuthResultToBookings
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.data.models.Status
import com.valraren.tda.databinding.ExcursionsBookingConfirmationBinding
import com.valraren.utils.HtmlTextConverter
import factory2.ExcursionsRepositoryFactory
import factory2.InteractorFactory
import com.valraren.network.models.response.booking.AssociateBookingsResponse
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import routing.RouteFactoryModule

class ExcursionConfirmationFragment : BaseToolbarFragment<ExcursionConfirmationPresenter, ExcursionConfirmationPresenter.View2>(),
    ExcursionConfirmationPresenter.View2 {

    /**
     * These are the argument keys read in onViewCreated; a key that is missing falls back to its
     * default value, which is an empty string or false.
     */
    companion object {
        const val BOOKING_REF_KEY = "bookingRef"
        const val BOOKING_EXPERIENCE_ID = "experience_id"
        const val BOOKING_EXPERIENCE_TITLE = "experience_title"
        const val BOOKING_EXPERIENCE_DATE = "experience_date"
        const val BOOKING_EXPERIENCE_PROVIDER = "experience_provider"
        const val BOOKING_ORDERUUID = "orderUuid"
        const val BOOKING_CLIENTREF = "client_ref"
        const val BOOKING_RESULT = "result"
        const val BOOKING_EMAIL = "email"
        const val BOOKING_ACTION = "action"
    }

    /**
     * Each getter below reads through this binding on every access and does not cache the view, so
     * they only work while the fragment's view exists.
     */
    private val excursionConfirmationBinding by viewBinding(ExcursionsBookingConfirmationBinding::bind)
    val emailTextView: TextView
        get() = excursionConfirmationBinding.confirmationLayout.bookingEmailText
    val confirmationContainer: LinearLayout
        get() = excursionConfirmationBinding.confirmationLayout.confirmationContainer
    val confirmationTitleView: TextView
        get() = excursionConfirmationBinding.confirmationLayout.confirmationTitle
    val doneButton: Button
        get() = excursionConfirmationBinding.confirmationCta.primaryButton
    val paragraph1View: TextView
        get() = excursionConfirmationBinding.confirmationLayout.confirmationParagraph1
    val paragraph2View: TextView
        get() = excursionConfirmationBinding.confirmationLayout.confirmationParagraph2
    /**
     * Assigned in onViewCreated and read by showConfirmation, so showConfirmation must not run
     * before onViewCreated.
     */
    private lateinit var bookingReference: String
    private lateinit var nativeReviewViewModel: ReviewViewModel

    /**
     * Picks the confirmation heading when success is true and the error heading otherwise, then
     * sets it as the toolbar title.
     */
    override fun showTitle(success: Boolean) {

        val title = stringProvider.getString(
            if (success) {
                R.string.excursions_booking_conf_title
            } else {
                R.string.excursions_booking_conf_error_heading
            }
        )

        this.title = title
    }

    /**
     * The navigation icon is turned off here in onCreate, so the flag is already set before the
     * view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showNavigationIcon = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is debounced by the delay_1000_millis resource. It sends
        // BookingState.AddedState on the presenter's event sink and asks the route navigator to
        // show loading; the fragment itself does not navigate.
        doneButton.setDebouncedClickListener(R.integer.delay_1000_millis) {
            fragmentPresenter.let {
                it.eventSink.accept(BookingState.AddedState)
                it.routes.setLoadingVisible()
            }
        }

        val factory = ReviewViewModelFactory.getInstance()

        // The ReviewViewModel is scoped to this fragment and is built by the shared factory
        // instance; showConfirmation uses it to ask for a review.
        nativeReviewViewModel = ViewModelProvider(this, factory)[ReviewViewModel::class.java]

        // This is the same value as booking.reference below, kept in a field so that
        // showConfirmation can display it later.
        bookingReference = arguments?.getString(BOOKING_REF_KEY, "") ?: ""

        val confirmationPresenter = fragmentPresenter
        val args = arguments

        // Every field comes from the arguments, with an empty string or false as the default, and
        // status is always set to ACTIVE.
        val booking = BookedExcursionsEntity(
            reference = args?.getString(BOOKING_REF_KEY, "") ?: "",
            action = args?.getString(BOOKING_ACTION, "") ?: "",
            result = args?.getBoolean(BOOKING_RESULT, false) ?: false,
            clientReference = args?.getString(BOOKING_CLIENTREF, "") ?: "",
            experienceId = args?.getString(BOOKING_EXPERIENCE_ID, "") ?: "",
            experienceTitle = args?.getString(BOOKING_EXPERIENCE_TITLE, "") ?: "",
            experienceDate = args?.getString(BOOKING_EXPERIENCE_DATE, "") ?: "",
            email = args?.getString(BOOKING_EMAIL, "") ?: "",
            provider = args?.getString(BOOKING_EXPERIENCE_PROVIDER, "") ?: "",
            orderUuid = args?.getString(BOOKING_ORDERUUID, "") ?: "",
            status = Status.ACTIVE.statusId)

        // Both a null result from mapExcursion and an isComplete of false give false. For example,
        // if the mapper returns null, isSuccess is false and the error branch runs.
        val isSuccess = confirmationPresenter.sessionStore.mapExcursion(booking)?.isComplete(booking) ?: false

        // The call goes through the presenter's view reference, so nothing happens if no view is
        // attached.
        confirmationPresenter.view?.showTitle(isSuccess)

        if (isSuccess) {
            confirmationPresenter.excursionAnalytics.trackScreen("excursions_booking_confirmation")

            // Success chain: save the entity first, then build the model, pair it with the auth
            // result, and associate it. Each step runs only after the one before it completes.
            confirmationPresenter.bookingDependencies.excursionsRepository
                .saveBookedExcursion(booking)
                .toSingle {
                    // This runs only once saveBookedExcursion completes; if the save fails, the
                    // error skips association and clearing and goes straight to the error
                    // callback.
                    confirmationPresenter.bookingMigrator.toAssociateBookingModel(booking)
                }
                .subscribeOn(confirmationPresenter.schedulers.ioScheduler())

                .zipWith(confirmationPresenter.authManager.getAuthResult(),
                    BiFunction { bookingsToMigrate: AssociateBookingModel, authResult: AuthResult ->
                        AuthResultToBookings(authResult, bookingsToMigrate)
                    })
                .subscribeOn(confirmationPresenter.schedulers.ioScheduler())

                // Associates the booking with the account, then clears the stored booking
                .flatMapCompletable {
                    // The header value is the auth token prefixed with "Bearer ". The list holds
                    // exactly one booking, the one migrated from this screen.
                    val authorization = "Bearer " + it.authResult.authToken
                    val bookings = listOf(it.bookingToMigrate)
                    // If associateBookings fails, ErrorFallbackFunction gets the same token and
                    // list to try again. The response body is dropped by ignoreElement.
                    // clearBookedExcursion runs only if the association or its fallback completes;
                    // otherwise the saved booking stays stored.
                    confirmationPresenter.bookingDependencies
                        .bookingSource
                        .associateBookings(
                            authorization,
                            bookings)
                        .onErrorResumeNext(
                            // The fallback retries the retryable bookings; it is typed loosely,
                            // so it is cast to the response type here.
                            ErrorFallbackFunction(
                                bookingDependencies = confirmationPresenter.bookingDependencies,
                                preparedToken = authorization,
                                bookingsList = bookings
                            ) as Function<Throwable, SingleSource<AssociateBookingsResponse>>
                        )
                        .ignoreElement()
                        .andThen(confirmationPresenter.bookingDependencies.excursionsRepository
                            .clearBookedExcursion(
                                it.bookingToMigrate.bookingReference))
                }
                .logCompletableErrors(confirmationPresenter.authDataSource)
                .observeOn(confirmationPresenter.schedulers.mainScheduler())

                .doOnSubscribe {
                    // This runs when subscribe is called, before the upstream work begins, so the
                    // container and button are hidden while the calls are in flight.
                    confirmationPresenter.view?.showProgress()
                }

                .subscribe(
                    {
                        // Success and error are handled the same way: the confirmation text is
                        // shown and progress is hidden. A failed save or association still shows
                        // the confirmed screen, because the booking already counted as complete.
                        confirmationPresenter.view?.showConfirmation()
                        confirmationPresenter.view?.hideProgress()
                    },
                    {
                        // The error arrives here after passing through logCompletableErrors; the
                        // user sees the same screen as on success.
                        confirmationPresenter.view?.showConfirmation()
                        confirmationPresenter.view?.hideProgress()
                    }
                ).also {
                    // The subscription is kept in the presenter's disposables collection and not
                    // in the fragment.
                    confirmationPresenter.disposables.add(it)
                }
        } else {
            // Error branch: it records the error screen and the confirmation event before
            // switching the layout to the error text.
            confirmationPresenter.excursionAnalytics.trackScreen("excursions_booking_error")

            confirmationPresenter.excursionAnalytics.trackEvent(
                AnalyticsEvents.excursionConfirmation)

            confirmationPresenter.view?.showError()
        }
    }

    /**
     * This hides the confirmation container and reuses the title, email and paragraph views to
     * show the error messages.
     */
    override fun showError() {

        confirmationContainer.visibility = View.GONE

        Sydalio.setText2(confirmationTitleView,
            stringProvider.getString(R.string.excursions_booking_conf_error_title))
        Sydalio.setText2(emailTextView,
            stringProvider.getString(R.string.excursions_booking_conf_error_subtitle))
        Sydalio.setText2(paragraph1View,
            stringProvider.getString(R.string.excursions_booking_conf_error_para1))

        // The second paragraph is converted from HTML into spanned text, so it can carry links.
        Sydalio.setText2(paragraph2View,
            HtmlTextConverter.toSpanned(
                stringProvider.getString(R.string.excursions_booking_conf_error_para2)))

        // Without LinkMovementMethod, links in the spanned text would show but would not respond
        // to taps.
        paragraph2View.movementMethod = LinkMovementMethod.getInstance()

        // The error screen uses the same call-to-action text as the success screen; the button's
        // click handler does not change either.
        Sydalio.setText2(doneButton,
            stringProvider.getString(R.string.excursions_booking_confirmation_cta))
    }

    /**
     * Fills in the reference and the success texts, then asks for an in-app review; this is called
     * from both callbacks of the success chain.
     */
    override fun showConfirmation() {

        // This reads the field set in onViewCreated.
        Sydalio.setText2(excursionConfirmationBinding.confirmationLayout.bookingReferenceValue,
            bookingReference)

        Sydalio.setText2(confirmationTitleView,
            stringProvider.getString(R.string.excursions_confirmation_sub_heading))

        Sydalio.setText2(excursionConfirmationBinding.confirmationLayout.bookingReferenceText,
            stringProvider.getString(R.string.excursions_booking_reference))

        Sydalio.setText2(emailTextView,
            stringProvider.getString(R.string.excursions_booking_confirmation_email_text))

        Sydalio.setText2(paragraph1View,
            stringProvider.getString(R.string.excursions_booking_confirmation_para1))

        Sydalio.setText2(paragraph2View,
            stringProvider.getString(R.string.excursions_booking_confirmation_para2))

        Sydalio.setText2(doneButton,
            stringProvider.getString(R.string.excursions_booking_confirmation_cta))

        nativeReviewViewModel.triggerReviewRequest()
    }

    /**
     * This undoes showProgress: the progress view is made invisible and the container and done
     * button come back.
     */
    override fun hideProgress() {
        this.progressView?.makeInvisible()
        confirmationContainer.show()
        doneButton.show()
    }

    /**
     * Hides the content and the button while showing the progress view; hideProgress reverses it.
     */
    override fun showProgress() {
        confirmationContainer.hide()
        doneButton.hide()
        this.progressView?.show()
    }

    /**
     * The fragment wires concrete dependencies from the factories here, including
     * BookedExcursionMapper as the sessionStore the fragment uses to check completeness.
     */
    override fun createPresenter(): ExcursionConfirmationPresenter =
        ExcursionConfirmationPresenter(
            bookingDependencies = BookingDependencies(
                excursionsRepository = ExcursionsRepositoryFactory.provideExcursionsRepository(),
                bookingSource = MapProviders.createMapRepository()
            ),
            schedulers = DefaultSchedulerProvider(),
            routes = RouteFactoryModule.createRouteFactory(),
            analytics = InteractorFactory.provideAnalyticsInteractor(),
            sessionStore = BookedExcursionMapper(),
            authManager = AuthProviderHolder.getAuthProvider(),
            authDataSource = CrashReporterProvider.getCrashReporter())

    /**
     * The fragment is its own View2, so presenter.view points back to this fragment.
     */
    override fun createView(): ExcursionConfirmationPresenter.View2 {
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout that the view binding above later binds to.
        return inflater.inflate(R.layout.excursions_booking_confirmation, container, false)
    }

    /**
     * Sets accessibility content descriptions from string resources each time the start hook runs.
     */
    override fun onStartHook() {
        confirmationTitleView.setContentDescriptionRes(R.string.excursion_confirmation_title)
        excursionConfirmationBinding.confirmationLayout.bookingReferenceText.setContentDescriptionRes(R.string.excursion_confirmation_booking_reference_text)
        excursionConfirmationBinding.confirmationLayout.bookingReferenceValue.setContentDescriptionRes(R.string.excursion_confirmation_booking_reference_value)
        emailTextView.setContentDescriptionRes(R.string.excursion_confirmation_booking_subtitle)
        paragraph1View.setContentDescriptionRes(R.string.excursion_confirmation_first_confirmation_paragraph)
        doneButton.setContentDescriptionRes(R.string.excursion_confirmation_done)
        confirmationContainer.setContentDescriptionRes(R.string.excursion_confirmation_container)
    }
}
