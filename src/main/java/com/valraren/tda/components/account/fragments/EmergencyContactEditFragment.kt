/*
 * Shows a dialog for editing an emergency contact. It fills the form either from values kept in
 * the view model's saved state or from a fresh fetch, then reacts to the view model's state and
 * event streams. The lazily built view model is shared by the loading pipeline and the binding
 * hook, which use its savedStateHandle under two fixed keys. The hook writes those keys and
 * onViewCreated reads them, so values written there are picked up the next time the view is
 * created. The callback classes in this package drive the visible state through setContentVisible,
 * toggleLoading, binding and utils.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.account.mapper.TextValidationMapper
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.core.utils.fonts.HtmlTextFormatterFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.databinding.FragmentEditProfileEmergencyContactBinding
import app.di2.LogoutModule
import app.di2.ProfileModule
import app.account.profile.EmergencyDisclaimerMapper
import app.dispatch4.EmergencyContactViewModel
import app.dispatch4.EmergencyContactEventHandler
import app.dispatch4.EmergencyContactViewModelState
import app.dispatch4.TaggedDispatcher
import app.braze.callbacks.TaskDispatcher
import app.dispatch4.EmergencyContactViewModelFactory
import io.reactivex.Single
import app.scheduler.DefaultSchedulerProvider

class EmergencyContactEditFragment : BaseDialogFragment() {

    /**
     * Built on first access. ViewModelProvider keeps the instance in this fragment's store, so
     * this factory is used only when no stored instance exists yet.
     */
    val viewModel by lazy {
        val logoutHandler = LogoutModule.provideLogoutHandler()
        val schedulerProvider = DefaultSchedulerProvider()
        val emergencyDisclaimerMapper = EmergencyDisclaimerMapper(
            ProfileModule.provideProfileMapper(),
            TextValidationMapper(
                ResourceHolder.stringProvider,
                ContextHolder.contextProvider
            ),
            ResourceHolder.stringProvider,
            ServiceLocator.instance.market,
            HtmlTextFormatterFactory.create()
        )
        ViewModelProvider(
            this,
            EmergencyContactViewModelFactory(
                schedulerProvider,
                logoutHandler,
                emergencyDisclaimerMapper,
                AccountEvents.statusRelay,
                this,
                null,
                CrashReporterProvider.crashReporter
            )
        )[EmergencyContactViewModel::class.java]
    }

    /**
     * Created on first use; TextCopyHandler reaches the clipboard copy through this.
     */
    val utils by lazy {
        IntentsFactory.createExternalIntents()
    }

    /**
     * Read through binding on every access, so it works only while the view binding is available.
     */
    val saveButton: MaterialButton
        get() = binding.primaryButton.primaryButton

    // Keeps the entered values when the view goes away, unless a full screen load is running
    val binding by viewBinding(FragmentEditProfileEmergencyContactBinding::bind) {
        viewModel.run {
            // The current personal details and extra information are read from the binding that is
            // passed to the hook.
            val emergencyContactPersonalDetails = it.personalDetailsView.emergencyContactPersonalDetails
            val emergencyContactExtraInformation = it.extraInformationView.emergencyContactExtraInformation
            // This compares against a freshly built value by equality. Only a state equal to
            // full-screen loading with true skips the save, so any other loading state or a null
            // value still writes both keys.
            if (stateLiveData.value != UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))) {
                savedStateHandle.set(
                    "edit_profile_emergency_contact_details_state",
                    emergencyContactPersonalDetails
                )
                // Both keys are always written together, matching the check in onViewCreated that
                // needs both before restoring.
                savedStateHandle.set(
                    "edit_profile_emergency_contact_extra_information_state",
                    emergencyContactExtraInformation
                )
            }
        }
    }

    /**
     * The toolbar lookup in onViewCreated finds a behavior only if one was added here first.
     */
    override fun setupDialog() {
        behaviors.run {
            addToolbarBehavior()
            addSnackbarBehavior()
        }
    }

    /**
     * Reports the screen under a fixed name whenever this hook is called.
     */
    override fun onBecameVisible() {
        viewModel.analytics.trackScreen("emergency_contact_edit")
    }

    /**
     * Applies one visibility to both the form container and the save button. DisplayDataReference
     * passes true, and ErrorStateHandler passes false for non-generic errors.
     */
    fun setContentVisible(visible: Boolean) {
        binding.run {
            contentContainer.setErrorVisibility(visible)
            saveButton.setErrorVisibility(visible)
        }
    }

    /**
     * The banner and empty state are hidden whatever the value of loading is, so ending a load
     * also clears earlier error views. ErrorStateHandler relies on this by calling it before it
     * shows its own view.
     */
    fun toggleLoading(loading: Boolean) {
        binding.run {
            contentLoadingProgress.setLoadingVisible(loading)
            alertBannerView.hide()
            emptyStateView.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.run {
            // Only a behavior whose class is exactly ToolbarBehavior matches. If none is
            // registered, the title and navigation icon are skipped without error.
            setTitleWithStyle(
                stringProvider.getString(R.string.customer_account_emergency_edit_header),
                R.string.profile_emergency_contact_edit_page_title
            )
            // The cross icon closes the dialog through dismiss.
            setNavigationIcon(
                R.drawable.ic_cross_white,
                { dismiss() },
                stringProvider.getString(R.string.profile_emergency_contact_edit_page_navigation)
            )
        }
        saveButton.text = stringProvider.getString(R.string.customer_account_emergency_edit_save)
        // Repeated taps within the interval from R.integer.delay_1000_millis are debounced before
        // SubmitValidationAction runs.
        saveButton.setDebouncedClickListener(R.integer.delay_1000_millis, SubmitValidationAction(this))
        // Restores the unsaved form from the saved state if present, otherwise loads the stored contact
        viewModel.run {
            // Restoring needs both keys. If only one is present, the stored contact is fetched
            // instead and the partial saved value is ignored.
            val source = if (savedStateHandle.contains("edit_profile_emergency_contact_details_state") &&
                savedStateHandle.contains("edit_profile_emergency_contact_extra_information_state")
            ) {
                // fromCallable defers the call until subscription, so an exception or a failed
                // cast reaches the error handler instead of being thrown here.
                Single.fromCallable { TaskDispatcher(this, 9).call() as EmergencyContactViewModelState }
            } else {
                interactor.authenticator.getEmergencyContact()
                    .map { TaggedDispatcher(this, 0).apply(it) as EmergencyContactViewModelState }
            }
            // Errors are logged to crashlyticsHandler before they reach the subscriber. The
            // doOnSubscribe handler runs when the subscription is made, and the two handlers
            // passed to subscribe receive the state or the error.
            val disposable = source
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(EmergencyContactEventHandler(this, 2))
                .subscribe(EmergencyContactEventHandler(this, 3), EmergencyContactEventHandler(this, 4))
            // Keeps the subscription in the view model's disposables so it has an owner that can
            // dispose it.
            disposables.add(disposable)
        }
        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // view is destroyed and are added again on the next onViewCreated.
        viewModel.stateEvents.observe(viewLifecycleOwner, EmergencyContactObserver(this, 1))
        // Once the view is started, this observer receives the current state value as well as
        // later ones.
        viewModel.stateLiveData.observe(viewLifecycleOwner, EmergencyContactObserver(this, 0))
    }

    /**
     * Sets the save button's accessibility label, separately from its visible text.
     */
    override fun onBeforeStart() {
        saveButton.setContentDescriptionRes(
            R.string.profile_emergency_contact_edit_page_submit
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself,
        // and viewBinding binds to this same view.
        return inflater.inflate(
            R.layout.fragment_edit_profile_emergency_contact,
            container,
            false
        )
    }

    companion object
}
