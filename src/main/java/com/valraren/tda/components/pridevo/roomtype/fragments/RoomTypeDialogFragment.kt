/*
 * Shows a full-screen dialog that describes one room type, using a RoomTypeExtras parcel read from
 * the fragment arguments under "roomTypeExtras". setupDialog registers a toolbar behavior and a
 * carousel header behavior. onViewCreated later finds them by exact class to hide the app bar, add
 * a close icon and show the room's single image. The room type, description and features fill a
 * one-item list in the recycler adapter. onBecameVisible reports a screen view, a tagged action
 * and a room-type event through the view model's analytics, and any missing extra throws
 * IllegalArgumentException.
 */
package com.valraren.tda.components.pridevo.roomtype.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.pridevo.extras.models.RoomTypeExtras
import com.valraren.tda.components.pridevo.roomtype.uimodels.PrideVoRoomTypeUiModel
import com.valraren.tda.components.pridevo.uimodels.header.HeaderUiModel
import com.valraren.tda.databinding.PrideVoRoomTypeDialogFragmentBinding
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import app.dravito.PrideVoAnalytics
import app.pridevo.PrideVoViewModel
import app.pridevo.PrideVoViewModelFactory
import app.holiday.roomtype.RoomTypeDetailsAdapter
import app.ui.binding.viewBinding

class RoomTypeDialogFragment : BaseDialogFragment() {

    private val binding by viewBinding(this, PrideVoRoomTypeDialogFragmentBinding::bind)

    private val adapter by lazy {
        RoomTypeDetailsAdapter(requireContext())
    }

    /**
     * Scoped to this fragment; the factory receives a new PrideVoAnalytics, whose instance is then
     * reached through viewModel.analytics.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, PrideVoViewModelFactory(PrideVoAnalytics()))
            .get(PrideVoViewModel::class.java)
    }

    /**
     * Behaviors must be registered here before onViewCreated searches the registry; if either is
     * absent there, its setup is skipped without error.
     */
    override fun setupDialog() {
        behaviorRegistry.add(ToolbarBehavior2())
        behaviorRegistry.addCarouselHeaderBehavior()
    }

    override fun onBecameVisible() {
        val analytics = viewModel.analytics
        val screen = "holiday_details_room"
        analytics.trackScreen(screen)
        // When no tracked properties exist, the puts are skipped and trackAction receives null.
        val properties = analytics.getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.getProperties()
        properties?.put("screenCategory", "Bookflow")
        properties?.put("siteSection", "Beach")
        properties?.put("screenSubCategory", screen)
        analytics.trackAction(screen, properties)
        val prideVoViewModel = viewModel
        val roomType = requireRoomType()
        val roomTypeAnalytics = prideVoViewModel.analytics
        // contextData is replaced rather than merged, and must be set before trackEvent so the
        // event carries the room type.
        roomTypeAnalytics.contextData = mapOf("prideVoRoomType" to roomType)
        roomTypeAnalytics.trackEvent(AnalyticsEvents.prideVoView)
    }

    /**
     * Throws when the arguments, the parcel or its roomType are null.
     */
    fun requireRoomType(): String =
        getRoomTypeExtras()?.roomType
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: roomType")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.RoomDetailDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is passed as a lambda, so the lazy adapter is created only when the list
        // asks for it.
        binding.roomTypeRv.attachAdapter({ adapter }, LinearLayoutManager(requireContext()), null)
        val roomTypeAdapter = adapter
        val roomType = requireRoomType()
        val description = getRoomTypeExtras()?.description
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: description")
        val features = getRoomTypeExtras()?.features
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: features")
        // The whole dialog body is a single item combining the three required extras.
        roomTypeAdapter.submitList(listOf(PrideVoRoomTypeUiModel(roomType, description, features)))

        // Only a behavior of exactly this class is used, not a subclass
        val toolbarBehavior = behaviorRegistry.items
            .firstOrNull { it::class == ToolbarBehavior2::class } as? ToolbarBehavior2
        // Without the toolbar behavior, the dialog has no close icon and no app bar changes.
        if (toolbarBehavior != null) {
            toolbarBehavior.hideAppBar()
            toolbarBehavior.setNavigationIcon(
                R.drawable.ic_cross_white,
                { dismiss() },
                Sydalio.getStringFrom(this, R.string.holiday_details_room_type_close)
            )
            toolbarBehavior.addOffsetListener()
        }

        // The URL is required and throws even when no carousel behavior is registered to display
        // it.
        val imageUrl = getRoomTypeExtras()?.imageUrl
            ?: throw IllegalArgumentException("Invalid extras when tying to retrieve: imageUrl")
        // The carousel gets a one-element image list.
        val headerUiModel = HeaderUiModel(listOf(CarouselImageViewModel(imageUrl = imageUrl)))
        val carouselHeaderBehavior = behaviorRegistry.items
            .firstOrNull { it::class == CarouselHeaderBehavior::class } as? CarouselHeaderBehavior
        carouselHeaderBehavior?.showCarousel(headerUiModel.images, this)
    }

    override fun adjustDialogHeight() {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the screen in both
        // directions.
        dialog?.window?.setLayout(-1, -1)
    }

    /**
     * Reads the arguments again on every call and returns null when there are no arguments or no
     * parcel under the key.
     */
    fun getRoomTypeExtras(): RoomTypeExtras? =
        arguments?.getParcelable<RoomTypeExtras>(ROOM_TYPE_EXTRAS)

    /**
     * The viewBinding delegate binds to this inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.holiday_details_room_type_dialog_fragment, container, false)

    companion object {
        private const val ROOM_TYPE_EXTRAS = "roomTypeExtras"
    }
}
