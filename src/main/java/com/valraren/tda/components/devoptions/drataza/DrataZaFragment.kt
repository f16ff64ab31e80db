/*
 * Hosts a developer screen that lists bookings from a sheet-backed repository in a RecyclerView
 * with sticky headers and holiday-stage filter chips. The ViewModel is built on first access from
 * a repository, a mapper and service-locator dependencies. onViewCreated then wires the toolbar
 * menu, the list, the chip listeners and the LiveData observers to the view lifecycle. Row taps go
 * through the item listener: the primary action adds a booking in booking-centric markets, and the
 * tertiary action opens a details dialog. Chip clicks and the refresh menu item call back into the
 * ViewModel, whose LiveData streams then update the list, the filters, the error state and the
 * info dialogs.
 */
package com.valraren.tda.components.devoptions.drataza

import app.account.factory.AccountRepositoryFactory
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.viewBinding
import com.google.android.material.chip.Chip
import com.valraren.network.devtools.DevToolsClient
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.trackCompletableState
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.devoptions.drataza.adapter.DrataZaAdapter
import app.drataza.TestBookingsMapper
import appcontext.TimeProvider
import app.di4.DrataZaStore
import auth.AuthInteractorProvider
import com.valraren.tda.components.devoptions.drataza.mapper.DrataZaMapper
import com.valraren.tda.components.devoptions.drataza.uimodels.DrataZaUiModel
import com.valraren.tda.components.devoptions.drataza.viewmodel.DrataZaViewModel
import com.valraren.tda.components.devoptions.drataza.viewmodel.DrataZaViewModelFactory
import com.valraren.tda.core.utils.ServiceLocator
import com.valraren.tda.databinding.DrataZaFragmentBinding
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateServiceLocator
import app.drataza.cache.BookingSheetRepository
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider

class DrataZaFragment : BaseFragment(R.layout.booking_tool_fragment) {

    companion object

    /**
     * The factory lambda calls requireContext, so this property must first be read while the
     * fragment is attached to a context.
     */
    internal val viewModel: DrataZaViewModel by viewModels {
        val appScheme = ServiceLocator.createMarketResources()
        val repository = BookingSheetRepository(
            DevToolsClient.sheetsService.value,
            TestBookingsMapper(),
            DrataZaStore(requireContext().applicationContext),
            TimeProvider(),
            appScheme.scheme
        )
        val mapper = DrataZaMapper(
            appScheme,
            ServiceLocator.getMarket(),
            DateServiceLocator.getDateService()
        )
        DrataZaViewModelFactory(
            repository,
            mapper,
            DefaultSchedulerProvider(),
            ServiceLocator.getMarket(),
            AccountRepositoryFactory.createRepository(),
            DateServiceLocator.getDateService(),
            RouteFactoryModule.createRouteFactory(),
            AuthInteractorProvider.get()
        )
    }

    /**
     * The second argument sets the list's adapter to null, so that RecyclerView no longer
     * references the adapter or its listener.
     */
    internal val binding: DrataZaFragmentBinding by viewBinding(
        DrataZaFragmentBinding::bind,
        { it.baseRecyclerList.adapter = null }
    )

    /**
     * Lazy is required because itemListener is declared below this property: an eager initializer
     * would run before itemListener is assigned and pass null.
     */
    internal val adapter by lazy { DrataZaAdapter(itemListener) }

    private val itemListener = object : BaseViewHolder.Listener() {
        override fun onModelAction(model: BaseViewModel) {
            val vm = viewModel
            // A model of any other type ends the action here without touching the ViewModel.
            val bookingModel = model as? DrataZaUiModel ?: return
            when (vm.marketResolver.accountType) {
                // The booking's id, departure date and additional info retrieve the booking.
                AccountType.BOOKING_CENTRIC -> vm.addBooking(bookingModel)
                // In the other markets the rows hold account credentials, which are entered on
                // the login screen; a tap does nothing here.
                else -> Unit
            }
        }

        // Opens the details dialog for the tapped row; models of any other type are ignored.
        override fun onModelTertiary(model: BaseViewModel) {
            (model as? DrataZaUiModel)?.let {
                val dialog = DrataZaDetailsFragment()
                dialog.arguments = Bundle().apply {
                    putParcelableArray("bundle_models", it.details.toTypedArray())
                }
                // childFragmentManager scopes the dialog to this fragment rather than to its
                // activity.
                dialog.show(childFragmentManager, DrataZaDetailsFragment::class.simpleName)
            }
        }
    }

    override fun onInitialize() {
        with(behaviors) {
            addToolbar()
            addLoading()
            addEmptyState()
        }
    }

    /**
     * The toolbar behavior is found by exact class, so a subclass would not match. Both menu items
     * are toggled together. The result is null when no toolbar behavior has been added, for
     * example before onInitialize runs.
     */
    fun setFiltersEnabled(enabled: Boolean): ToolbarBehavior? =
        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setMenuItemVisible(R.id.show_filters, enabled)
            setMenuItemVisible(R.id.force_refresh_network, enabled)
        }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        (behaviors.items.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.booking_dev_tool))
            // The listener returns true for every item, so each click is treated as handled even
            // though forceFetch reacts only to the refresh item.
            inflateMenu(R.menu.booking_dev_tool_menu, listener = { item -> forceFetch(item); true })
        }

        binding.baseRecyclerList.init(
            { LinearLayoutManager(requireContext()) },
            { adapter }
        ) {
            // The explicit label is needed because, inside this lambda, a bare adapter resolves to
            // the RecyclerView's own adapter property instead of this fragment's.
            addItemDecoration(StickyHeaderDecoration(binding.baseRecyclerList, this@DrataZaFragment.adapter))
        }

        viewModel.errorStateLiveData.observe(viewLifecycleOwner, DrataZaObserver(this, 0))

        viewModel.itemsLazy.value.observe(viewLifecycleOwner) {
            // A null emission is skipped, so the list keeps its previous contents. The first
            // non-null list makes the RecyclerView visible.
            if (it != null) {
                binding.baseRecyclerList.visibility = View.VISIBLE
                adapter.submitList(it)
            }
        }

        viewModel.filtersLiveData.observe(
            viewLifecycleOwner, DrataZaObserver(this, 2)
        )

        viewModel.messageResId.observe(
            viewLifecycleOwner, ::handleInfoDialog
        )

        // Any chip id other than the pre-holiday and post-holiday ids selects ON_HOLIDAY.
        val handleFilterClicks = View.OnClickListener { chip ->
            viewModel.setHolidayStageFilter(
                when (chip.id) {
                    R.id.pre_holiday -> DrataZaUiModel.HolidayStage.PRE_HOLIDAY
                    R.id.post_holiday -> DrataZaUiModel.HolidayStage.POST_HOLIDAY
                    else -> DrataZaUiModel.HolidayStage.ON_HOLIDAY
                }
            )
        }
        // Filtering with ChipPredicate first means the cast below cannot fail on a non-Chip child
        // of the group.
        binding.filters.bookingPhaseChipGroup.children.filter(ChipPredicate).forEach {
            (it as Chip).setOnClickListener(handleFilterClicks)
        }
    }

    private fun handleToolbarListeners(stage: DrataZaUiModel.HolidayStage?) {
        val chip = when (stage) {
            DrataZaUiModel.HolidayStage.PRE_HOLIDAY -> binding.filters.preHoliday
            DrataZaUiModel.HolidayStage.POST_HOLIDAY -> binding.filters.postHoliday
            DrataZaUiModel.HolidayStage.ON_HOLIDAY -> binding.filters.onHoliday
            DrataZaUiModel.HolidayStage.UNDEFINED, null -> null
        }
        chip?.isChecked = true
    }

    /**
     * Every other menu item is ignored. The refresh item reloads with the argument true.
     */
    private fun forceFetch(item: MenuItem) {
        if (item.itemId == R.id.force_refresh_network) {
            viewModel.loadBookings(true)
        }
    }

    /**
     * A null id shows nothing. The OK button has no listener, so it only dismisses the dialog.
     */
    private fun handleInfoDialog(@StringRes resId: Int?) {
        resId?.let {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * Analytics tracking is turned off for this screen, and becoming visible triggers no extra
     * work.
     */
    override fun shouldTrackAnalytics() = false
    override fun onFragmentVisible() {}
}
