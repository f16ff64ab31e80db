/*
 * Fills a travel-companion form from the fragment's extras and lets the user save it. On view
 * creation it titles the toolbar, prefills the name fields, date of birth and salutation dropdown,
 * attaches validation to both name fields, and wires the save button to SaveCompanionAction. The
 * view model's UiState stream then drives the screen: errors go to ErrorStateHandler, loading
 * flags to the progress overlay, and dismissal to DismissAction. Internal getters give those
 * collaborators access to the binding, fields, button and extras.
 */
package com.valraren.tda.components.account.norbetia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.viewBinding
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.landetec.ui.views.DateOfBirthViewConfig
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout
import com.valraren.tda.components.account.norbetia.CompanionDatePickerConstraints
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaEditViewModel
import com.valraren.tda.components.account.norbetia.viewmodels.NorbeTiaEditViewModelFactory
import com.valraren.tda.components.utils.DropdownAdapter
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import app.ui.binding3.PersonalDetailsFormBinding

/**
 * Add Travel Companion Page Fragment.
 *
 */
class AddNorbeTiaFragment : BaseDialogFragment() {

    companion object

    // Position of the salutation last picked from the dropdown.
    internal var selectedSalutationIndex = 0

    /**
     * Binds PersonalDetailsFormBinding onto the view inflated in onCreateView.
     */
    internal val binding: PersonalDetailsFormBinding by viewBinding(viewBinder = { view ->
        PersonalDetailsFormBinding.bind(view)
    })

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use; the view model is scoped to this
     * fragment, so the same instance is returned for as long as the fragment's store lives.
     */
    internal val viewModel: NorbeTiaEditViewModel by lazy {
        val factory = NorbeTiaEditViewModelFactory
        ViewModelProvider(owner = this, factory = factory)[NorbeTiaEditViewModel::class.java]
    }

    /**
     * Reads the parcelable stored under "fragment_extras"; if the arguments or that entry are
     * missing, requireNotNull throws IllegalArgumentException with the given message on first
     * access.
     */
    internal val extras: NorbeTiaExtras by lazy {
        requireNotNull(arguments?.getParcelable<NorbeTiaExtras>("fragment_extras")) {
            "Fragment's arguments cannot be null"
        }
    }

    /**
     * Splits one pipe-separated string resource into dropdown entries, e.g. "A|B|C" becomes three
     * items in that order.
     */
    internal val salutations: Array<String> by lazy {
        Sydalio.getStringFrom(
            this,
            R.string.customer_account_register_salutation
        ).split("|").toTypedArray()
    }

    /**
     * JvmName renames these getters so they do not clash on the JVM with the explicit
     * getNameLayout() and getSurnameLayout() functions below.
     */
    internal val nameLayout @JvmName("nameLayoutView") get() = binding.firstNameLayout
    internal val surnameLayout @JvmName("surnameLayoutView") get() = binding.lastNameLayout
    /**
     * The footer's second button serves as the save button.
     */
    private val primaryButton get() = binding.footerBinding.secondButton

    override fun setupDialog() {
        behaviorManager.setup()
    }

    /**
     * Assigns accessibility descriptions from string resources to the save button, headers,
     * dropdown and name inputs.
     */
    override fun onBeforeStart() {
        with(binding) {
            primaryButton.setContentDescriptionRes(R.string.customer_account_add_companion_save_cta)
            errorText.setContentDescriptionRes(R.string.customer_account_add_companion_name_header)
            countryLayout.setContentDescriptionRes(R.string.customer_account_add_companion_title_label)
            countryDropdown.setContentDescriptionRes(R.string.customer_account_add_companion_title_spinner)
            firstNameInput.setContentDescriptionRes(R.string.customer_account_add_companion_name_edit_text)
            lastNameInput.setContentDescriptionRes(R.string.customer_account_add_companion_surname_edit_text) // ktlint-disable max-line-length
            titleText.setContentDescriptionRes(R.string.customer_account_add_companion_about_header)
        }
    }

    /**
     * The screen name depends on the extras' edit flag: true tracks the edit screen, false the add
     * screen.
     */
    override fun onBecameVisible() {
        viewModel.analytics.trackScreen2(
            screenName = if (extras.isEditMode) "travel_companion_edit"
            else "add_travel_companion"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matches the exact runtime class, so a subclass of ToolbarBehavior3 would not be found;
        // if no such behavior is registered, the toolbar setup is skipped.
        behaviorManager.behaviors
            .find {
                it::class == ToolbarBehavior3::class
            }
            ?.let {
                it as? ToolbarBehavior3
            }
            ?.run {
                setTitleWithStyle(
                    title = stringProvider
                        .getString(
                            extras.titleScreenId
                        ),
                    contentDescriptionRes = R.string.add_travel_companion_screen_title
                )

                // The close icon dismisses the dialog.
                setNavigationIcon(
                    icon = R.drawable.ic_cross_white,
                    listener = View.OnClickListener { dismiss() },
                    contentDescription = stringProvider.getString(R.string.add_travel_companion_close_screen_cta) // ktlint-disable max-line-length
                )
            }

        binding.run {
            Sydalio.setText2(errorText, stringProvider.getString(R.string.customer_account_add_companion_section_name)) // ktlint-disable max-line-length
            countryLayout.hint = stringProvider.getString(R.string.customer_account_add_companion_title) // ktlint-disable max-line-length
            nameLayout.hint = stringProvider.getString(R.string.customer_account_add_companion_name)
            // Prefills the name fields from extras, using empty text when a name is null.
            nameLayout.editText?.let { Sydalio.setText2(it, extras.firstName ?: "") }
            surnameLayout.hint = stringProvider.getString(R.string.customer_account_add_companion_surname) // ktlint-disable max-line-length
            surnameLayout.editText?.let { Sydalio.setText2(it, extras.lastName ?: "") }
            Sydalio.setText2(titleText, stringProvider.getString(R.string.customer_account_add_companion_section_about)) // ktlint-disable max-line-length

            // parseDateOrNull yields null for a missing or unparseable date, which leaves the date
            // of birth unset; CompanionDatePickerConstraints supplies the date model mapping.
            dateOfBirthView.bind(
                dobDate = DateServiceLocator.getDateService().parseDateOrNull(
                    str = extras.dateOfBirth,
                    format = TuiDateFormat.FORMAT_SIMPLE_DATE
                ),
                config = DateOfBirthViewConfig(dobHintId = R.string.customer_account_add_companion_dob), // ktlint-disable max-line-length
                dateModelMapper = CompanionDatePickerConstraints(
                    DateServiceLocator.getDateService()
                )
            )

            with(countryDropdown) {
                setAdapter(DropdownAdapter(context, salutations))
                (
                    salutations.find {
                        it.equals(extras.title, ignoreCase = true)
                    } ?: salutations.firstOrNull()
                    )?.let { Sydalio.setAutoCompleteText(this, it) }
                // The index changes only when the user picks an item; a preselected title leaves
                // it at its initial 0.
                setOnItemClickListener { _, _, position, _ ->
                    selectedSalutationIndex = position
                }
            }
        }

        // A single setup instance attaches validation to both name fields.
        val nameValidationSetup = NameValidationSetup(this)
        nameValidationSetup.invoke(nameLayout)
        nameValidationSetup.invoke(surnameLayout)

        Sydalio.setText2(primaryButton, stringProvider.getString(R.string.customer_account_add_companion_cta)) // ktlint-disable max-line-length
        // Passes the delay resource id to the debounced listener, with SaveCompanionAction as the
        // action run on click.
        primaryButton.setDebouncedClickListener(
            R.integer.delay_1000_millis,
            SaveCompanionAction(this)
        )

        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed and no
        // longer touch a dead binding.
        viewModel.state.observe(viewLifecycleOwner) {
            it.handleState()
        }
    }

    /**
     * Routes each UiState through whenState: errors go to ErrorStateHandler, loading flags to the
     * progress overlay and dismissal to DismissAction; both handlers receive this fragment.
     */
    internal fun UiState.handleState() = whenState(
        onError = ErrorStateHandler(this@AddNorbeTiaFragment),
        onLoading = { binding.progressOverlay.setLoadingVisible(it) },
        onDismiss = DismissAction(this@AddNorbeTiaFragment)
    )

    /**
     * These internal accessors expose the binding, alert banner, name fields, save button and
     * extras to other code in this module.
     */
    internal fun getRegisterView(): PersonalDetailsFormBinding {
        return binding
    }

    internal fun getAlertBannerView(): AlertBannerView {
        return binding.alertBanner
    }

    internal fun getNameLayout(): ValidatableTextInputLayout {
        return nameLayout
    }

    internal fun getSurnameLayout(): ValidatableTextInputLayout {
        return surnameLayout
    }

    internal fun getPrimaryButton(): MaterialButton {
        return primaryButton
    }

    internal fun getExtrasView(): NorbeTiaExtras {
        return extras
    }

    /**
     * Inflates without attaching the view to the container, because the fragment framework adds
     * the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater
            .inflate(R.layout.fragment_add_travel_companion, container, false)
    }

}
