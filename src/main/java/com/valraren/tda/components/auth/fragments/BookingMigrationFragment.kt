/*
 * Runs the booking migration inside a dialog through a fragment-scoped view model and turns each
 * state the view model emits into screen changes. onCreate restores the last stored
 * MigrationState, and onViewCreated sets the texts, blocks outside touches, installs the back-key
 * handler, starts the migration and then observes uiState with handleState. startMigration reads
 * the required fragment extras and builds login params only when all three uid values are present,
 * then passes them with the stored migrationState to the view model. migrationState changes only
 * through UpdateMigrationState states and is written to the saved bundle, so a recreated dialog
 * passes the same state on its next start.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import app.providers.AppProviders
import app.providers.BookingMigrationProviders
import app.providers.MapProviders
import app.viewconfig.EmptyStateViewConfig
import app.ui.binding.viewBinding
import app.database.CacheProvider
import app.dispatch5.DefaultDispatcherProvider
import com.sydalio.android.Sydalio
import com.valraren.authentication.AuthProviderHolder
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.basemvp.BaseMvpFragment
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.auth.models.MigrationState
import com.valraren.tda.components.auth.presenters.BookingMigrationViewModelFactory
import com.valraren.tda.components.auth.presenters.CustomerAccountBookingMigrationViewModel
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingMigrationInteractor
import com.valraren.tda.components.auth.views.PartialBookingMigrationErrorView
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.RouteFactoryConstants
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentCustomerAccountBookingMigrationBinding
import fragments.DialogDismisserFactory
import fragments.FragmentDialogDismisser
import convert.orZero
import routing.RouteFactoryModule

@StabilityInferred(parameters = 0)
class BookingMigrationFragment : BaseDialogFragment() {

    private val binding: FragmentCustomerAccountBookingMigrationBinding by viewBinding(FragmentCustomerAccountBookingMigrationBinding::bind)

    /**
     * The layout is inflated without attaching it to the container, and the binding delegate above
     * binds this inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_customer_account_booking_migration,
        container,
        false)

    /**
     * Built on first access and scoped to this fragment; besides the provided interactors, the
     * factory gets a second BookingMigrationInteractor built here from the map repository, three
     * DAOs of the app's Room database, a cache and a dispatcher provider.
     */
    private val viewModel: CustomerAccountBookingMigrationViewModel by viewModels {
        BookingMigrationViewModelFactory(
            BookingMigrationProviders.instance.createBookingMigrationInteractor(),
            BookingMigrationInteractor(MapProviders.instance.createMapRepository(),
                TdaApplication.roomDatabase.gardaDao(),
                TdaApplication.roomDatabase.userCentricBookingDao(),
                TdaApplication.roomDatabase.bookedExcursionsDao(),
                CacheProvider.createCache(),
                DefaultDispatcherProvider()),
            AuthProviderHolder.instance.authProvider,
            AppProviders.instance.createAuthInteractor(),
            AccountEvents.eventSink,
            ResourceHolder.stringProvider,
            RouteFactoryModule.createRouteFactory(),
            AppProviders.instance.createBookingDataSource(),
            CrashReporterProvider.crashReporter)
    }

    /**
     * handleState later searches behaviors.items for a LoadingBehavior to show or hide progress,
     * so the behaviors are set up here.
     */
    override fun setupDialog() {
        behaviors.setUp()
    }

    override fun onBecameVisible() {
        // Runs each time the dialog becomes visible, so returning to it tracks the screen again.
        viewModel.analytics.trackScreen("group_customer_account_booking_migration")
    }

    /**
     * Starts as Running, is overwritten in onCreate from a saved bundle and by
     * UpdateMigrationState, and is sent to the view model on every startMigration call, including
     * retries.
     */
    private var migrationState: MigrationState = MigrationState.Running

    /**
     * Only accessibility descriptions are set here; the visible texts come from different string
     * resources in onViewCreated.
     */
    override fun onBeforeStart() {
        with(binding) {
            toolbar.toolbarTitle.setContentDescriptionRes(R.string.customer_account_migration_screen_header)
            customerAccountMigrationTitle.setContentDescriptionRes(R.string.customer_account_migration_screen_title)
            customerAccountMigrationSubtitle.setContentDescriptionRes(R.string.customer_account_migration_screen_subtitle)
            customerAccountMigrationLoadingGroupText.setContentDescriptionRes(R.string.customer_account_migration_screen_loading_text)
            customerAccountMigrationBookingCountText.setContentDescriptionRes(R.string.customer_account_migration_screen_bookings_number)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.toolbarTitle.setText(resolveText(R.string.customer_account_migration_header))
            customerAccountMigrationTitle.setText(resolveText(R.string.customer_account_migration_title))
            customerAccountMigrationSubtitle.setText(resolveText(R.string.customer_account_migration_subtitle))
            customerAccountMigrationLoadingGroupText.setText(resolveText(R.string.customer_account_loading_text))
        }

        // With outside touches ignored and the back key consumed below, the dialog closes only
        // through a MigrationCompletedState.
        dialog?.setCanceledOnTouchOutside(false)

        // The listener returns true for both the down and up events of the back key, so the system
        // never cancels the dialog itself; only the up event acts, so one press acts once.
        dialog?.setOnKeyListener { _, keyCode, event ->
            var handled = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) with(viewModel) {
                    if (hasNoOtherScreens()) {
                        routeFactory.launchApp(RouteFactoryConstants.LaunchAction.LAUNCH)
                    }
                    // Setting this state makes handleState dismiss the dialogs, after the app
                    // launch above when no other screens are present.
                    uiState.value = CustomerAccountBookingMigrationViewModel.MigrationViewState.MigrationCompletedState
                }
                handled = true
            }
            handled
        }

        // The migration starts before observing; uiState keeps its latest value, so a state set
        // during this call still reaches handleState once the observer is active.
        startMigration()

        viewModel.uiState.observe(viewLifecycleOwner, ::handleState)
    }

    private fun resolveText(@StringRes stringId: Int) = stringProvider.getString(stringId)

    internal fun handleState(state: CustomerAccountBookingMigrationViewModel.MigrationViewState) {
        when (state) {
            CustomerAccountBookingMigrationViewModel.MigrationViewState.MigrationCompletedState -> {
                // Closes dialogs through the parent fragment manager rather than dismissing only
                // this fragment.
                FragmentDialogDismisser(parentFragmentManager).dismissDialogs()
            }
            CustomerAccountBookingMigrationViewModel.MigrationViewState.ServerErrorState -> {
                with(binding) {
                    migrationGroup.hide()
                    // The retry action calls startMigration again, which re-reads the extras and
                    // sends the current migrationState.
                    customerAccountMigrationEmptyStateView.bindConfig(EmptyStateViewConfig(titleText = stringProvider.getString(R.string.customer_account_migration_server_error_title),
                        subTitleText = stringProvider.getString(R.string.customer_account_migration_server_error_subtitle),
                        actionText = stringProvider.getString(R.string.customer_account_migration_server_error_retry),
                        actionTextClickAction = { startMigration() }))
                }
            }
            is CustomerAccountBookingMigrationViewModel.MigrationViewState.DisplayMigrationMessage -> {
                val message: String = state.message
                // The group is shown again here because the server error and partial error states
                // hide it.
                binding.migrationGroup.show()
                binding.customerAccountMigrationBookingCountText.setText(message)
            }
            is CustomerAccountBookingMigrationViewModel.MigrationViewState.DisplayPartialBookingMigrationError -> {
                val bookingHuvNumbers: List<String> = state.bookingIdsToRetry
                with(binding) {
                    migrationGroup.hide()

                    // The discard action reuses the same id list shown in the view and evaluates
                    // hasNoOtherScreens at click time, not when the error was shown.
                    partialMigrationErrorView.setConfig(PartialBookingMigrationErrorView.Config(bookingHuvNumbers) {
                        viewModel.discardOldBookingsAndContinueSelected(bookingHuvNumbers, hasNoOtherScreens())
                    })
                }
            }
            CustomerAccountBookingMigrationViewModel.MigrationViewState.MigrationStartedState -> {
                with(binding) {
                    // Clears both error views so a retry after a server or partial error does not
                    // leave them on screen; the migration group reappears only with the next
                    // DisplayMigrationMessage.
                    customerAccountMigrationEmptyStateView.hide()
                    partialMigrationErrorView.hide()
                }
            }
            is CustomerAccountBookingMigrationViewModel.MigrationViewState.UpdateMigrationState -> {
                val newMigrationState: MigrationState = state.migrationState
                // Only stored, not drawn; it is saved in onSaveInstanceState and sent on the next
                // startMigration.
                migrationState = newMigrationState
            }
            is CustomerAccountBookingMigrationViewModel.MigrationViewState.ProgressBar -> {
                val show: Boolean = state.show
                // The class comparison matches LoadingBehavior exactly, not subclasses; if no such
                // behavior is set up, progress states change nothing.
                behaviors.items.find { it::class == LoadingBehavior::class }?.let {
                    if (it is LoadingBehavior) {
                        it.setLoading(show, false)
                    }
                }
            }
        }
    }

    /**
     * Counts fragments of type BaseMvpFragment or BaseFragment in the fragment manager: two such
     * fragments give 2 > 0, so this returns false; with no fragment manager, orZero turns the null
     * into 0 and this returns true.
     */
    private fun hasNoOtherScreens(): Boolean {
        val hasOtherScreens = fragmentManager?.let {
            val fragmentDialogDismisser = DialogDismisserFactory.createDialogDismisser(it) as FragmentDialogDismisser
            // count the fragments in the fragment manager - they may give a hint there are other screens
            fragmentDialogDismisser.fragmentManager.fragments.count { current ->
                current is BaseMvpFragment<*, *> || current is BaseFragment
            }
        }.orZero() > 0
        return !hasOtherScreens
    }

    private fun startMigration() {
        // The arguments must hold the extras under this key; without them this throws, on the
        // first start and also on every retry.
        val fragmentExtra = arguments?.getParcelable<CustomerAccountFragmentExtras?>("key_customer_account_fragment_extras")
            ?: throw IllegalArgumentException("Missing CustomerAccountFragmentExtras on the BookingMigration screen!")

        // Any null or blank value among uid, signature and timestamp gives null params, for
        // example a present uid with an empty signature; in the else branch all three are known to
        // be non-null.
        val loginParams = when {
            fragmentExtra.uid.isNullOrBlank() -> null
            fragmentExtra.uidSignature.isNullOrBlank() -> null
            fragmentExtra.uidTimestamp.isNullOrBlank() -> null
            else -> FinishEmailVerificationFlowParams(
                fragmentExtra.uid,
                fragmentExtra.uidSignature,
                fragmentExtra.uidTimestamp,
            )
        }
        // Both values are read at call time, so a retry passes the screen count and the migration
        // state current at that moment.
        viewModel.handleMigrationState(
            loginParams,
            hasNoOtherScreens(),
            migrationState
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, so the state falls back to Running.
        migrationState = savedInstanceState?.getParcelable(KEY_MIGRATION_STATE)
            ?: MigrationState.Running
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated fragment restores it in onCreate before the migration starts
        // again.
        outState.putParcelable(KEY_MIGRATION_STATE, migrationState)
    }

    companion object {

        /**
         * Shared by onCreate and onSaveInstanceState to store and restore migrationState.
         */
        private const val KEY_MIGRATION_STATE = "bookings_migration_state"
    }
}
