/*
 * Shows the shortlist screen as tabs over a view pager, with the pages coming from the view
 * model's tab list. onViewCreated attaches a lazily built adapter to the pager, then observes the
 * tab list and fills the adapter once, after which setupTabs links tabs to pages and restores the
 * saved tab. The selected tab position is kept in the view model's saved state. The binding
 * teardown undoes the mediator, adapters and page listener attached here, and the toolbar is
 * configured from outside through bindToolbar, including a delete action that asks for
 * confirmation.
 */
package com.valraren.tda.components.shortlist.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior3
import com.valraren.tda.landetec.extensions.setAdapterIfNotEmpty
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.ShortlistTabDataWithIcon
import com.valraren.tda.components.shortlist.adapter.ShortlistTabModel
import com.valraren.tda.components.shortlist.adapter.ShortlistTabPagerAdapter
import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel
import com.valraren.tda.components.shortlist.viewmodel.tabs.ShortlistTabsViewModel
import com.valraren.tda.components.shortlist.viewmodel.tabs.ShortlistTabsViewModelFactory
import convert.orZero
import dialog.DialogModel2
import app.ui.binding.viewBinding
import app.viewpager.PageChangeListener
import java.util.Locale

class ShortlistTabsFragment : BaseFragment(R.layout.shortlist_tabs),
    ShortlistToolbarBinder {

    /**
     * Set by setupTabs and cleared in the binding teardown; it is null before tabs are set up.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Teardown block for the binding: it releases the mediator, the pager and tab adapters and the
     * page-change callback that onViewCreated and setupTabs attached.
     */
    private val binding by viewBinding(ShortlistTabsBindingFactory) {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        it.shortlistViewPager.adapter = null
        it.shortlistViewPager.unregisterOnPageChangeCallback(PageChangeListener)
        it.shortlistTabs.pagerAdapter = null
    }

    /**
     * The adapter is lazy and held by the fragment, so it outlives the view and keeps its pages
     * when the view is recreated. Header example: with readFlag false and no extras type, the type
     * falls back to Holidays and the saved-holidays header is used; readFlag true always gives the
     * centralised header.
     */
    private val adapter: ShortlistTabPagerAdapter by lazy {
        val isComponentShortlist = !viewModel.readFlag(viewModel.extras)
        val type = ShortlistType.findByTypeName(
            viewModel.extras?.type ?: ShortlistType.Holidays.typeName
        )
        val header =
            viewModel.stringProvider.getString(
                when {
                    isComponentShortlist && ShortlistType.Holidays == type -> R.string.shortlist_my_saved_holidays
                    isComponentShortlist && ShortlistType.Excursions == type -> R.string.excursions_shortlist_specific_header
                    else -> R.string.centralised_shortlist_header
                }
            )
        ShortlistTabPagerAdapter(this, header)
    }

    /**
     * This is null when the arguments lack this key; requireArguments throws if the fragment has
     * no arguments at all.
     */
    private val extras: ShortListFragmentExtras? by lazy {
        requireArguments().getParcelable<ShortListFragmentExtras>("fragment_extras")
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance is returned across
     * configuration changes; the factory receives the parsed extras and the fragment.
     */
    private val viewModel: ShortlistTabsViewModel by lazy {
        ViewModelProvider(
            this,
            ShortlistTabsViewModelFactory(
                extras,
                this
            )
        ).get(ShortlistTabsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shortlistViewPager.setupNonSwipeablePager(adapter) {
            setupTabs()
        }
        binding.shortlistViewPager.registerOnPageChangeCallback(PageChangeListener)

        // Each emission goes to observeShortlistItems, which fills the adapter only while it has
        // no pages, so later emissions add nothing.
        viewModel.tabList.observe(viewLifecycleOwner) {
            observeShortlistItems(this, it)
        }

        // This uses the same readFlag result that chooses the adapter header.
        binding.shortlistTabs.setErrorVisibility(
            viewModel.readFlag(viewModel.extras),
        )
    }

    override fun bindToolbar(
        toolbarModel: ShortlistToolbarModel,
        deleteConfirmationModel: ShortlistDeleteConfirmationModel
    ) {
        (behaviors.behaviorList.firstOrNull {
            // Only an exact class match counts, so a subclass of ToolbarBehavior3 is skipped; with
            // no match the toolbar is left unchanged.
            it::class == ToolbarBehavior3::class
        } as? ToolbarBehavior3)?.let {
            it.setTitleWithStyle(
                toolbarModel.toolbarTitle,
                R.string.centralised_shortlist_toolbar_title
            )
            it.setNavigationIcon(
                toolbarModel.navigationIcon,
                { handleBackNavigation(toolbarModel) },
                toolbarModel.backButtonContentDescription
            )
            it.inflateMenu(R.menu.shortlist_items_list_edit_mode_menu, null)
            // The delete label is uppercased with the default locale, and the item shows only
            // while edit mode is enabled.
            it.setMenuItemTitle(
                R.id.delete_shortlist_items,
                stringProvider.getString(R.string.Action_label_delete).uppercase(Locale.getDefault()),
                "",
                { showDeleteConfirmation(deleteConfirmationModel) }
            )
            it.setMenuItemVisible(R.id.delete_shortlist_items, toolbarModel.isEditModeEnabled)
        }
    }

    private fun showDeleteConfirmation(
        deleteConfirmationModel: ShortlistDeleteConfirmationModel
    ) {
        with(dialogBuilder) {
            // The caller learns the choice only through onDeleteDialogResult: true for delete,
            // false for cancel.
            buildDialog(
                DialogModel2.DialogModelFactory.fromStrings(
                    title = "",
                    message = stringProvider.getString(deleteConfirmationModel.messageResIdd),
                    positiveButton = stringProvider.getString(R.string.Action_label_delete),
                    negativeButton = stringProvider.getString(R.string.Action_label_cancel),
                    onPositiveClick = { _, _ ->
                        deleteConfirmationModel.onDeleteDialogResult.invoke(true)
                    },
                    onNegativeClick = { _, _ ->
                        deleteConfirmationModel.onDeleteDialogResult.invoke(false)
                        dismiss()
                    }
                )
            )
            show()
        }
    }

    internal fun handleBackNavigation(toolbarModel: ShortlistToolbarModel) {
        // The model's action receives a closer for the navigation drawer and decides whether to
        // call it.
        toolbarModel.backNavigationAction.invoke { closeNavigationDrawer() }
    }

    private fun setupTabs() {
        // Restores the last selected tab without animation, going to the first tab when nothing is
        // saved. For example, after tab 2 is selected and the view is recreated, the pager opens
        // on page 2.
        binding.shortlistViewPager.setCurrentItem(
            viewModel.savedStateHandle.get<Int>("selected_shortlist_tab_position").orZero(), false
        )

        // The tab is not added yet while it is configured, so the page comes from the position given.
        val mediator = TabLayoutMediator(binding.shortlistTabs, binding.shortlistViewPager) { tab, position ->
            tab.text = adapter.getPageTitle(position)
        }
        mediator.attach()
        tabLayoutMediator = mediator

        // The selection callback also saves the selected position, which is the value the restore
        // above reads.
        binding.shortlistTabs.setupTabs(adapter, R.layout.shortlist_tab) { tab, selected ->
            if (tab != null) {
                val style = if (selected) {
                    viewModel.savedStateHandle["selected_shortlist_tab_position"] = tab.position
                    R.style.Body17DarkBlueBold
                } else {
                    R.style.Body17GreyBold
                }

                tab.customView?.findViewById<TextView>(R.id.tab_title)?.let {
                    // The description is the tab label plus the position, for example the suffix
                    // _1 for the second tab.
                    it.contentDescription =
                        stringProvider.getString(R.string.tab_Item) + "_" + tab.position
                    TextViewCompat.setTextAppearance(it, style)
                }
            }
        }
    }

    companion object {

        fun observeShortlistItems(
            fragment: ShortlistTabsFragment,
            shortlistItems: List<ShortlistTabModel>
        ) {
            // This guard makes filling happen once per adapter; because the adapter outlives the
            // view, a recreated view gets no duplicate pages.
            if (!fragment.adapter.hasPages()) {
                fragment.adapter.run {
                    shortlistItems
                        .map {
                            ShortlistTabDataWithIcon(it)
                        }
                        .forEach { addPage(it) }
                }
                // setupTabs runs again here once pages exist, so the mediator and tab styling
                // match the new pages.
                fragment.binding.shortlistViewPager.setAdapterIfNotEmpty(fragment.adapter) {
                    fragment.setupTabs()
                }
            }
        }
    }

    override fun onFragmentVisible() {}

    /**
     * Initializes the behaviors, whose list bindToolbar searches for the toolbar behavior.
     */
    override fun onInitialize() {
        behaviors.initialize()
    }

    /**
     * Returning false opts this screen out of the base fragment's analytics tracking hook.
     */
    override fun shouldTrackAnalytics() = false
}
