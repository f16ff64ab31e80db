/*
 * Full-screen dialog that shows one room's detail, built from the stored package and the room
 * options of one element. setupDialog registers the toolbar, carousel header, loading and
 * empty-state behaviours. onViewCreated configures the toolbar, attaches the adapter, subscribes
 * two HolidayRoomsObserver instances to the view model and starts the load. loadData runs the Rx
 * chain once and caches the result on the view model. The observers then fill the list and header,
 * or show loading and errors.
 */
package com.valraren.tda.components.jalbelia.rooms.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.setError
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import databinding.HolidayConfigRoomDetailDialogFragmentBinding
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleFlatMap
import branerix.rooms.adapters.HolidayRoomsAdapter
import roomdetail.RoomDetailViewModel
import roomdetail.RoomDetailViewModelFactory
import app.branerix.room.RoomDetailMapper
import app.branerix.room.RoomOptionsLoader
import app.ui.binding.viewBinding
import app.network.error.asNetworkError

class JalbeLiaRoomDetailDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider, so the view model and its cached
     * roomDetail survive configuration changes.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            RoomDetailViewModelFactory()
        )[RoomDetailViewModel::class.java]
    }

    val adapter by lazy { HolidayRoomsAdapter(requireContext()) }
    val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    val binding by viewBinding(HolidayConfigRoomDetailDialogFragmentBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoomDetailDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.holiday_config_room_detail_dialog_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (behaviors.items.firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2)?.apply {
            hideAppBar()
            setNavigationIcon(
                R.drawable.ic_cross_white,
                DrataZaClickListener(this@JalbeLiaRoomDetailDialogFragment, 20),
                stringProvider.getString(R.string.checklist_back)
            )
            addOffsetListener()
            bindAlphaOnScroll()
        }

        binding.roomRv.attachAdapter({ adapter }, layoutManager, null)

        // Observer type 0 receives the loaded detail and type 1 the load state; both are tied to
        // the view lifecycle, so they stop when the view is destroyed.
        viewModel.roomDetailLiveData.observe(
            viewLifecycleOwner,
            HolidayRoomsObserver(this, 0)
        )
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            HolidayRoomsObserver(this, 1)
        )
        loadData()
    }

    /**
     * Both arguments are read before the cache check, so a missing SELECTED_PACKAGE_ID or
     * ELEMENT_ID throws IllegalArgumentException even when a detail is already cached.
     */
    fun loadData() {
        viewModel.apply {
            val selectedPackageId = arguments?.getString(SELECTED_PACKAGE_ID) ?: throw IllegalArgumentException("packageId must not be null")
            val elementId = arguments?.getString(ELEMENT_ID) ?: throw IllegalArgumentException("Needed argument key not found: $ELEMENT_ID")
            // The room detail is only loaded once per view model
            roomDetail ?: run {
                // A failed load leaves roomDetail null, so the next loadData call, such as one
                // from a retry, starts the chain again.
                val jalbeLia = useCase.repository.getStoredPackage()
                val elementSingle = SingleFlatMap(jalbeLia, RoomOptionsLoader(useCase, elementId))
                // The options are loaded for elementId, then RoomDetailMapper picks the room of
                // selectedPackageId; errors are logged, and progress and errors go to
                // stateLiveData, which HolidayRoomsObserver reads.
                SingleMap(elementSingle, RoomDetailMapper(selectedPackageId))
                    .logSingleErrors(session)
                    .applySingleSchedulers(schedulers)
                    .trackSingleState(stateLiveData)
                    .subscribe(
                        { detail ->
                            roomDetail = detail
                            // The detail is cached before it is published, so loadData from a
                            // recreated view skips the chain, while LiveData hands the latest
                            // value to the new observer.
                            roomDetailLiveData.value = detail
                        },
                        // trackSingleState only ends the loading, so the error is published here.
                        { stateLiveData.setError(ErrorState.NetworkFailure(it.asNetworkError())) }
                    )
                    .apply { disposables.add(this) }
            }
        }
    }

    /**
     * Sizes the dialog window to fill the screen in both directions.
     */
    override fun adjustDialogHeight() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * onViewCreated, onLoading and HolidayRoomsObserver find behaviours by exact class with safe
     * casts, so leaving one out here makes its calls do nothing without any error.
     */
    override fun setupDialog() {
        behaviors.add(ToolbarBehavior2())
        behaviors.addCarouselHeaderBehavior()
        behaviors.addLoadingBehavior()
        behaviors.addEmptyState()
    }

    /**
     * Called from the state observer on each loading change; it does nothing if no LoadingBehavior
     * of that exact class is registered.
     */
    fun onLoading(display: Boolean) {
        (behaviors.items.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)?.setLoading(
            display,
            directVisibility = true
        )
    }

    /**
     * Left empty, so becoming visible triggers nothing; loading starts in onViewCreated.
     */
    override fun onBecameVisible() {}

    companion object {
        /**
         * Argument keys read by loadData; callers must set both as strings in the fragment
         * arguments.
         */
        const val SELECTED_PACKAGE_ID = "SELECTED_PACKAGE_ID"
        const val ELEMENT_ID = "ELEMENT_ID"
    }
}
