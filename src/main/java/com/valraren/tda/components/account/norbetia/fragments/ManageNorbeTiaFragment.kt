/*
 * Shows one travel companion's details and lets the user delete that companion. Extras from the
 * arguments feed the view model factory. onViewCreated sets up the toolbar edit menu, the labels
 * and the delete button, seeds uiModel, and then observes state, uiModel and saveState. The action
 * and function classes in this package receive the fragment and reach back into its viewModel,
 * binding and alertBanner, so they depend on the view being in place when they run.
 */
package com.valraren.tda.components.account.norbetia.fragments

import functions.ActionConsumer
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.dispatch6.FragmentClickListener
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.extensions.setDebouncedClickListener
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.account.norbetia.fragments.extras.NorbeTiaExtras
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaViewModel
import com.valraren.tda.components.account.norbetia.viewmodels.ManageNorbeTiaViewModelFactory
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.core.ConfigHolder
import app.ui.binding3.DualButtonBindingK
import databinding.ManageTravelCompanionFragmentBinding
import app.ui.binding3.ToolbarBinding2
import app.ui.binding.viewBinding

/**
 * The fragment displaying and managing the data of travel companion.
 */
class ManageNorbeTiaFragment : BaseFragment(R.layout.manage_travel_companion_fragment) {

    /**
     * Read once, on first access, from the arguments under "fragment_extras". Missing arguments
     * and a missing entry both throw IllegalArgumentException, so the fragment must be created
     * with that key set.
     */
    private val extras: NorbeTiaExtras by lazy {
        arguments?.getParcelable<NorbeTiaExtras>("fragment_extras")
            ?: throw IllegalArgumentException("Fragment's arguments cannot be null")
    }

    /**
     * Built by ViewBinder.bind from the fragment's root view; the action classes and the observers
     * reach views through this property.
     */
    val binding: ManageTravelCompanionFragmentBinding by viewBinding(ViewBinder::bind)

    /**
     * Created on first access through a factory that holds extras, so this access also resolves
     * extras. A ViewModelProvider scoped to this fragment returns an existing instance when one is
     * present, and then the factory goes unused.
     */
    val viewModel: ManageNorbeTiaViewModel by lazy {
        ViewModelProvider(
            this,
            ManageNorbeTiaViewModelFactory(extras)
        )[ManageNorbeTiaViewModel::class.java]
    }

    /**
     * Gives the text views and the delete button accessibility descriptions from string resources
     * before the screen starts.
     */
    override fun onPreStart() = with(binding) {
        footerText.setContentDescriptionRes(R.string.manage_travel_companion_name_header)
        priceText.setContentDescriptionRes(R.string.manage_travel_companion_name_label)
        subtitleText.setContentDescriptionRes(R.string.manage_travel_companion_dob_header)
        titleText.setContentDescriptionRes(R.string.manage_travel_companion_dob_label)
        deleteButton.setContentDescriptionRes(R.string.manage_travel_companion_delete_cta)
    }

    override fun onInitialize() = behaviors.initialize()

    /**
     * Records a screen view on every call, not only the first time the fragment is created.
     */
    override fun onFragmentVisible() {
        viewModel.analytics.trackScreen2("travel_companion_manage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the toolbar behavior by its exact class
        (behaviors.behaviors
            .firstOrNull { it::class == ToolbarBehavior3::class } as? ToolbarBehavior3)?.apply {
            // This block runs only when a behavior of exactly ToolbarBehavior3 exists; a subclass,
            // or no match at all, skips the menu and navigation-icon setup.
            inflateMenu(R.menu.manage_travel_companion_edit_menu, null)
            // The edit title is upper-cased with the configured locale rather than the device
            // default, so that locale's rules apply; under Turkish, for example, "i" becomes "İ".
            setMenuItemTitle(
                id = R.id.edit_travel_companion,
                title = stringProvider.getString(R.string.customer_account_travel_companion_edit)
                    .uppercase(ConfigHolder.localeConfig.locale),
                contentDescription = stringProvider.getString(R.string.manage_travel_companion_toolbar_edit_cta),
                consumer = ActionConsumer<Unit> { CallbackDispatcher(this@ManageNorbeTiaFragment, 14).accept(it) }
            )
            setNavigationIcon(
                listener = FragmentClickListener(this@ManageNorbeTiaFragment, 12),
                contentDescription = stringProvider.getString(R.string.manage_travel_companion_back_navigation)
            )
        }

        binding.apply {
            footerText.text = stringProvider.getString(R.string.customer_account_add_companion_name)
            subtitleText.text = stringProvider.getString(R.string.customer_account_add_companion_dob)
            deleteButton.text = stringProvider
                .getString(R.string.customer_account_travel_companion_cta_delete)
            // Delete taps go through the debounced listener, whose delay comes from
            // R.integer.delay_1000_millis, before DeleteCompanionAction runs.
            deleteButton.setDebouncedClickListener(
                R.integer.delay_1000_millis,
                action = DeleteCompanionAction(this@ManageNorbeTiaFragment)
            )
        }

        // uiModel is seeded from the companion before any observer is attached, so the uiModel
        // observer below already has a model to render when it starts observing.
        viewModel.uiModel.value = viewModel.dateFormatter.map(viewModel.companion)
        // All three observers use viewLifecycleOwner, so they are removed along with the view and
        // registered again on a recreated one.
        viewModel.state.observe(viewLifecycleOwner, CompanionObserver(this, 0))
        viewModel.uiModel.observe(viewLifecycleOwner, CompanionObserver(this, 2))
        viewModel.saveState.observe(viewLifecycleOwner, CompanionObserver(this, 1))
    }

    /**
     * These getters read through binding on every call instead of keeping their own view
     * references.
     */
    val alertBanner get() = binding.alertBanner

    val deleteButton get() = binding.includeBlock.secondButton

    /**
     * Binds the layout by hand: each required child is looked up by id, and a missing one throws a
     * NullPointerException that names that resource.
     */
    private object ViewBinder {
        fun bind(view: View): ManageTravelCompanionFragmentBinding {
            val alertBanner = ViewBindings
                .findChildViewById<AlertBannerView>(view, R.id.alert_banner_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.alert_banner_view)
                )

            val locationUpdatingProgress = ViewBindings
                .findChildViewById<ContentLoadingProgressWithOverlay>(
                    view,
                    R.id.content_loading_progress
                ) ?: throw NullPointerException(
                "Missing required view with ID: "
                    + view.resources.getResourceName(R.id.content_loading_progress)
            )

            val footerText = ViewBindings
                .findChildViewById<AppCompatTextView>(view, R.id.dob)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.dob)
                )

            val nameHeader = ViewBindings
                .findChildViewById<AppCompatTextView>(view, R.id.dob_header)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.dob_header)
                )

            val priceText = ViewBindings
                .findChildViewById<AppCompatTextView>(view, R.id.name)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.name)
                )

            val titleText = ViewBindings
                .findChildViewById<AppCompatTextView>(view, R.id.name_header)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.name_header)
                )

            val deleteButton = ViewBindings
                .findChildViewById<MaterialButton>(view, R.id.tertiary_button)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.tertiary_button)
                )

            val saveButton = ViewBindings
                .findChildViewById<View>(view, R.id.toolbar)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + view.resources.getResourceName(R.id.toolbar)
                )

            // The toolbar is bound but not kept in the fragment binding
            ToolbarBinding2.bind(saveButton)

            // The root view is cast to ConstraintLayout, so a layout with any other root type
            // fails here with a ClassCastException.
            return ManageTravelCompanionFragmentBinding(
                view as ConstraintLayout,
                alertBanner,
                locationUpdatingProgress,
                footerText,
                nameHeader,
                priceText,
                titleText,
                DualButtonBindingK(deleteButton, deleteButton)
            )
        }
    }

    companion object
}
