/*
 * Lets the customer edit their profile in a dialog fragment. The view model is built on first use
 * from service-locator dependencies, and it receives the fragment itself and its file picker. The
 * view is inflated into a binding that is valid only from onCreateView to onDestroyView. Once the
 * view exists, the save button runs ProfileValidationAction, and the view model's state and events
 * go to ProfileEventObserver. The profile state helpers call back into toggleLoading,
 * setContentVisible and showErrorDialog, and photo activity results are passed on to the view
 * model.
 */
package com.valraren.tda.components.account.fragments

import android.content.Intent
import android.os.Bundle
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.bottomsheetoptions.RESP_KEY_OPTION
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.di2.LogoutModule
import app.di2.ProfileModule
import app.dialogs.DialogParams
import app.files.FilePicker
import app.scheduler.DefaultSchedulerProvider
import app.ui.binding3.ProfileScreenBinding
import com.valraren.tda.R
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.mapper.TextValidationMapper
import com.valraren.tda.components.account.mapper.profile.CountryOptions
import com.valraren.tda.components.account.mapper.profile.ProfileUiMapper
import com.valraren.tda.components.account.viewmodels.EditProfileViewModel
import com.valraren.tda.components.account.viewmodels.EditProfileViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.permissions.PermissionHelper
import app.dialogs.controller.SnackbarHelper
import com.valraren.utils.date.DateServiceLocator
import dialog.DialogModel2
import java.util.Locale

/**
 * Edits the customer's profile: photo, personal details, date of birth, address and phone number.
 * Saving validates every section first and scrolls to the first invalid one.
 */
class EditProfileFragment : BaseDialogFragment() {

    /**
     * Built on first use; ViewModelProvider returns the kept view model when there is one.
     */
    @get:JvmName("viewModelLazy")
    val viewModel by lazy {
        // One avatarMapper instance is passed both to ProfileUiMapper and to the factory, so both
        // share it.
        val stringProvider = ResourceHolder.getStringProvider()
        val avatarMapper = LogoutModule.provideLogoutMapper()
        ViewModelProvider(
            this,
            EditProfileViewModelFactory(
                DefaultSchedulerProvider(),
                LogoutModule.provideLogoutHandler(),
                ProfileUiMapper(
                    stringProvider,
                    DateServiceLocator.getDateService(),
                    TextValidationMapper(stringProvider, ContextHolder.contextProvider),
                    CountryOptions(stringProvider, CountryModule.getCountryProvider(), Locale.getDefault()),
                    ProfileModule.provideProfileMapper(),
                    avatarMapper,
                    ServiceLocator.getDateHelper()
                ),
                avatarMapper,
                AccountEvents.statusRelay,
                ProfileAnalytics(),
                ServiceLocator.getDateHelper(),
                filePicker,
                this,
                null,
                CrashReporterProvider.getCrashReporter()
            )
        )[EditProfileViewModel::class.java]
    }

    /**
     * Reading viewModel for the first time also creates this, since the factory arguments read it.
     */
    val filePicker: FilePicker by lazy { ServiceLocator.getAppInfo() }

    val permissionHelper: PermissionHelper
        get() = permissionsManager

    /**
     * Set in onCreateView and cleared in onDestroyView, so a destroyed view is not kept while the
     * fragment lives on.
     */
    private var screenBinding: ProfileScreenBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    val binding: ProfileScreenBinding
        get() = checkNotNull(screenBinding) { "EditProfileFragment binding read outside its view" }

    /**
     * The property getter is renamed with JvmName, so this function's JVM name does not clash with
     * it.
     */
    fun getViewModel(): EditProfileViewModel = viewModel

    fun getSnackbarHelper(): SnackbarHelper = dialogController

    /**
     * Adds the toolbar and snackbar behaviors when the dialog is set up.
     */
    override fun setupDialog() {
        behaviors.run {
            addToolbarBehavior()
            addSnackbarBehavior()
        }
    }

    override fun onBecameVisible() {
        // Sends the screen name each time the fragment becomes visible, not just once.
        viewModel.analytics.trackScreen("edit_profile")
    }

    fun setContentVisible(visible: Boolean) {
        // GONE also removes the form from the layout, not just from sight.
        binding.scrollView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun toggleLoading(loading: Boolean) {
        binding.run {
            progressView.visibility = if (loading) View.VISIBLE else View.GONE
            // The banner and empty state are hidden for both values of loading.
            alertBanner.visibility = View.GONE
            emptyStateView.visibility = View.GONE
        }
    }

    /**
     * A one-button dialog with [title] and [subtitle]; the button only closes it.
     */
    fun showErrorDialog(title: String, subtitle: String) {
        dialogBuilder.buildDialog(
            DialogModel2(
                DialogParams(title, subtitle, stringProvider.getString(R.string.core_error_ok), "")
            )
        )
        // Must come after buildDialog, which gives the builder the dialog to show.
        dialogBuilder.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        screenBinding = ProfileScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click creates a new ProfileValidationAction for this fragment.
        binding.actionsSection.primaryButton.setOnClickListener { ProfileValidationAction(this).invoke() }
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
        // before the binding is cleared.
        viewModel.state.observe(viewLifecycleOwner, ProfileEventObserver(this, 1))
        viewModel.events.observe(viewLifecycleOwner, ProfileEventObserver(this, 0))
        // Runs only on first creation. After recreation the kept view model already holds the
        // profile, so it is not loaded again.
        if (savedInstanceState == null) {
            viewModel.loadUserDetails()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until a view is created again.
        screenBinding = null
    }

    /**
     * Results of the photo option sheet (2002), the camera (2004) and the image picker (1432).
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A missing extra, or one that is not a BottomSheetOption, is ignored.
            2002 -> (data?.getSerializableExtra(RESP_KEY_OPTION) as? BottomSheetOption)
                ?.let { viewModel.onPhotoOptionSelected(it) }
            2004 -> viewModel.onPhotoResult(resultCode)
            1432 -> viewModel.onImagePicked(resultCode, data)
        }
    }

    companion object {
        fun newInstance(): EditProfileFragment = EditProfileFragment()
    }
}
