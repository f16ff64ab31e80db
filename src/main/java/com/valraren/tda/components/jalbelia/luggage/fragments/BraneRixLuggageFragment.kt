/*
 * Shows a full-screen dialog that lists luggage options as cards in a vertical staggered grid, and
 * keeps a running total price as the user switches the selected card within each group. The view
 * model is built lazily from the parcelable extras. Its view state, item list and price text each
 * feed a LuggageStateObserver registered in onViewCreated. The selection, running total and error
 * flag are written to the saved-state bundle and read back in onViewCreated before loadSelection
 * runs. ErrorRetryAction reuses the same three fields when a retry is requested.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.branerix.viewmodel.LuggageViewModel
import app.branerix.viewmodel.LuggageViewModelFactory
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.footer.FooterBehavior
import com.valraren.tda.landetec.ui.itemdecoration.StaggeredSpacingDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.jalbelia.extras.JalbeLiaExtras
import com.valraren.tda.components.jalbelia.helpers.GroupSelectedItem
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.databinding.BraneRixLuggageFragmentBinding
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import luggage.adapters.LuggageAdapter

class BraneRixLuggageFragment : BaseDialogFragment() {

    /**
     * Read back from the saved bundle in onViewCreated and passed to loadSelection; false on a
     * first creation.
     */
    internal var postErrorState: Boolean = false

    /**
     * Read back from the saved bundle in onViewCreated; empty when there is no saved state.
     */
    internal var selectedItems: ArrayList<GroupSelectedItem> = ArrayList()
    /**
     * Filled from viewModel.currentTotalPrice as saved in onSaveInstanceState, so after a restore
     * this "initial" price is the running total at save time; on a first creation it stays 0.0f.
     */
    internal var initialTotalPrice: Float = 0.0f
    internal val binding by viewBinding(BraneRixLuggageFragmentBinding::bind)
    /**
     * Built on first access, which must come after the fragment is attached, because
     * requireContext() throws otherwise.
     */
    internal val adapter: LuggageAdapter by lazy {
        LuggageAdapter(
            requireContext(),
            itemListener
        )
    }
    /**
     * The column count comes from an integer resource, so it can differ per resource qualifier.
     */
    private val layoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.holiday_configurator_staggered_layout_columns),
            StaggeredGridLayoutManager.VERTICAL
        )
    }
    /**
     * Both initialTotalPrice and currentPriceType must be present in the JalbeLiaExtras stored
     * under EXTRAS_KEY. If either is missing, or the extras or arguments are absent, the first
     * access throws IllegalArgumentException. Passing this fragment as the owner scopes the view
     * model to the fragment.
     */
    internal val viewModel: LuggageViewModel by lazy {
        arguments?.getParcelable<JalbeLiaExtras>(EXTRAS_KEY)?.initialTotalPrice?.let {
            arguments?.getParcelable<JalbeLiaExtras>(EXTRAS_KEY)?.currentPriceType?.let { priceType ->
                val factory = LuggageViewModelFactory(
                    it,
                    PriceType.fromString(
                        priceType
                    )
                )
                ViewModelProvider(this, factory)[LuggageViewModel::class.java]
            } ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: CURRENT_PRICE_TYPE")
        } ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: $INITIAL_TOTAL_PRICE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.holiday_config_luggage_fragment, container, false)

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Applies the DialogAnimation style to the window's animations; nothing happens if the
        // dialog or its window is null.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    /**
     * Stretches the dialog window to fill its parent in both width and height.
     */
    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Registers the ToolbarBehavior that onViewCreated later looks up to set the title and close
     * icon.
     */
    override fun setupDialog() {
        behaviors.addToolbarBehavior()
        behaviors.addFooterBehavior()
        behaviors.addErrorBehavior()
        behaviors.addSnackbarBehavior()
    }

    /**
     * luggageState serves as the analytics tracker. If it has no tracked properties for the
     * Tealium type, properties stays null, none of the puts run, and trackScreen receives null.
     */
    override fun onBecameVisible() {
        val analytics = viewModel.luggageState
        analytics.setCurrentScreen("configurate_luggage")
        val properties = analytics
            .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", "configurate_luggage")
        analytics.trackScreen("configurate_luggage", properties)
    }

    /**
     * Saves the view model's selection and running total rather than the fragment's fields, so a
     * restore keeps the changes made by card taps.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(SELECTED_ITEMS, viewModel.selectedItems)
        outState.putFloat(INITIAL_TOTAL_PRICE, viewModel.currentTotalPrice)
        outState.putBoolean(POST_ERROR_STATE, postErrorState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // On a first creation savedInstanceState is null, so the selection is empty, the total is
        // 0.0f and the error flag is false.
        selectedItems = savedInstanceState?.getParcelableArrayList(SELECTED_ITEMS) ?: arrayListOf()
        initialTotalPrice = savedInstanceState?.getFloat(INITIAL_TOTAL_PRICE) ?: 0.0f
        postErrorState = savedInstanceState?.getBoolean(POST_ERROR_STATE) ?: false

        // The lookup matches the exact class, so a subclass of ToolbarBehavior would not be found;
        // if none is registered, the toolbar is left unconfigured.
        behaviors
            .behaviors
            .firstOrNull { it::class == ToolbarBehavior::class }
            .let { it as? ToolbarBehavior }
            ?.run {
                val title = stringProvider.getString(R.string.holidays_luggage_screen_title)
                val closeButtonDesc = stringProvider.getString(R.string.holiday_configuration_luggage_toolbar_close)
                setTitleWithStyle(title, R.string.holiday_configuration_luggage_toolbar_title)

                setNavigationIcon(R.drawable.ic_cross_white, closeClickListener(), closeButtonDesc)
            }

        // The decoration is added in the attach callback, and because itemDecoration is lazy, the
        // same instance is passed each time.
        with(binding.list) {
            attachAdapter(
                { this@BraneRixLuggageFragment.adapter },
                this@BraneRixLuggageFragment.layoutManager
            ) { _, _ -> addItemDecoration(itemDecoration) }
        }
        // Each LiveData gets its own observer, told apart by the index passed with the fragment;
        // loadSelection runs only after all three are observed.
        viewModel.viewState.observe(viewLifecycleOwner, LuggageStateObserver(this, 0))
        viewModel.items.observe(viewLifecycleOwner, LuggageStateObserver(this, 1))
        viewModel.priceText.observe(viewLifecycleOwner, LuggageStateObserver(this, 2))
        viewModel.loadSelection(selectedItems, initialTotalPrice, postErrorState)
    }

    private val itemListener = object : BaseViewHolder.Listener() {
        // Taps on models that are not BaseJalbeLiaSectionCardUiModel are ignored.
        override fun onModelSecondary(model: BaseViewModel) {
            val selectedModel = model as? BaseJalbeLiaSectionCardUiModel ?: return
            // Collects every card of the tapped card's group in list order; the group must hold a
            // card marked selected, or first { it.selected } below throws NoSuchElementException.
            val groupItems = viewModel.currentItems
                .filter { it is BaseJalbeLiaSectionCardUiModel && it.groupId == model.groupId }
                .map { it as BaseJalbeLiaSectionCardUiModel }
            // Rebuild the cards of the tapped group with the new selection and put them back in place
            val updatedGroupItems = viewModel.priceFormatter.refreshCards(groupItems, selectedModel, viewModel.currency)
            // The index is taken before removal, and no card ahead of the group's first card
            // belongs to the group, so it stays valid after removeAll; the refreshed cards go back
            // as one block starting there.
            val groupIndex = viewModel.currentItems.indexOf(groupItems[0])
            val updatedItems = viewModel.currentItems.toMutableList()
            updatedItems.removeAll(groupItems)
            updatedItems.addAll(groupIndex, updatedGroupItems)
            // Swap the price of the previous selection for the new one
            val previousSelection = groupItems.first { it.selected }
            // previousSelection comes from the cards before the refresh. Example: a total of 120.0
            // with the old choice at 20.0 and the new one at 35.0 gives 120.0 - 20.0 + 35.0 =
            // 135.0; re-tapping the selected card leaves the total unchanged.
            viewModel.currentTotalPrice = viewModel.currentTotalPrice - previousSelection.price + selectedModel.price
            viewModel.updateSelectedItems(updatedItems)
            // Publishes the new list to observers of items, and currentItems is replaced so the
            // next tap filters the refreshed cards.
            viewModel.items.value = updatedItems
            viewModel.currentItems = updatedItems as ArrayList<BaseViewModel>
        }

        // Shown through childFragmentManager, so the more-info dialog is a child of this fragment.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            // The fragment is registered under its simple class name.
            LuggageMoreInfoFragment().show(childFragmentManager, LuggageMoreInfoFragment::class.java.simpleName)
        }
    }

    /**
     * The vertical spacing and half the horizontal spacing between cards come from dimension
     * resources, in pixels.
     */
    private val itemDecoration: StaggeredSpacingDecoration by lazy {
        val spacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_vertical_space)
        val sideSpacing = resources.getDimensionPixelSize(R.dimen.holiday_search_result_card_half_horizontal_space)
        StaggeredSpacingDecoration(spacing, sideSpacing)
    }

    /**
     * Serves as the toolbar's navigation action; it closes this dialog.
     */
    private fun closeClickListener(): View.OnClickListener = View.OnClickListener {
        dismiss()
    }

    /**
     * Called with both true and false, including from LoadingCallback and DisplayDataCallback; in
     * either case the footer containers end up hidden.
     */
    fun onLoading(loading: Boolean) {
        behaviors
            .behaviors
            .firstOrNull { it::class == LoadingBehavior::class }
            .let { it as? LoadingBehavior }
            ?.setLoading(loading, false)

        behaviors
            .behaviors
            .firstOrNull { it::class == FooterBehavior::class }
            .let { it as? FooterBehavior }
            ?.hideContainers()
    }

    /**
     * Keys for the fragment arguments and the saved-state bundle.
     */
    companion object {
        private const val EXTRAS_KEY = "holiday_configuration_extras"
        private const val SELECTED_ITEMS = "SELECTED_ITEMS"
        private const val INITIAL_TOTAL_PRICE = "INITIAL_TOTAL_PRICE"
        private const val POST_ERROR_STATE = "POST_ERROR_STATE"
    }
}
