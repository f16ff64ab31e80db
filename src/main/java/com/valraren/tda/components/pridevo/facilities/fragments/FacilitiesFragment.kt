/*
 * Shows the facilities of one package as an expandable list and reports screen views and item
 * expansions to analytics. The view model is built lazily from the package id argument, a
 * Room-backed repository and a content mapper. It is created by whichever of onViewCreated,
 * onFragmentVisible or the expand listener reads it first. onViewCreated sets up the list and
 * toolbar, then hands the view model's items and loading streams to FacilitiesObserver, which
 * fills the adapter or toggles the error state.
 */
package com.valraren.tda.components.pridevo.facilities.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.generic.adapter.GenericContentAdapter
import app.dravito.PrideVoAnalytics
import app.ui.binding.viewBinding
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabase_Impl
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import databinding.FacilitiesFragmentBinding
import facilities.FacilitiesViewModel
import facilities.FacilitiesViewModelFactory
import app.content.generic.GenericContentMapper
import app.pridevo.facilities.FacilitiesRepository

class FacilitiesFragment : BaseFragment(R.layout.facilities_fragment) {

    companion object {
        /**
         * Key under which the package id must be placed in the fragment arguments before the view
         * model is first read.
         */
        private const val PACKAGE_ID_EXTRA = "PACKAGE_ID_EXTRA"
    }

    private val binding: FacilitiesFragmentBinding by viewBinding(FacilitiesFragmentBinding::bind)

    /**
     * Only expansions are tracked, so collapsing an item sends nothing; the expanded view id is
     * the value passed to analytics.
     */
    private val expandedListener = object : BaseViewHolder.Listener() {
        override fun onExpandedChanged(expandedViewId: String, isExpanded: Boolean) {
            if (isExpanded) {
                viewModel.prideVoAnalytics.trackPrideVo(expandedViewId)
            }
        }
    }

    internal val adapter: GenericContentAdapter by lazy {
        GenericContentAdapter(expandedListener)
    }

    internal val viewModel: FacilitiesViewModel by lazy {
        // A missing argument throws IllegalArgumentException on the first read of viewModel, so
        // the arguments bundle has to be set before onViewCreated runs.
        val packageId = arguments?.getString(PACKAGE_ID_EXTRA) ?: throw
        IllegalArgumentException("packageId must not be null")
        ViewModelProvider(
            this,
            FacilitiesViewModelFactory(
                FacilitiesRepository(
                    (TdaApplication.roomDatabase as TdaRoomDatabase_Impl).facilitiesDao()
                ),
                GenericContentMapper(
                    CollapsibleDtoMapper,
                    TextItemsDtoMapper
                ),
                PrideVoAnalytics(),
                packageId
            ),
        )[FacilitiesViewModel::class.java]
    }

    /**
     * Both behaviors are registered here because setupToolbar and FacilitiesObserver look them up
     * by exact class in behaviors.list, and they silently skip their work when no match is found.
     */
    override fun onInitialize() {
        behaviors.addToolbarBehavior()
        behaviors.addEmptyStateBehavior()
    }

    override fun onFragmentVisible() {

        viewModel.prideVoAnalytics
            .trackScreen("holiday_details_facilities")

        // The map is null when no tracked properties are available; the puts are then skipped and
        // trackAction receives null.
        val trackedPropertiesMap = viewModel.prideVoAnalytics
            .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()

        trackedPropertiesMap?.put("screenCategory", "Bookflow")
        trackedPropertiesMap?.put(
            "siteSection",
            "Beach"
        )
        trackedPropertiesMap?.put(
            "screenSubCategory",
            "holiday_details_facilities"
        )

        viewModel.prideVoAnalytics.trackAction(
            "holiday_details_facilities",
            trackedPropertiesMap
        )
    }

    override fun getScreenName(): String
        = ScreenName.PrideVoFacilities.value

    /**
     * The activity must implement NavigationHost or this cast throws ClassCastException; the
     * bottom bar stays hidden until onDetach restores it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as NavigationHost).setBottomBarVisible(false)
    }

    override fun onDetach() {
        super.onDetach()
        (activity as NavigationHost).setBottomBarVisible(true)
    }

    internal fun setupToolbar() {
        // Matches on the exact runtime class, so a subclass of ToolbarBehavior would not be found
        // and the toolbar would stay unset.
        behaviors.list.find { it::class == ToolbarBehavior::class }
            ?.let { (it as ToolbarBehavior).apply {
                setTitle(stringProvider.getString(R.string.hotel_details_facilities))
                setNavigationIcon(listener = DrataZaClickListener(this@FacilitiesFragment, 26), contentDescription = stringProvider.getString(R.string.checklist_back))
            } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(context)
        // The manager and adapter are passed as providers, and item animations are turned off on
        // the list.
        binding.facilitiesList.init({ manager }, {
            adapter }) {
            itemAnimator = null
        }

        setupToolbar()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // adapter and behaviors are not updated after that.
        viewModel.items.observe(viewLifecycleOwner, FacilitiesObserver(this, 0))

        viewModel.loading.observe(viewLifecycleOwner, FacilitiesObserver(this, 1))
    }
}
