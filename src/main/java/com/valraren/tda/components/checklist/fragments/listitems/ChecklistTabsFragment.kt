/*
 * Shows a checklist's items in tabs over a ViewPager2, with a toolbar and a create-item button.
 * The view model's filterTabs feed applyTabs, which fills the pager adapter and links it to the
 * tabs through a TabLayoutMediator. Three ListItemsObserver instances then retitle tab 0 and tab 1
 * from the item counts and update the toolbar from the checklist. TabSelectionListener stores the
 * chosen tab in the view model's savedState under SELECTED_TAB_INDEX, and applyTabs reads it back,
 * so a rebuilt pager reopens on that tab.
 */
package com.valraren.tda.components.checklist.fragments.listitems

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.viewBinding
import app.analytics.tracking.TravelChecklistTracker
import app.viewmodels.factories.ChecklistItemsSavedStateFactory
import app.checklist.ChecklistPagerAdapter
import app.checklist.model.ChecklistModelTabType
import app.checklist.model.ChecklistTabDataWithIcon
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.AppToolbarBehavior
import com.valraren.tda.landetec.extensions.setTabContentDescription
import com.valraren.tda.landetec.extensions.setupNonSwipeablePager
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistFilterViewModel
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.ChecklistTabsFragmentBinding
import java.util.Locale
import routing.RouteFactoryModule

class ChecklistTabsFragment : BaseFragment(R.layout.checklist_tabs_fragment) {

    /**
     * The cleanup block detaches the mediator before dropping it and clears the pager's adapter,
     * so the pager and tabs are no longer referenced through them.
     */
    private val binding by viewBinding(ChecklistTabsFragmentBinding::bind, {
        tabMediator?.detach()
        tabMediator = null
        viewPager.adapter = null
    })
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Throws only when arguments is null, because Bundle.getLong returns 0 for a missing key, so
     * an absent id becomes 0.
     */
    internal val checklistId: Long by lazy {
        arguments?.getLong("checklistId")
            ?: throw IllegalArgumentException("checklistID must not be null")
    }

    /**
     * Built once per fragment instance and shared with TabSelectionListener, which finds the
     * pager's child fragments through it.
     */
    val tabsAdapter by lazy {
        ChecklistPagerAdapter(this, checklistId)
    }

    /**
     * The factory receives checklistId, so the first read of viewModel also forces the checklistId
     * lookup.
     */
    val viewModel: ChecklistFilterViewModel by viewModels {
        ChecklistItemsSavedStateFactory(
            ResourceHolder.getStringProvider(),
            ChecklistModule.checklistRepository(),
            ChecklistModule.itemsRepository(),
            checklistId,
            TravelChecklistTracker(), this@ChecklistTabsFragment,
        )
    }

    internal val dependencies by lazy {
        ChecklistModule.notificationRepository()
    }

    /**
     * Sets the analytics screen name first, then records a screen view under the same name.
     */
    override fun onFragmentVisible() {
        val vm = viewModel
        vm.analytics.setCurrentScreen("travel_checklist_items")
        vm.analytics.trackChecklistScreen("travel_checklist_items", "Bookflow", "Travel Checklist")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.filterTabs.observe(viewLifecycleOwner) { applyTabs(it) }
        // The second argument picks what each observer updates: 0 retitles the to-do tab, 1 the
        // all-items tab, and 2 updates the toolbar from the checklist.
        viewModel.incompleteItemsCount().observe(viewLifecycleOwner, ListItemsObserver(this, 0))
        viewModel.allItemsCount().observe(viewLifecycleOwner, ListItemsObserver(this, 1))

        viewModel.checklist.observe(viewLifecycleOwner, ListItemsObserver(this, 2))

        // Only the behaviour whose class is exactly AppToolbarBehavior counts
        val toolbar = behaviors.behaviorList
            .firstOrNull { it::class == AppToolbarBehavior::class } as? AppToolbarBehavior
        if (toolbar != null) {
            toolbar.setNavigationIcon(
                listener = { onActionBackClicked() },
                contentDescription = stringProvider.getString(R.string.checklist_item_back),
            )
            // ListItemsObserver later shows or hides the edit item inflated here, depending on
            // whether the checklist is a default one.
            toolbar.inflateMenu(R.menu.checklist_items_list_page_menu, null)
            // Uppercased with the device's default locale, so the label follows that locale's
            // casing rules.
            val editIt = stringProvider.getString(R.string.Action_label_edit).uppercase(Locale.getDefault())
            toolbar.setMenuItemTitle(R.id.edit_checklist, editIt, "") {
                onEditChecklistClicked()
            }
        }

        with(binding) {
            btnCreateItem.primaryButton.apply {
                text = stringProvider.getString(R.string.travel_checklist_add_new_item)
                setOnClickListener { onOpenCreateClicked() }
            }
        }

    }

    override fun onInitialize() {
        behaviors.initialize()
    }

    override fun onPreStart() {
        tabLayout.contentDescription = stringProvider.getString(R.string.checklist_item_view_pager)
        binding.btnCreateItem.primaryButton.contentDescription = stringProvider.getString(R.string.checklist_item_create_item_btn)
    }

    internal fun applyTabs(fl: Pair<List<ChecklistModelTabType>, Int>) {
        val tabs: List<ChecklistModelTabType> = fl.first
        // A tab stored earlier by TabSelectionListener wins over the view model's default. For
        // example, a saved 1 with fl.second 0 opens tab 1, and with nothing saved it opens tab 0.
        val preselectedIndex = viewModel.savedState.get<Int>("SELECTED_TAB_INDEX") ?: fl.second
        val adapter: ChecklistPagerAdapter = tabsAdapter

        for (tab in tabs) {
            adapter.addPage(ChecklistTabDataWithIcon(tab))
        }

        // Inside this block the page is chosen without animation before the mediator attaches. The
        // mediator is kept in tabMediator so the binding cleanup can detach it.
        viewPager.setupNonSwipeablePager(adapter) {
            viewPager.setCurrentItem(preselectedIndex, false)
            val shadowMediator = TabLayoutMediator(tabLayout, viewPager, adapter::configureTab)
            tabMediator = shadowMediator
            shadowMediator.attach()
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        }
    }

    /**
     * The count is passed as text, so a null count becomes the text "null". For example, 3 gives
     * Pair(key, "3").
     */
    fun getTabLabel(@StringRes resTemplate: Int, key: String, value: Int?): String =
        stringProvider.getStringWithParams(resTemplate, Pair(key, value.toString()))

    fun setTabTitle(index: Int, title: String) {
        // getTabAt returns null for an index that has no tab yet, so a count that arrives before
        // applyTabs builds the tabs changes nothing.
        tabLayout.getTabAt(index)?.run {
            text = title
            // For example, index 1 gives the tab string followed by "_1".
            val contentDescription = "${stringProvider.getString(R.string.checklist_item_tab)}_$index"
            setTabContentDescription(contentDescription)
        }
    }

    private fun onActionBackClicked() {
        closeNavigationDrawer()
    }

    internal fun onEditChecklistClicked() {
        // Routes only when the checklist LiveData already holds a value.
        viewModel.checklist.value?.let {
            RouteFactoryModule.createRouteFactory().openVoucher(checklistId)
        }
    }

    private fun onOpenCreateClicked() {
        RouteFactoryModule.createRouteFactory().openChecklistItemCreate(checklistId)
    }

    /**
     * Read through binding on every access rather than cached, so it always refers to the current
     * binding.
     */
    private val viewPager: ViewPager2
        get() = binding.tabsViewPager

    private val tabLayout: TabLayout
        get() = binding.tabLayout

    companion object
}
