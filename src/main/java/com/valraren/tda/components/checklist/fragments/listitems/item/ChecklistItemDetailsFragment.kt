/*
 * Shows one checklist item's name and description and, when the item has a call to action, a
 * throttled button that passes that action to the navigation handler. onViewCreated reads the item
 * id from the arguments and builds the view model through a factory. It then observes the item and
 * its call to action with the view's lifecycle, and sets up the toolbar title, back icon and edit
 * menu item. The binding comes from a hand-written binder that throws when a required view is
 * missing. Click subscriptions share one CompositeDisposable, which is cleared when the view is
 * destroyed and again in onDestroy.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item

import checklist.actions.ChecklistNavHandler
import checklist.actions.ItemEditAction
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistCtaViewModel
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.utils.LoggerProvider
import app.ui.binding3.ButtonPairBinding2
import databinding.ChecklistItemDetailsFragmentBinding
import app.ui.binding3.ToolbarBinding2
import app.viewmodels.factories.ChecklistItemsViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.database.provider.CallToActionRepositoryProvider
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.analytics.tracking.TravelChecklistTracker
import app.ui.binding.viewBinding

/**
 * View based implementation of the checklist item details fragment which shows the details
 * of a checklist item and its call to action, if it has one.
 */
class ChecklistItemDetailsFragment : BaseFragment(
    R.layout.checklist_item_details_fragment
) {

    /**
     * Built from the fragment's view by ChecklistItemDetailsBinder.bind, so a layout lacking any
     * required view fails with a NullPointerException on first access.
     */
    private val binding by viewBinding(ChecklistItemDetailsBinder::bind)

    /**
     * Assigned only in onViewCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChecklistCtaViewModel

    /**
     * Stays -1 until the first non-null item arrives, because the value read from the arguments
     * goes into a local of the same name. An edit click before the item loads therefore sends -1.
     */
    internal var checklistItemId: Long = -1

    /**
     * Created on first use, so the route factory, context provider, IAB route and logger are
     * fetched only when a click needs navigation.
     */
    internal val navHandler by lazy {
        ChecklistNavHandler(
            RouteFactoryModule.createRouteFactory(),
            ContextHolder.getContextProvider(),
            IabRoutingModule.provideIabRoute(),
            LoggerProvider.getLogger()
        )
    }

    /**
     * clear() disposes the held subscriptions but keeps the container usable, so subscriptions
     * made for a later view can still be added.
     */
    private val disposables = CompositeDisposable()

    /**
     * Relies on the view binding, so it needs the fragment's view to exist when it runs.
     */
    override fun onPreStart() {
        binding.sydalioDescription()
    }

    /**
     * Records the same screen name twice: once as a plain screen and once with fixed flow and
     * section labels.
     */
    public override fun onFragmentVisible() {
        viewModel.checklistItemsAnalytics
            .trackScreen(CHECKLIST_ITEM_DETAILS_SCREEN_NAME)
        viewModel.checklistItemsAnalytics.trackChecklistScreen(
            CHECKLIST_ITEM_DETAILS_SCREEN_NAME,
            "Bookflow",
            "Travel Checklist"
        )
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so no click subscription outlives the fragment.
        disposables.clear()
        super.onDestroy()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click subscriptions hold this view's button, so they end with the view (onDestroyView
        // is final in BaseFragment); the observers below subscribe again for a new view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.clear()
        })

        // A fragment without arguments throws IllegalArgumentException here. A missing
        // CHECKLIST_ITEM_ID key does not throw: Bundle.getLong returns 0.
        requireNotNull(arguments) { "Invalid checklist item id!" }
            .let { arguments ->
                val checklistItemId = arguments.getLong(CHECKLIST_ITEM_ID)
                // The fragment is the store owner, so a recreated view gets the existing
                // ChecklistCtaViewModel and the factory's item id only matters the first time.
                viewModel = ViewModelProvider(
                    this,
                    ChecklistItemsViewModelFactory(
                        ChecklistModule.checklistRepository(),
                        CallToActionRepositoryProvider.provideRepository(),
                        checklistItemId,
                        TravelChecklistTracker()
                    )
                ).get(ChecklistCtaViewModel::class.java)
            }

        // A null item leaves the previously set title and description unchanged.
        viewModel.checklistItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                // Keeps the field current for the edit menu action, which reads it when clicked.
                checklistItemId = item.checklistItemId
                // initially show item name and description
                with(binding.tvChecklistItemDetailsTitle) {
                    Sydalio.setText2(this, item.name)
                }
                with(binding.tvChecklistItemDetailsDescription) {
                    Sydalio.setText2(this, item.description)
                }
            }
        }

        // Null hides both the button and the divider. Non-null shows them, sets the button title
        // and subscribes to its clicks.
        viewModel.richCallToAction.observe(viewLifecycleOwner) { cta ->
            if (cta != null) {
                // show and set click listener if item has call to action
                with(ctaButton) {
                    show()
                }
                with(binding.checklistDivider) {
                    show()
                }
                with(ctaButton) {
                    Sydalio.setText2(this, cta.title)
                }
                // throttleFirst forwards the first click and drops the rest within the
                // standard_debounce window in milliseconds. For example, with 500, taps at 0, 200
                // and 600 ms forward those at 0 and 600.
                ctaButton.clicks()
                    .throttleFirst(resources.getInteger(R.integer.standard_debounce).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { navHandler.handleCallToAction(cta) }, Functions.ON_ERROR_MISSING)
                    .let { disposable ->
                        disposables.add(disposable)
                    }
            } else {
                // hide button if item doesn't have a call to action
                with(ctaButton) {
                    hide()
                }
                with(binding.checklistDivider) {
                    hide()
                }
            }
        }

        // the toolbar behavior is looked up by its exact class
        val toolbarBehavior = behaviors.items
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // If no behavior matches, the safe call skips this whole block and the toolbar gets no
        // title, back icon or menu.
        toolbarBehavior?.apply {
            with(stringProvider.getString(R.string.travel_checklist_item_details_page_title)) {
                setTitle(this)
            }
            with(stringProvider.getString(R.string.checklist_item_details_back)) {
                // The back icon and its content description both go through this one call, and the
                // icon just triggers the activity's back handling.
                setNavigationIcon(
                    listener = { requireActivity().onBackPressed() },
                    contentDescription = this
                )
            }
            // setMenuItemTitle below targets an item in this menu, so inflation comes first.
            inflateMenu(R.menu.checklist_item_details_menu, null)
            with(stringProvider.getString(R.string.Action_label_edit)) {
                // Uses the device's default locale, so case rules such as Turkish dotted and
                // dotless i apply to the label.
                val title = this.uppercase(Locale.getDefault())
                setMenuItemTitle(
                    R.id.checklist_item_details_edit,
                    title,
                    stringProvider.getString(R.string.checklist_item_details_edit)
                ) {
                    // checklistItemId is read at click time, so the id reflects the latest
                    // observed item.
                    navHandler.handleAction(ItemEditAction(checklistItemId))
                }
            }
        }
    }

    /**
     * Delegates initialisation to the fragment's behaviors.
     */
    override fun onInitialize() {
        // Behaviors such as the toolbar one looked up in onViewCreated are set up here.
        behaviors.initialize()
    }

    /**
     * Convenience CTA button accessor.
     *
     * @return [Button] instance.
     */
    private val ctaButton: Button get() = binding.btnChecklistItemCta.primaryButton

    companion object {

        private const val CHECKLIST_ITEM_DETAILS_SCREEN_NAME = "travel_checklist_item_details"

        /**
         * Key under which callers store the item id as a Long in the fragment's arguments.
         */
        internal const val CHECKLIST_ITEM_ID = "CHECKLIST_ITEM_ID"
    }

    /**
     * Binds the views of the checklist item details layout.
     * <p>
     * Used to populate the view binder property for the fragment.
     */
    private object ChecklistItemDetailsBinder {

        /**
         * Call binder creation.
         *
         * @return [ChecklistItemDetailsFragmentBinding] instance.
         */
        fun bind(view: View): ChecklistItemDetailsFragmentBinding {
            // Checks required views in this order: CTA button, divider, scroll view, toolbar,
            // description, title. The first missing one throws a NullPointerException naming its
            // resource.
            val btnChecklistItemCta = ViewBindings.findChildViewById<View>(view, R.id.btn_checklist_item_cta)
            if (btnChecklistItemCta != null) {
                // Cast to MaterialButton, and used as both views of the button pair, so
                // primaryButton is this same button.
                val button = btnChecklistItemCta as MaterialButton
                val buttonPairBinding = ButtonPairBinding2(button, button)
                val checklistDivider = ViewBindings.findChildViewById<View>(view, R.id.checklist_divider)
                if (checklistDivider != null) {
                    val svContent = ViewBindings.findChildViewById<ScrollView>(view, R.id.sv_content)
                    if (svContent != null) {
                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The toolbar is bound, but the result is not kept in the returned
                            // binding.
                            ToolbarBinding2.bind(toolbar)
                            val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_checklist_item_details_description)
                            if (descriptionTextView != null) {
                                val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_checklist_item_details_title)
                                if (titleTextView != null) {
                                    // The root must be a ConstraintLayout, or the cast throws
                                    // ClassCastException.
                                    return ChecklistItemDetailsFragmentBinding(view as ConstraintLayout, buttonPairBinding, checklistDivider, descriptionTextView, titleTextView)
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_checklist_item_details_title)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_checklist_item_details_description)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sv_content)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.checklist_divider)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_checklist_item_cta)))
            }
        }
    }

    /**
     * Sets the accessibility content descriptions of the views.
     */
    private fun ChecklistItemDetailsFragmentBinding.sydalioDescription() {
        tvChecklistItemDetailsTitle.contentDescription = stringProvider.getString(R.string.checklist_item_details_title)
        tvChecklistItemDetailsDescription.contentDescription = stringProvider.getString(R.string.checklist_item_details_description)
        // ctaButton reads through the fragment's binding property rather than this receiver.
        ctaButton.contentDescription = stringProvider.getString(R.string.checklist_item_details_cta)
    }
}
